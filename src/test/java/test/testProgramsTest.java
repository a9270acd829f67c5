/*
 * Runs the maxiao and t1 programs and checks what they print. setUp starts StandIn, sets the
 * maxiao.baseURI property and routes System.out into a UTF-8 buffer. tearDown restores the stream,
 * clears the property and resets REST Assured's static settings, so later tests start from the
 * defaults.
 */
package test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelvavex.TestHelper;

import io.restassured.RestAssured;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class testProgramsTest {
	private final PrintStream out = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		TestHelper.startStandIn();
		System.setProperty("maxiao.baseURI", "http://127.0.0.1");
		// Autoflush is on, so every println reaches the buffer before the assertions read it.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
	}

	@After
	public void tearDown() {
		System.setOut(out);
		System.clearProperty("maxiao.baseURI");
		RestAssured.reset();
	}

	private String printed() {
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void maxiaoMainPostsTheFormQuery() {
		maxiao.main(new String[0]);
		assertTrue(printed(), printed().contains("\"total\":3"));
		assertTrue(printed(), printed().contains("状态：200"));
	}

	@Test
	public void maxiaoRunPostsTheJsonQueryOnAThreadAndKeepsItsTime() throws Exception {
		maxiao m = new maxiao("SESSION_ID_PLACEHOLDER");
		Thread thread = new Thread(m);
		thread.start();
		// join makes sure the thread has finished, so its output and its time field are complete
		// and visible before they are checked.
		thread.join();
		assertNotNull(m.time);
		assertTrue(printed(), printed().contains("\"total\":3") && printed().contains("HT20160825003"));
	}

	@Test
	public void t1PrintsTheParsedFields() {
		t1.main(new String[0]);
		assertTrue(printed(), printed().contains("***&*&*&87\n北京市\ncardpiccardpiccardpic\n"));
		assertTrue(printed(), printed().contains("示例商户\n") && printed().endsWith("\n0\n"));
	}
}

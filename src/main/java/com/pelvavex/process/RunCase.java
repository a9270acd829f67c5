/*
 * Drives each case through a fixed sequence of calls on a step built by reflection: initialize,
 * handleInput, setPublicParameter, setDynamicParameter, SendRequest with the case's Url and
 * Request, then handleOutput, whose text becomes the result. All cases share REST Assured's static
 * base URI, which is set once per run.
 */
package com.pelvavex.process;

import com.pelvavex.TestUnti.MapUtil;
import com.pelvavex.interfaces.API;

import io.restassured.RestAssured;
import io.restassured.response.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;

/**
 * Runs a file of test cases against one system: RunCase <system> <casesFile>. The file is
 * tab-separated; its first line names the columns (class, Url, Request, parameter, statusCode,
 * code, msg, custom) and each further line is one case. An empty cell leaves its key out of data.
 * Each case's class is com.pelvavex.api.<system>.process.<class>.
 */
public class RunCase {

	public static void main(String[] args) throws IOException {
		// A nonzero exit code means at least one case failed.
		if (run(args[0], args[1]) > 0) {
			System.exit(1);
		}
	}

	/**
	 * Runs every case in order, prints each with its result and returns how many failed.
	 */
	public static int run(String systemName, String casesFile) throws IOException {
		RestAssured.baseURI = BasicsGM.map.get(systemName).getUrl();
		List<String> lines = Files.readAllLines(Paths.get(casesFile), StandardCharsets.UTF_8);
		String[] columns = lines.get(0).split("\t");
		int passed = 0;
		int failed = 0;
		BasicsGM step = null;
		for (String line : lines.subList(1, lines.size())) {
			// split drops trailing empty cells, so a short line leaves its last keys unset. A
			// blank line gives no keys at all, so the class lookup fails and the case counts as
			// failed.
			String[] cells = line.split("\t");
			HashMap<String, Object> data = new HashMap<String, Object>();
			for (int i = 0; i < cells.length; i++) {
				if (cells[i].length() != 0) {
					data.put(columns[i], cells[i]);
				}
			}
			String result;
			try {
				// The class needs a public no-argument constructor and must extend BasicsGM and
				// implement API; any exception in these steps becomes Fail: followed by the
				// exception.
				step = (BasicsGM) Class.forName("com.pelvavex.api." + systemName + ".process." + data.get("class"))
						.getDeclaredConstructor().newInstance();
				API api = (API) step;
				api.initialize(data);
				data = api.handleInput(data);
				data = step.setPublicParameter(data);
				data = step.setDynamicParameter(data);
				Response re = api.SendRequest(data, MapUtil.getValue("Url", data), MapUtil.getValue("Request", data));
				result = api.handleOutput(re, data);
			} catch (Exception e) {
				result = "Fail:" + e;
			}
			// Only the exact text Pass counts as passed.
			if ("Pass".equals(result)) {
				passed++;
			} else {
				failed++;
			}
			System.out.println(line + "\t" + result);
		}
		// Cleanup runs once, after all cases, on the last step that was built.
		if (step != null) {
			step.cleanMysqlData();
		}
		System.out.println(passed + " passed, " + failed + " failed");
		return failed;
	}

}

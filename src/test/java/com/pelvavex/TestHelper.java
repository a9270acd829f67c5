/*
 * Tests call startStandIn before they need HTTP, and call sql to seed or count rows. Each sql call
 * opens and closes its own connection, using the settings BasicsGM loaded.
 */
package com.pelvavex;

import com.pelvavex.process.BasicsGM;
import com.pelvavex.system.system;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import stubs.StandIn;

/**
 * What the tests share: the stand-in of stubs/, started once, and SQL on a system's database.
 */
public class TestHelper {
	private static boolean started;

	/**
	 * synchronized together with the started flag so the servers bind their ports only once; a
	 * second bind on the same port would fail.
	 */
	public static synchronized void startStandIn() throws IOException {
		if (!started) {
			StandIn.main(new String[0]);
			started = true;
		}
	}

	/**
	 * Runs one statement with its values on the database of systemName and returns the number of
	 * rows that a query found or that an update changed.
	 */
	public static int sql(String systemName, String sql, Object... values) throws SQLException {
		system s = BasicsGM.map.get(systemName);
		try (Connection c = DriverManager.getConnection(s.getDbUrl(), s.getDbUser(), s.getDbPassword());
				PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			// execute returns false for an update, whose count is returned; otherwise the rows are
			// counted by walking the result set.
			if (!ps.execute()) {
				return ps.getUpdateCount();
			}
			int rows = 0;
			for (ResultSet rs = ps.getResultSet(); rs.next();) {
				rows++;
			}
			return rows;
		}
	}
}

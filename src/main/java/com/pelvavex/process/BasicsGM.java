/*
 * Loads every system's settings once, when the class is first used, and keeps database handles in
 * static fields that all system subclasses share. A subclass opens its handles through
 * getConnections and getStatements, stores the returned maps back into ConnectionsMap and
 * StatementsMap, and points conn and stmt at its own system. selectFromDB and deleteFromDB then
 * work on whichever conn and stmt were set last. The three parameter hooks do nothing here, so a
 * subclass overrides only the ones it needs.
 */
package com.pelvavex.process;

import com.pelvavex.TestUnti.Log;
import com.pelvavex.system.system;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Base of the system classes (XYZB, NWN, TK): the systems' settings, the shared database handles
 * and the parameters that a system adds to every case. The runner calls setPublicParameter,
 * setDynamicParameter and cleanMysqlData on every step; a system with none passes data through.
 */
public class BasicsGM {

	/**
	 * System name to its settings, read once from system.properties.
	 */
	public static Map<String, system> map = new HashMap<String, system>();
	/**
	 * Shared by every instance and subclass; getConnections and getStatements start from copies of
	 * these, so a handle that is already open is reused rather than opened again.
	 */
	public static Map<String, Connection> ConnectionsMap = new HashMap<String, Connection>();
	public static Map<String, Statement> StatementsMap = new HashMap<String, Statement>();
	/**
	 * Null until a subclass sets them; they point at one system at a time, and the last setter
	 * wins.
	 */
	public static Connection conn;
	public static Statement stmt;
	/**
	 * Static, so values stay from case to case until something clears them.
	 */
	public static Map<String, String> PublicParameter = new HashMap<String, String>();
	public static Map<String, String> DynamicParameter = new HashMap<String, String>();

	static {
		Properties settings = new Properties();
		try {
			settings.load(new InputStreamReader(BasicsGM.class.getResourceAsStream("/system.properties"),
					StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read system.properties", e);
		}
		for (String key : settings.stringPropertyNames()) {
			if (key.endsWith(".url")) {
				// For example, the key xyzb.url registers the system xyzb; a system with no .url
				// entry is never registered.
				String name = key.substring(0, key.length() - ".url".length());
				map.put(name, new system(settings, name));
			}
		}
	}

	/**
	 * The connections already open, plus one for each named system that has none yet. A database
	 * that cannot be reached is logged and left out, so steps that need none still run.
	 */
	public Map<String, Connection> getConnections(String[] names) {
		Map<String, Connection> connections = new HashMap<String, Connection>(ConnectionsMap);
		for (String name : names) {
			if (connections.get(name) == null) {
				try {
					// An unknown name gives null here, and the exception that follows is caught
					// and logged below like a failed connection.
					system s = map.get(name);
					connections.put(name, DriverManager.getConnection(s.getDbUrl(), s.getDbUser(), s.getDbPassword()));
				} catch (Exception e) {
					Log.logInfo("cannot connect to the " + name + " database: " + e.getMessage());
				}
			}
		}
		return connections;
	}

	// 可滚动的Statement，调用方可以用last()取行数；已有的沿用，只给新连接建
	public Map<String, Statement> getStatements(Map<String, Connection> connections) {
		Map<String, Statement> statements = new HashMap<String, Statement>(StatementsMap);
		for (Map.Entry<String, Connection> entry : connections.entrySet()) {
			if (statements.get(entry.getKey()) != null) {
				continue;
			}
			try {
				statements.put(entry.getKey(), entry.getValue().createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY));
			} catch (Exception e) {
				Log.logInfo("cannot create a statement for " + entry.getKey() + ": " + e.getMessage());
			}
		}
		return statements;
	}

	/**
	 * Runs "select * from <table> where <where>" as the caller wrote both.
	 */
	public ResultSet selectFromDB(String table, String where) throws SQLException {
		// Runs on the shared stmt; under JDBC, a new query on a Statement closes the ResultSet
		// that the previous query returned.
		return stmt.executeQuery("select * from " + table + " where " + where);
	}

	public void deleteFromDB(String table, String column, String value) throws SQLException {
		// Only value is bound as a parameter; every row whose column equals it is deleted.
		try (PreparedStatement ps = conn.prepareStatement("delete from " + table + " where " + column + " = ?")) {
			ps.setString(1, value);
			ps.executeUpdate();
		}
	}

	public HashMap<String, Object> setPublicParameter(HashMap<String, Object> data) {
		return data;
	}

	public HashMap<String, Object> setDynamicParameter(HashMap<String, Object> data) {
		return data;
	}

	public void cleanMysqlData() {
	}

}

/*
 * Holds one system's settings as read by BasicsGM, which builds one of these for each name found
 * in system.properties.
 */
package com.pelvavex.system;

import java.util.Properties;

/**
 * One system's settings, read from the entries "<name>.url", "<name>.dbUrl", "<name>.dbUser",
 * "<name>.dbPassword" and "<name>.isProduct" of system.properties.
 */
public class system {
	private String url;
	private String dbUrl;
	private String dbUser;
	private String dbPassword;
	private String isProduct;

	public system(Properties settings, String name) {
		// getProperty gives null for a missing entry, so any getter may return null; XYZB reads a
		// null isProduct as false.
		url = settings.getProperty(name + ".url");
		dbUrl = settings.getProperty(name + ".dbUrl");
		dbUser = settings.getProperty(name + ".dbUser");
		dbPassword = settings.getProperty(name + ".dbPassword");
		isProduct = settings.getProperty(name + ".isProduct");
	}

	public String getUrl() {
		return url;
	}

	public String getDbUrl() {
		return dbUrl;
	}

	public String getDbUser() {
		return dbUser;
	}

	public String getDbPassword() {
		return dbPassword;
	}

	public String getIsProduct() {
		return isProduct;
	}

}

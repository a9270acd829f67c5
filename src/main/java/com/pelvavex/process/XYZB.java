/*
 * Building a step opens or reuses the xyzb database handles and makes them the shared conn and
 * stmt.
 */
package com.pelvavex.process;

/**
 * Shared state for the "xyzb" system: the session cookies, page token, ids and client token that
 * one step keeps for the steps after it.
 */
public class XYZB extends BasicsGM {

	/**
	 * Boolean.valueOf gives true only for the text true, in any letter case; a missing entry gives
	 * false.
	 */
	public static boolean isProduct = Boolean.valueOf(map.get("xyzb").getIsProduct());
	public static String laravel_session = "";
	public static String XSRF_token = "";
	public static String Page_token = "";
	public static String Current_id = "";
	public static String Client_token = "";

	public void Connectionsa() {
		ConnectionsMap = getConnections(new String[]{"xyzb"});
		StatementsMap = getStatements(ConnectionsMap);
		conn = ConnectionsMap.get("xyzb");
		stmt = StatementsMap.get("xyzb");
	}

	public XYZB() {
		Connectionsa();
	}

}

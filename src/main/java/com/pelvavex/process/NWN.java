/*
 * Holds shared state and database cleanup for tests of the nwn system. The constructor opens the
 * nwn connection and statement. setPublicParameter and setDynamicParameter append any registered
 * entries missing from a test's parameter string. The static lists record ids of rows the tests
 * create, so cleanMysqlData can delete them afterwards; all instances share these static fields.
 */
package com.pelvavex.process;

import com.pelvavex.TestUnti.Log;
import com.pelvavex.TestUnti.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NWN extends BasicsGM {
	
	public static boolean isClearMysql = false;
	/**
	 * Read once at class load from the nwn entry of the inherited map.
	 */
	public static boolean isProduct = Boolean.valueOf(map.get("nwn").getIsProduct());
	
	public static String nwn_sign="";
	public static String admin_login_ssid="";
	public static String nwn_url ="";
	public static String PHPSESSID = "";
	public static String admin_31_encode = "";
	
	public static List<String> n_package_idList = new ArrayList<String>();
	public static List<String> n_admin_card_no_List = new ArrayList<String>();
	
	public static List<String> n_admin_id_List = new ArrayList<String>();
	public static List<String> n_admin_phone_List = new ArrayList<String>();
	public static List<String> n_admin_username_List = new ArrayList<String>();
	
	public static String level_id_List = "";
	public static List<String> user_id_List = new ArrayList<String>();
	
	/**
	 * Fills the inherited connection maps with the nwn entry only and makes it the current conn
	 * and stmt.
	 */
	public void Connectionsa() {
		ConnectionsMap = getConnections(new String[]{"nwn"});
		StatementsMap = getStatements(ConnectionsMap);
		conn = ConnectionsMap.get("nwn");
		stmt = StatementsMap.get("nwn");
	}

	public NWN() {
		Connectionsa();
	}


	/**
	 * Each DynamicParameter key missing from parameter is appended with the placeholder value ppp,
	 * and the map's values are ignored. For a POST with parameter "a":"1" and key sign, the result
	 * is "a":"1","sign":"ppp".
	 */
	public HashMap<String, Object> setDynamicParameter(HashMap<String, Object> data) {
		String parameter = null;
		if (DynamicParameter.size() != 0) {// 如果自定义不为空
			parameter = MapUtil.getValue("parameter", data);
			String Request = MapUtil.getValue("Request", data);
			Iterator<Map.Entry<String, String>> it = DynamicParameter.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> me = it.next();
				String key = me.getKey();

				// A key counts as present if it appears quoted, as in JSON form, or followed by =,
				// as in query form.
				if ((!parameter.contains("\""+key+"\"")) && (!parameter.contains(key+"="))) {// 如果参数中没有自定义，把自定义加入入参，而且自定义放在最后。
					if ("get".equals(Request)) {
						if (parameter == null || parameter.length() == 0) {
							parameter = key + "=" + "ppp";
						} else {
							parameter = parameter + "&" + key + "=" + "ppp";
						}
					} else {
						if (parameter == null || parameter.length() == 0) {
							parameter = "\"" + key + "\":\"" + "ppp" + "\"";
						} else {
							parameter = parameter + ",\"" + key + "\":\"" + "ppp" + "\"";
						}
					}
				}
			}
			data.put("parameter", parameter);
			return data;
		} else {
			return data;
		}
	}

	/*
	 * 此方法用于增加公共参数，数据从公共参数Map中拿
	 */
	public HashMap<String, Object> setPublicParameter(HashMap<String, Object> data) {
		String parameter = null;

		if (PublicParameter.size() != 0) {// 如果公共参数不为空
			parameter = MapUtil.getValue("parameter", data);
			String Request = MapUtil.getValue("Request", data);
			Iterator<Map.Entry<String, String>> it = PublicParameter.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> me = it.next();
				String key = me.getKey();
				String value = me.getValue();

				if ((!parameter.contains("\""+key+"\"")) && (!parameter.contains(key+"="))) {// 如果参数中没有公共参数，把公共参数加入入参，放在最后。
					// GET requests take key=value joined with &, so a=1 plus key k with value v
					// gives a=1&k=v. Other methods take a comma-joined JSON fragment.
					if ("get".equals(Request)) {
						if (parameter == null || parameter.length() == 0) {
							parameter = key + "=" + value;
						} else {
							parameter = parameter + "&" + key + "=" + value;
						}
					} else {
						if (parameter == null || parameter.length() == 0) {
							parameter = "\"" + key + "\":\"" + value + "\"";
						} else {
							parameter = parameter + ",\"" + key + "\":\"" + value + "\"";
						}
					}
				}
			}
			data.put("parameter", parameter);
			return data;
		} else {
			return data;
		}
	}
	

	
	public void cleann_n_admin_card_no_List_FromDB(){
		  //删除模拟生成的数据
		  List<String> deleted_List=new ArrayList<String>();
		  // Each id is deleted in its own try, so one failure does not stop the rest. Ids that
		  // failed stay in the list for a later call.
		  for(int i=0; i<n_admin_card_no_List.size();i++){
			  try {
				  deleteFromDB("n_admin","card_no", n_admin_card_no_List.get(i));
				  deleted_List.add(n_admin_card_no_List.get(i));
				} catch (Exception e) {
					e.printStackTrace();
					Log.logInfo("清除数据失败n_admin_card_no_List");
				}
		  }  
		  // Removal waits until after the loop so the index-based loop is not disturbed by the
		  // list shrinking.
		  n_admin_card_no_List.removeAll(deleted_List);     
	  }
	public void cleann_n_package_List_FromDB(){
		  //删除模拟生成的数据
		  List<String> deleted_List=new ArrayList<String>();
		  for(int i=0; i<n_package_idList.size();i++){
			  try {
				  deleteFromDB("n_package","id", n_package_idList.get(i));
				  deleted_List.add(n_package_idList.get(i));
				} catch (Exception e) {
					e.printStackTrace();
					Log.logInfo("清除数据失败n_package_idList");
				}
		  }  
		  n_package_idList.removeAll(deleted_List);     
	  }

	public void cleann_user_id_List_FromDB(){
		  //删除模拟生成的数据
		  List<String> deleted_List=new ArrayList<String>();
		  for(int i=0; i<user_id_List.size();i++){
			  try {
				  deleteFromDB("n_user","id", user_id_List.get(i));
				  deleted_List.add(user_id_List.get(i));
				} catch (Exception e) {
					e.printStackTrace();
					Log.logInfo("清除数据失败user_id_List");
				}
		  }  
		  user_id_List.removeAll(deleted_List);     
	  }
	public void cleanMysqlData() {
		// Cleanup runs only while isClearMysql is false.
		if(!isClearMysql) {
			Log.logInfo("nwn=====cleanMysqlData");
			// conn and stmt are reset to the nwn entries first, since the cleanup methods below
			// take no connection argument.
			conn = ConnectionsMap.get("nwn");
			stmt = StatementsMap.get("nwn");
			cleann_n_admin_card_no_List_FromDB();
			cleann_n_package_List_FromDB();
			cleann_user_id_List_FromDB();
		}
	
	}
	
	
	
	

}

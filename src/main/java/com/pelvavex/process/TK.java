/*
 * Holds shared state, request signing and database cleanup for tests of the tk system. The
 * constructor opens the tk connection and registers appid as a public parameter and sign as a
 * dynamic one. setPublicParameter appends missing public entries, and setDynamicParameter appends
 * a signature computed by GetSignValue over the parameter string as it stands. user_idList and
 * t_exam_area collect ids of created rows, which cleanMysqlData later deletes.
 */
package com.pelvavex.process;

import com.pelvavex.TestUnti.Log;
import com.pelvavex.TestUnti.MD5keyUtil;
import com.pelvavex.TestUnti.MapUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TK extends BasicsGM {

	public static boolean isClearMysql = false;
	public static boolean isProduct = Boolean.valueOf(map.get("tk").getIsProduct());
	public static String phoneNeb = "";
	public static String phone_code = "";
	public static List<String> user_idList = new ArrayList<String>();
	public static List<String> t_exam_area = new ArrayList<String>();
	public static String union_id_str = "";
	public static String open_id_str = "";
	public static String tk_token = "";
	public static String practice_id_L = "";
	public static String cate_id_L = "";
	public static String paper_id_L = "";
	public static String record_id_L = "";
	public static String examine_paper_id_L="";
	public static String examine_id_L="";
	public static String image_id_L = "";
	public static String question_id_L = "";
	public static String question_id_list = "";
	public static String item_id_L = "";
	public static String question_number_L = "";
	public static String is_hf_L = "";
	public static String type_L = "";
	public static String recordId_L = "";


	public void Connectionsa() {
		ConnectionsMap = getConnections(new String[]{"tk"});
		StatementsMap = getStatements(ConnectionsMap);
		conn = ConnectionsMap.get("tk");
		stmt = StatementsMap.get("tk");

		PublicParameter.put("appid", "tiku");
		// The stored value is never read; setDynamicParameter computes the sign value instead.
		DynamicParameter.put("sign", "code");
	}

	public TK() {
		Connectionsa();
	}

	// 配置自定义参数
	public HashMap<String, Object> setDynamicParameter(HashMap<String, Object> data) {
		String parameter = null;

		if (DynamicParameter.size() != 0) {// 如果自定义不为空
			parameter = MapUtil.getValue("parameter", data);
			String Request = MapUtil.getValue("Request", data);
			Iterator<Map.Entry<String, String>> it = DynamicParameter.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> me = it.next();
				String key = me.getKey();

				if ((!parameter.contains("\"" + key + "\"")) && (!parameter.contains(key + "="))) {// 如果参数中没有自定义，把自定义加入入参，而且自定义放在最后。
					if ("get".equals(Request)) {
						if (parameter == null || parameter.length() == 0) {
							parameter = key + "=" + GetSignValue(parameter);
						} else {
							parameter = parameter + "&" + key + "=" + GetSignValue(parameter);
						}
					} else {
						if (parameter == null || parameter.length() == 0) {
							parameter = "\"" + key + "\":\"" + GetSignValue(parameter) + "\"";
						} else {
							parameter = parameter + ",\"" + key + "\":\"" + GetSignValue(parameter) + "\"";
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

				if ((!parameter.contains("\"" + key + "\"")) && (!parameter.contains(key + "="))) {// 如果参数中没有公共参数，把公共参数加入入参，放在最后。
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

	/**
	 * Appends the sign entry in JSON fragment form whatever the request type, so "a":"1" becomes
	 * "a":"1","sign":"<md5 of a=1 plus key>".
	 */
	public static String GetSign(String parameter) {
		parameter = parameter + ",\"sign\":\"" + GetSignValue(parameter) + "\"";
		return parameter;
	}

	// 参数去引号后按键排序，用&连接并追加签名密钥，再取MD5
	public static String GetSignValue(String parameter) {
		// For "b":"2","a":"1", removing quotes and turning colons into = gives b=2,a=1, which
		// splits and sorts to [a=1, b=2].
		parameter = parameter.replace("\"", "");
		parameter = parameter.replace(":", "=");
		// Entries are separated by commas in the JSON form and by ampersands in the query form.
		String[] arr = parameter.split("[,&]");
		// Sorting compares whole key=value strings, so entries order by key and, for equal keys,
		// by value.
		Arrays.sort(arr);
		// Arrays.toString gives "[a=1, b=2]"; the replace and substring below turn it into a=1&b=2
		// before the key suffix is appended.
		parameter = Arrays.toString(arr);
		parameter = parameter.replace(", ", "&");
		parameter = parameter.substring(1, parameter.length() - 1);
		parameter = parameter + "&YOUR_SIGN_KEY";

		return MD5keyUtil.getMD5Str(parameter);

	}
	
	



	  public void cleanMysqlData() {
			// Runs only while isClearMysql is false, after pointing conn and stmt back at the tk
			// entries.
			if(!isClearMysql) {
				Log.logInfo("tk=====cleanMysqlData");
				conn = ConnectionsMap.get("tk");
				stmt = StatementsMap.get("tk");
				cleanUser_FromDB();
				cleanexam_FromDB();
			}
		
		}
	  public void cleanUser_FromDB(){
		  //删除模拟生成的数据
		  List<String> deleted_List=new ArrayList<String>();
		  // Each id is deleted on its own, and ids whose delete threw stay in user_idList. Running
		  // removeAll after the loop keeps the indexed loop stable.
		  for(int i=0; i<user_idList.size();i++){
			  try {
					deleteFromDB("t_user","user_id", user_idList.get(i));
					deleted_List.add(user_idList.get(i));
				} catch (Exception e) {
					e.printStackTrace();
					Log.logInfo("清除数据失败t_user");
				}
		  }  
		  user_idList.removeAll(deleted_List);     
	  }
	  public void cleanexam_FromDB(){
		  //删除模拟生成的数据
		  List<String> deleted_List=new ArrayList<String>();
		  // t_exam_area follows the same pattern, deleting rows by id.
		  for(int i=0; i<t_exam_area.size();i++){
			  try {
					deleteFromDB("t_exam_area","id", t_exam_area.get(i));
					deleted_List.add(t_exam_area.get(i));
				} catch (Exception e) {
					e.printStackTrace();
					Log.logInfo("清除数据失败t_exam_area");
				}
		  }  
		  t_exam_area.removeAll(deleted_List);     
	  }


}

/*
 * Deletes one room file through the API and checks the reply. Outside production, it also checks
 * that the row is gone from the database. handleInput turns the id named in the test's parameter
 * into the path value, and SendRequest sends a DELETE carrying Client_token to api/v1/room_files/
 * with it. handleOutput checks status, code, msg and custom text, collecting every failure into
 * the returned "Fail:" string.
 */
package com.pelvavex.api.xyzb.process;

import com.pelvavex.TestUnti.Log;
import com.pelvavex.TestUnti.MapUtil;
import com.pelvavex.TestUnti.RequestDataUtils;
import com.pelvavex.TestUnti.StringUtils;
import com.pelvavex.interfaces.API;
import com.pelvavex.process.XYZB;

import io.restassured.path.json.JsonPath;
import io.restassured.response.Response;

import java.sql.ResultSet;
import java.util.HashMap;

public class room_files_del extends XYZB implements API {
	public String parameter, Description;
	public String id;

	public void initialize(HashMap<String, Object> data) {
	}

	public HashMap<String, Object> handleInput(HashMap<String, Object> data) {
		parameter = MapUtil.getValue("parameter", data);
		// The id entry inside parameter chooses which id is deleted.
		id = MapUtil.getParameter(parameter, "id").trim();
		if (!id.equals("") && id.equals("code")) {
			parameter = Current_id;
			parameter = MapUtil.killQuotes(parameter, "\"");
			data.put("parameter", parameter);
			return data;
		} else if ((!id.equals("")) && id.equals("Othercode")) {
			// Targets the id two below the current one, e.g. a Current_id of "57" gives "55". A
			// non-numeric Current_id makes Integer.valueOf throw NumberFormatException.
			parameter = String.valueOf(Integer.valueOf(Current_id) - 2);
			parameter = MapUtil.killQuotes(parameter, "\"");
			data.put("parameter", parameter);
			return data;
		} else {
			// Any other value is used literally as the id in the path.
			data.put("parameter", id);
			return data;
		}
	}

	public Response SendRequest(HashMap<String, Object> data, String Url, String Request) {
		Response re;
		parameter = MapUtil.getValue("parameter", data);
		re = RequestDataUtils.Del_Token(data, Client_token, "api/v1/room_files/" + parameter);
		return re;
	}

	public String handleOutput(Response re, HashMap<String, Object> data) {
		JsonPath jp = re.body().jsonPath();// 存放到json对象
		boolean result = true;
		String failReason = "";
		String msg = "";
		String json = "";

		json = re.asString();
		if ((data.get("statusCode") != null)
				&& !data.get("statusCode").toString().equals(String.valueOf(re.getStatusCode()))) {
			result = false;
			failReason = failReason + "statusCode is expected " + data.get("statusCode").toString()
					+ " but actually " + String.valueOf(re.getStatusCode()) + ". ";
		}
		if (json.length() != 0) {
			// msg is decoded from unicode escapes before comparison, but failReason reports the
			// raw value.
			msg = StringUtils.decodeUnicode(jp.getString("msg"));
			if (data.get("code") != null) {
				if ((jp.getString("code") == null || !jp.getString("code").equals(data.get("code").toString()))) {
					result = false;
					failReason = failReason + "code is expected " + data.get("code").toString() + " but actually "
							+ jp.getString("code") + ".";
				}
			}
			if (data.get("msg") != null) {
				if ((msg == null || !msg.equals(data.get("msg").toString()))) {
					result = false;
					failReason = failReason + "msg is expected " + data.get("msg").toString() + " but actually "
							+ jp.getString("msg") + ".";
				}
			}
			if ((data.get("custom") != null) && (jp.getString("data") != null)) {
				String custom = data.get("custom").toString();
				// custom is split on commas, and the pieces are passed with the data field to
				// VerificationString.
				String[] ArrayString = StringUtils.getArrayString(custom, ",");
				if (!StringUtils.VerificationString(jp.getString("data"), ArrayString)) {
					result = false;
					failReason = failReason + "custom is expected " + data.get("custom").toString() + " but actually "
							+ jp.getString("data") + ".";
				}
			}
			// The database check runs only when msg equals the fixed success message, and never
			// when isProduct is set.
			if ("操作成功".equals(jp.getString("msg"))) {
				if (!isProduct) {
					try {
						ResultSet rs_room_files = selectFromDB(" xyu_room_files f ",
								" f.id = '" + Current_id + "' ");
						// last() moves to the final row, so getRow() is 0 only when the query
						// matched nothing, meaning the delete took effect.
						rs_room_files.last();
						if (rs_room_files.getRow() != 0) {
							result = false;
							failReason = failReason + "xyu_room_files info in DB is wrong;";
						} else {
							Log.logInfo("xyu_room_files info in DB is correct;");
						}
					} catch (Exception e) {
						// A query error counts as a failure, not a pass.
						result = false;
						failReason = failReason + "cannot verify xyu_room_files info in DB;";
						e.printStackTrace();
					}
				}
			}
		}

		if (result) {
			return "Pass";
		} else {

			return "Fail:" + failReason;
		}

	}

}

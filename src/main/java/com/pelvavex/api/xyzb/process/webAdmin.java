/*
 * Loads /web/admin through RequestDataUtils.Get_Notoken and stores the XSRF-TOKEN and session
 * cookies from the reply in inherited fields for later requests. The step passes when the status
 * matches and the body is HTML.
 */
package com.pelvavex.api.xyzb.process;

import com.pelvavex.TestUnti.RequestDataUtils;
import com.pelvavex.interfaces.API;
import com.pelvavex.process.XYZB;

import io.restassured.response.Response;

import java.util.HashMap;

public class webAdmin extends XYZB implements API{


	public void initialize(HashMap<String, Object> data) {

	}


	public HashMap<String, Object> handleInput(HashMap<String, Object> data) {

		return data;
		
	}


	public Response SendRequest(HashMap<String, Object> data, String Url,String Request) {
		Response re;
		// The Url argument is ignored; the path is fixed.
		re = RequestDataUtils.Get_Notoken(data, "/web/admin");
		return re;
	}

	public String handleOutput(Response re, HashMap<String, Object> data) {
		boolean result = true;
		String failReason = "";
		String json ="";
	      
		json = re.asString();
		XSRF_token=re.getCookie("XSRF-TOKEN");
		laravel_session=re.getCookie("laravel_session");

		if ((data.get("statusCode")!=null)&&!data.get("statusCode").toString().
				equals(String.valueOf(re.getStatusCode()))){
			result = false;
			 failReason=failReason+"statusCode is expected "+data.get("statusCode").toString()+" but actually "+String.valueOf(re.getStatusCode())+". ";
		}

			// As in admin, the custom value itself is not compared; only a closing html tag in the
			// body is required.
			if ((data.get("custom")!=null)&&(!re.asString().contains("</html>"))){
				result = false;
				failReason=failReason+"custom is expected "+data.get("custom").toString()+" but actually "+json+". ";
			}
	      
		

		if (result){	
				return "Pass";	
		}else {
			
			return "Fail:"+failReason;	
		}
		
	}
	
	
	
	
	
}

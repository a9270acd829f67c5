/*
 * Ends the session with a request through RequestDataUtils.Get_cookie, which sends the stored
 * cookies. The inherited session cookie, XSRF value and page token are then emptied before the
 * reply is judged. The data map passes through unchanged, and handleOutput returns "Pass" or
 * "Fail:" followed by the reason for each failed check.
 */
package com.pelvavex.api.xyzb.process;

import com.pelvavex.TestUnti.RequestDataUtils;
import com.pelvavex.interfaces.API;
import com.pelvavex.process.XYZB;

import io.restassured.response.Response;

import java.util.HashMap;

public class logout extends XYZB implements API{


	public void initialize(HashMap<String, Object> data) {

	}


	public HashMap<String, Object> handleInput(HashMap<String, Object> data) {

		return data;
		
	}


	public Response SendRequest(HashMap<String, Object> data, String Url,String Request) {
		Response re;
		
		re = RequestDataUtils.Get_cookie(data, Url);
		return re;
	}

	public String handleOutput(Response re, HashMap<String, Object> data) {
		boolean result = true;
		String failReason = "";
		String json ="";
	      
		json = re.asString();
		
	    // Cleared before any check so later steps cannot reuse the ended session. Page_token is
	    // refilled below whenever the body holds the csrf-token marker.
	    XSRF_token="";
	    laravel_session="";
	    Page_token="";
	    
    	if ((data.get("statusCode")!=null)&&!data.get("statusCode").toString().
    			equals(String.valueOf(re.getStatusCode()))){
    		result = false;
    		 failReason=failReason+"statusCode is expected "+data.get("statusCode").toString()+" but actually "+String.valueOf(re.getStatusCode())+". ";
    	}	  
   	 
    	// Unlike the check in admin, custom passes when the body is HTML or merely contains the
    	// custom text. It fails only when both are missing.
    	if ((data.get("custom")!=null)&&(!re.asString().contains("</html>"))&&(!json.contains(String.valueOf(data.get("custom"))))){
    		result = false;
    		failReason=failReason+"custom is expected "+data.get("custom").toString()+" but actually "+json+". ";
    	}
    	
    	
    	if(json.length() != 0) 
    	{
    		int Alength = "csrf-token\" content=\"".length();
    		int b;
    		int bd;
    		int token_length = 41;
    		b = json.indexOf("csrf-token\" content=\"");	
    		bd = Alength + b + token_length;
    		// This uses the same 21-character marker and 40-character slice as admin. The token
    		// found here does not affect the result.
    		Page_token=b<0?"":json.substring(b+Alength, bd-1);

    	} 	
	    	  
	    if (result){	
				return "Pass";	
		}else {
			
			return "Fail:"+failReason;	
		}
		
	}
	
	
	
	
	
}

/*
 * Requests a page through RequestDataUtils.Get_Notoken and judges the reply as an HTML page. It
 * stores the session cookie and the csrf token from the markup in inherited fields that later
 * steps reuse. initialize and handleInput leave the data map as is. handleOutput gathers every
 * failed check into one reason string and returns "Pass" or "Fail:" followed by that text.
 */
package com.pelvavex.api.xyzb.process;

import com.pelvavex.TestUnti.RequestDataUtils;
import com.pelvavex.interfaces.API;
import com.pelvavex.process.XYZB;

import io.restassured.response.Response;

import java.util.HashMap;

public class admin extends XYZB implements API{

	public void initialize(HashMap<String, Object> data) {

	}


	public HashMap<String, Object> handleInput(HashMap<String, Object> data) {

		return data;
		
	}


	public Response SendRequest(HashMap<String, Object> data, String Url,String Request) {
		Response re;
		re = RequestDataUtils.Get_Notoken(data, Url);
		return re;
	}

	public String handleOutput(Response re, HashMap<String, Object> data) {
		boolean result = true;
		String failReason = "";
		String json ="";
	      
		json = re.asString();
		// Stored before any check, so the cookie is kept even when the step fails.
		laravel_session=re.getCookie("laravel_session");

		if ((data.get("statusCode")!=null)&&!data.get("statusCode").toString().
				equals(String.valueOf(re.getStatusCode()))){
			result = false;
			 failReason=failReason+"statusCode is expected "+data.get("statusCode").toString()+" but actually "+String.valueOf(re.getStatusCode())+". ";
		}

			// The custom value is never compared with the body; the check only requires a closing
			// html tag.
			if ((data.get("custom")!=null)&&(!re.asString().contains("</html>"))){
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
				// The marker is 21 characters and the token is the 40 characters after it. With
				// the marker at index 100, the substring runs from 121 to 161.
				bd = Alength + b + token_length;
				// A body without the marker gives an empty token, and the step fails.
				Page_token=b<0?"":json.substring(b+Alength, bd-1);
				
				// This failure adds nothing to failReason, so if it is the only one the result is
				// just "Fail:".
				if(Page_token.length()<=0){
					result = false;
				}
			} 	

		if (result){	
				return "Pass";	
		}else {
			
			return "Fail:"+failReason;	
		}
		
	}
	
	
	
	
	
}

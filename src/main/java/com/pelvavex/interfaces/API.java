/*
 * Sets the contract each test step class fills in: setup, input shaping, sending the request and
 * turning the response into a result string.
 */
package com.pelvavex.interfaces;

import io.restassured.response.Response;

import java.util.HashMap;

public interface API {
	//初始化API
	public void initialize(HashMap<String, Object> data);
	//处理输入
	public HashMap<String, Object> handleInput(HashMap<String, Object> data);
	//发送数据请求
	public Response SendRequest(HashMap<String, Object> data, String Url,String Request);
	//处理输出  
	public String handleOutput(Response re, HashMap<String, Object> data);

}

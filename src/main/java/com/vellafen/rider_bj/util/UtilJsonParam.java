/*
 * Collects string parameters in one JSON object and renders it as text, optionally encrypted and
 * Base64 encoded. It also reads nested objects and strings out of any JSONObject passed in.
 */
package com.vellafen.rider_bj.util;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilJsonParam {
	private JSONObject jsobj = null;
	private boolean bEncrypt = false;
	public static final String TAG = "UtilJsonParam";
	public UtilJsonParam(){
		jsobj = new JSONObject();
	}
	/**
	 * If the text does not parse, jsobj stays null. add then fails and logs, and toString returns
	 * the fixed "jsobj is null." message.
	 */
	public UtilJsonParam(String p_JSONString) {
		try{
			jsobj = new JSONObject(p_JSONString);
		}catch(JSONException je){

		}
	}

	public JSONObject JSONObjectForKey(JSONObject p_jsObject, String p_Keyword){
		JSONObject ret = null;
		try	{
			if (p_jsObject.has(p_Keyword)){
				ret = p_jsObject.getJSONObject(p_Keyword);
			}
		}catch (JSONException je) {
		}
		return ret;
	}

	public void add(String p_Content, String p_Keyword) {
		try{
			// A null value is stored as JSONObject.NULL, so the key still appears and serializes
			// as null.
			if(p_Content == null){
				jsobj.put(p_Keyword, JSONObject.NULL);
			}else{
				jsobj.put(p_Keyword, p_Content);
			}
		}catch(Exception e){
			UtilMvLog.e(TAG, "add json param error.");
		}
	}

	public JSONObject getRoot(){
		return jsobj;
	}

	public String objectForKey(JSONObject p_jsObject, String p_Keyword){
		String ret = "";
		try	{
			// Returns "" for a missing key, a JSON null, a blank value or a parse error; otherwise
			// returns the value as text, e.g. 5 becomes "5".
			if (p_jsObject.has(p_Keyword)){
				if(!p_jsObject.get(p_Keyword).equals(JSONObject.NULL)){
					ret = p_jsObject.getString(p_Keyword);
					if(ret == null || ret.trim().length() == 0)
						return "";
				}
			}
		}
		catch (JSONException je) {


		}
		return ret;
	}

	@Override
	public String toString(){
		if(jsobj == null){
			return "jsobj is null.";
		}
		String jsonString = jsobj.toString();
		UtilMvLog.d(TAG, "Raw params = " + jsonString);

		CryptoMan cMan = null;
		try{
			cMan = new CryptoMan();
			cMan.InitMan();

			// When bEncrypt is set, the UTF-8 bytes go through CryptoMan.encode3 and come out as
			// URL-safe Base64; on an exception the plain JSON is returned.
			if(bEncrypt){
				byte[] utf8bytes = jsonString.getBytes("UTF-8");
				byte[] cryptedbyte = cMan.encode3(utf8bytes);
				jsonString = Base64.encodeToString(cryptedbyte, Base64.URL_SAFE);
				UtilMvLog.d(TAG, "Encoded params = " + jsonString);
			}
		}catch(Exception e){
			UtilMvLog.e(TAG, "Encrypt exception!");
		}finally{
			if(cMan != null)
				try{
					cMan.Release();
				}catch(Exception e){}
		}

		return jsonString;
	}
}

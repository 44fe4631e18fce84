/*
 * Builds signed game-server requests for the engine and turns replies into engine calls.
 * initActivity must run first, since requestAPI and its post use m_activity and bb. requestAPI
 * adds the app code and session id to the JSON parameters, records m_api_id and starts a
 * UtilHttpPost from the handler's thread. processResponse reads result_code and session_id from bb
 * through the shared bbwis stream. The process* and setMasterTable* helpers put JSON under
 * baseAPIStruct's cursor just before each native call, so each call sees the object set
 * immediately before it.
 */
package com.vellafen.rider_bj.util;

import android.app.Activity;

import com.vellafen.rider_bj.AwaitInvoker;
import com.vellafen.rider_bj.Raider21Activity;
import com.vellafen.rider_bj.Raider21Natives;
import com.vellafen.rider_bj.Raider21Settings;
import com.vellafen.rider_bj.baseAPIStruct;
import com.vellafen.rider_bj.baseRunnable;
import com.vellafen.rider_bj.mvLogUtil;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game-server API calls. The engine sends a request with requestAPI; the reply is read into the
 * direct buffer bb, and processResponse hands it to the engine. One request is pending at a time:
 * m_api_id names it until its reply has been handled.
 */
public class UtilProcessAPI {
	public static final String TAG = "UtilProcessAPI";
	// 応答バッファのサイズ (4MiB)
	static final int REPLY_BUFFER_SIZE = 0x400000;

	// サーバ環境 1:本番 2:ステージング 0,3,4:開発
	public static int is_appent_flag = 1;
	public static Activity m_activity = null;
	static UtilHttpPost task = null;
	public static ByteBuffer bb = null;
	static boolean is_encryption = false;
	public static UtilAPIEnums m_api_id = null;
	/**
	 * Replaced by each non-empty session_id in a reply and sent with every request, so the session
	 * from one reply goes out with the next call.
	 */
	public static String m_sessionID = null;
	/**
	 * Reused across reads of one reply: readReply calls reset on it instead of making a new one,
	 * and processResponse drops it on the error path.
	 */
	static ByteBufferWrapedInputStream bbwis = null;

	/**
	 * A null buffer makes the reply buffer here, once.
	 */
	public static void initActivity(Activity activity, ByteBuffer buffer) {
		m_activity = activity;
		// A caller's buffer always replaces bb, even one already set.
		if (buffer != null) {
			bb = buffer;
		} else if (bb == null) {
			// A new direct buffer starts at position 0 with limit equal to its 4194304-byte
			// capacity.
			bb = ByteBuffer.allocateDirect(REPLY_BUFFER_SIZE);
		}
	}

	/**
	 * Called by the engine to send one API call. json_params is the call's parameters as JSON text
	 * (null for none); the app code and the session id are added. The request goes by POST to
	 * http://host:80/api/Name (Name is the id without "eAPI_") with the form field "params", and the
	 * query carries "sign", the HmacMD5 of the params text and the secret key. Returns false when
	 * the UI thread did not start the post in time.
	 */
	public static boolean requestAPI(UtilAPIEnums api_id, String json_params) {
		Raider21Settings settings = new Raider21Settings();
		UtilJsonParam param = (json_params != null) ? new UtilJsonParam(json_params) : new UtilJsonParam();
		param.add(settings.getAppCode(), "app_code");
		param.add(m_sessionID, "session_id");
		String params_str = param.toString();
		// For eAPI_Login the path is /api/Login; substring cuts the first five characters whatever
		// they are. The secret key is appended to the text before the MAC, not used as the MAC
		// key.
		String url = "http://" + settings.getHostName() + ":80/api/" + api_id.name().substring("eAPI_".length())
				+ "?sign=" + HmacMD5.get(params_str + settings.getSecretKey());

		// Set before the post starts so the reply is handled under this id; a second request
		// before that reply overwrites it.
		m_api_id = api_id;
		UtilMvLog.d(TAG, "request : " + url);
		// The post is started from the handler's thread because AsyncTask.execute has to be called
		// on the main thread.
		return new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new StartPostTask("processAPI", url, params_str));
	}

	/**
	 * Handles a reply that bb holds in full (response is its HTTP status). A result code starting
	 * with "S" runs ProcessApiTask; any other code, or none, goes to the engine as an API error.
	 */
	public static void processResponse(String response) {
		// Each lookup rereads and reparses the whole reply from bb, so one reply is parsed twice
		// here.
		String strResultCode = getNJSONNodeToStringStream("result_code");
		String strSessionID = getNJSONNodeToStringStream("session_id");
		// A missing or empty session_id keeps the previous session.
		if (strSessionID != null && strSessionID.length() != 0) {
			m_sessionID = strSessionID;
		}
		UtilMvLog.d(TAG, "result code : " + strResultCode + " session : " + m_sessionID);

		// E.g. "S000" goes to ProcessApiTask, while "F100", "" or a missing code take the error
		// path.
		if (strResultCode != null && strResultCode.startsWith("S")) {
			// Runs synchronously through run, on the calling thread.
			new ProcessApiTask(strResultCode, m_sessionID).run();
		} else {
			// 読めない応答は接続エラーと同じく F999
			Raider21Natives.JniSetAPIResult(m_api_id.ordinal(), 0, (strResultCode != null) ? strResultCode : "F999", 1);
			// Dropping bbwis makes the next readReply wrap bb afresh, and clear empties the buffer
			// for the next reply.
			if (bbwis != null) {
				try { bbwis.close(); } catch (Exception e) {}
			}
			bbwis = null;
			bb.clear();
		}
	}

	/**
	 * The top-level node of the reply as text: a string value as it is, an object or array as JSON.
	 * Null when the node is missing or null, or the reply is not a JSON object.
	 */
	public static String getNJSONNodeToStringStream(String node) {
		try {
			// opt gives null for a missing key and JSONObject.NULL for an explicit null, so both
			// are checked: {"result_code":"S000"} gives "S000", {"a":null} gives null for "a". A
			// reply that is not an object throws and is logged.
			Object value = new JSONObject(readReply()).opt(node);
			if (value != null && value != JSONObject.NULL) {
				// Numbers come back as text as well: 12 gives "12".
				return value.toString();
			}
		} catch (JSONException e) {
			mvLogUtil.logException(e);
		}
		return null;
	}

	// 応答全体をテキストで読む (bb の position は本文の末尾)
	private static String readReply() {
		if (bbwis == null) {
			bbwis = new ByteBufferWrapedInputStream(bb);
		} else {
			bbwis.reset();
		}
		// available is taken as the reply length, and the bytes are decoded as UTF-8.
		byte[] body = new byte[bbwis.available()];
		bbwis.read(body);
		return new String(body, StandardCharsets.UTF_8);
	}

	/**
	 * The server's master-table update dates: their count, then each entry under the JSON cursor
	 * with its index.
	 */
	public static void setMasterTableResultList(JSONArray jsnArry) {
		// The count goes first: three entries give count 3, then indexes 0, 1 and 2.
		Raider21Natives.JniAnalysisMasterTableCount(null, jsnArry.length());
		for (int i = 0; i < jsnArry.length(); i++) {
			// optJSONObject gives null for an entry that is not an object, and that null is what
			// the cursor then holds.
			baseAPIStruct.setJSONObject(jsnArry.optJSONObject(i));
			Raider21Natives.JniAnalysisMasterTableTime(null, i);
		}
	}

	/**
	 * The update dates after an applied diff, each entry under the JSON cursor with its index.
	 */
	public static void setMasterTableResultUpdate(JSONArray jsnArry) {
		for (int i = 0; i < jsnArry.length(); i++) {
			baseAPIStruct.setJSONObject(jsnArry.optJSONObject(i));
			Raider21Natives.JniAnalysisMasterDiffResult(null, i);
		}
	}

	/**
	 * Puts the diff under the JSON cursor (the whole reply when result is null, as GetMasterDiff
	 * has no "result") and hands it to the engine. True when the engine applied it (returned 0).
	 */
	public static boolean processMasterTableDiff(JSONObject result, int length) {
		try {
			// A reply that is not a JSON object throws and gives false, as does any nonzero engine
			// result.
			baseAPIStruct.setJSONObject((result != null) ? result : new JSONObject(readReply()));
			return Raider21Natives.JniAnalysisMasterDiff(null, length) == 0;
		} catch (JSONException e) {
			mvLogUtil.logException(e);
			return false;
		}
	}

	// DLC 取得前の課金チェック：ShopCheck と同じく課金可否をネイティヴに渡す
	public static void processPreCheckShopCheck(JSONObject result, int length) {
		baseAPIStruct.setJSONObject(result);
		Raider21Natives.JniAnalysisAccountingPropriety(null, length);
	}

	/**
	 * Hands the append-file info ("location" and "file_list", as OnGetAppendFiles reads it) to the
	 * engine as UTF-8 JSON text in a direct buffer, which the engine passes back to
	 * OnGetAppendFiles. False when the reply holds no such info.
	 */
	public static boolean processGetAppendFiles(JSONObject result, int length) {
		// Types count too: a "location" that is a string, or a "file_list" that is an object,
		// fails the check.
		if (result == null || result.optJSONObject("location") == null || result.optJSONArray("file_list") == null) {
			return false;
		}
		// The whole result object is sent, not only the two keys, and the buffer is sized to its
		// UTF-8 bytes.
		byte[] info = result.toString().getBytes(StandardCharsets.UTF_8);
		ByteBuffer pdata = ByteBuffer.allocateDirect(info.length);
		// After put the position sits at the end of the data and the buffer goes to the engine
		// unflipped; length is the caller's value, not info.length.
		pdata.put(info);
		Raider21Natives.JniAnalysisAppendFile(pdata, length);
		return true;
	}

	private static class StartPostTask extends baseRunnable {
		private final String url;
		private final String params_str;

		StartPostTask(String name, String url, String params_str) {
			super(name);
			this.url = url;
			this.params_str = params_str;
		}

		public void run() {
			// Keeps the request in UtilProcessAPI.task, replacing any earlier task, then adds its
			// single "params" field and starts it.
			UtilProcessAPI.task = new UtilHttpPost(UtilProcessAPI.m_activity, this.url, new PostResponseHandler(), UtilProcessAPI.bb, UtilProcessAPI.is_encryption);
			UtilProcessAPI.task.addPostParam("params", this.params_str);
			UtilProcessAPI.task.execute();
		}
	}

	/**
	 * HMAC-MD5 under a fixed key of its own; the game's secret key reaches the MAC only as part of
	 * the text.
	 */
	public static class HmacMD5
	{
		private static final String ALGORITHM = "HmacMD5";
		private static final String KEY = "hogehogehoge";

		/**
		 * Writes each byte as two lowercase hex digits, so a 16-byte MAC becomes 32 characters; byte -1
		 * becomes 255 and prints as "ff", byte 10 as "0a".
		 */
		private static String byteToString(byte[] bytes)
		{
			StringBuffer buffer = new StringBuffer();
			// Ends once i passes the last byte, so an empty array gives an empty string.
			for (int i = 0; ; i++)
			{
				if (i >= bytes.length)
					return buffer.toString();
				int j = bytes[i];
				if (j < 0)
					j += 256;
				if (j < 16)
					buffer.append("0");
				buffer.append(Integer.toString(j, 16));
			}
		}

		/**
		 * Returns the hex HMAC of text, or an empty string if the algorithm or key is rejected. Key and
		 * text use the platform default charset.
		 */
		public static String get(String text)
		{
			SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes(), ALGORITHM);
			try
			{
				// A new Mac on each call, so calls share no MAC state.
				Mac mac = Mac.getInstance(ALGORITHM);
				mac.init(keySpec);
				return byteToString(mac.doFinal(text.getBytes()));
			}
			catch (NoSuchAlgorithmException e)
			{
				mvLogUtil.logException(e);
				return "";
			}
			catch (InvalidKeyException e)
			{
				mvLogUtil.logException(e);
				return "";
			}
		}
	}
}

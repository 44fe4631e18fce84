/*
 * Runs one form POST on a background thread and reports the outcome to a handler as a message. The
 * caller builds the task with the URL, handler and reply buffer, adds fields with addPostParam,
 * then calls execute; doInBackground reads the field list, so fields belong before execute.
 */
package com.vellafen.rider_bj.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.vellafen.rider_bj.mvLogUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * POSTs its form off the UI thread, copies a 200 reply's body into bb (its position left at the
 * end of the body, as ByteBufferWrapedInputStream expects) and sends the handler a message whose
 * bundle holds "http_post_success" and "http_response" (the HTTP status, or the error when no
 * reply came). A body larger than bb counts as failed. The reply is taken as sent: this build does
 * not encrypt (UtilJsonParam never does), so is_encryption is not used.
 */
public class UtilHttpPost extends AsyncTask<Void, Void, Void> {
	private final String url;
	private final UtilPostHandler handler;
	private final ByteBuffer bb;
	/**
	 * Sent in insertion order; duplicate names stay as separate fields.
	 */
	private final List<NameValuePair> postParams = new ArrayList<NameValuePair>();

	public UtilHttpPost(Context context, String url, UtilPostHandler handler, ByteBuffer bb, boolean is_encryption) {
		this.url = url;
		this.handler = handler;
		this.bb = bb;
	}

	public void addPostParam(String name, String value) {
		postParams.add(new BasicNameValuePair(name, value));
	}

	@Override
	protected Void doInBackground(Void... params) {
		boolean success = false;
		String response;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// 15000 ms both to connect and to wait for data; either timeout arrives as an IOException,
		// caught below.
		httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, Integer.valueOf(15000));
		httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, Integer.valueOf(15000));
		try {
			HttpPost httpPost = new HttpPost(url);
			// Encodes fields as application/x-www-form-urlencoded UTF-8, e.g. params={"a":1}
			// becomes params=%7B%22a%22%3A1%7D.
			httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int scode = httpResponse.getStatusLine().getStatusCode();
			// response is the status as text, e.g. "404", even when no body is read.
			response = String.valueOf(scode);
			if (scode == HttpStatus.SC_OK) {
				byte[] body = EntityUtils.toByteArray(httpResponse.getEntity());
				// clear sets position 0 and limit to capacity, so remaining is the full capacity;
				// a body too big leaves bb cleared and empty.
				bb.clear();
				if (body.length <= bb.remaining()) {
					bb.put(body);
					success = true;
				}
			}
		} catch (IOException e) {
			mvLogUtil.logException(e);
			response = e.toString();
		} finally {
			// Runs on every path, releasing the client's connections whether or not execute
			// succeeded.
			httpClient.getConnectionManager().shutdown();
		}
		UtilMvLog.d("UtilHttpPost", url + " : " + response);

		Bundle data = new Bundle();
		data.putBoolean("http_post_success", success);
		data.putString("http_response", response);
		// obtainMessage takes a pooled message bound to this handler; sendMessage delivers it on
		// the handler's own thread rather than this background one.
		Message msg = handler.obtainMessage();
		msg.setData(data);
		handler.sendMessage(msg);
		return null;
	}
}

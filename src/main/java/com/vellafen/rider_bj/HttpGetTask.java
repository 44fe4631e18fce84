/*
 * Runs a blocking HTTP GET from doInBackground and keeps the body as a string for callers that
 * wait on a CountDownLatch. fetch builds the request from the first parameter and runs it with a
 * 15-second socket timeout and StringResponseHandler. It then stores the result and shuts the
 * client down, and getString returns what was stored.
 */
package com.vellafen.rider_bj;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.CountDownLatch;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

class HttpGetTask extends AsyncTask {
    CountDownLatch _latch;
    String _result = "";

    public HttpGetTask(CountDownLatch latch) {
        this._latch = latch;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetch((String[]) params);
    }

    public String getString() {
        return this._result;
    }

    protected String fetch(String... url) {
        DefaultHttpClient httpclient = null;
        try {
            HttpGet request = new HttpGet(new URI(url[0]));
            httpclient = new DefaultHttpClient();
            httpclient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, new Integer(15000));
            // A non-200 status makes the handler return null, so _result becomes null. A URI or
            // I/O failure skips this assignment and leaves the previous value, initially "".
            this._result = httpclient.execute(request, new StringResponseHandler(this));
        } catch (URISyntaxException e) {
            mvLogUtil.logException(e);
        } catch (IOException e2) {
            mvLogUtil.logException(e2);
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
            // Reached after success or any error, so waiters read getString only after this
            // point.
            this._latch.countDown();
        }
        return null;
    }
}

/*
 * Turns an HTTP response into its body text, decoded as UTF-8, for HttpGetTask. Only status 200
 * yields a body; any other status, such as 201 or 404, returns null without reading the entity.
 */
package com.vellafen.rider_bj;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

class StringResponseHandler implements ResponseHandler<String> {
    final HttpGetTask task;

    StringResponseHandler(HttpGetTask httpGetTask) {
        this.task = httpGetTask;
    }

    @Override
    public String handleResponse(HttpResponse response) throws IOException {
        String result = null;
        switch (response.getStatusLine().getStatusCode()) {
            case HttpStatus.SC_OK:
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
                break;
        }
        return result;
    }
}

/*
 * Sends form parameters as a UTF-8 URL-encoded HTTP POST on an AsyncTask background thread, then
 * reports to AdTracker on the UI thread. A 200 status calls onRequestSucceeded; any other status
 * calls onRequestFailed with failureParams. With nothing to send, the result is null and neither
 * callback runs.
 */
package jp.co.jalnelin.tracking.android.core;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public final class AdRequestTask extends AsyncTask
{
  public List failureParams = null;
  public List requestParams = null;

  /**
   * With a null failures list, requestParams stays null, so sendRequest returns null and the task
   * sends nothing.
   */
  public AdRequestTask(List failures, List params)
  {
    if (failures != null)
    {
      this.failureParams = failures;
      this.requestParams = params;
      return;
    }
    this.failureParams = new ArrayList();
  }

  private void handleResponse(AdRequestResult result)
  {
    if (result != null)
    {
      if (HttpStatus.SC_OK != result.getStatusCode())
      {
        AdTracker.onRequestFailed(this.failureParams);
        return;
      }
      AdTracker.onRequestSucceeded();
    }
  }

  private void reportProgress(String... values)
  {
    super.onProgressUpdate(values);
  }

  private AdRequestResult sendRequest(String... urls)
  {
    AdRequestResult result = null;
    // The task needs at least one URL and a non-empty requestParams; only the first URL is used.
    if ((urls != null) && (urls.length != 0) && (this.failureParams != null) && (this.requestParams != null) && (this.requestParams.size() != 0))
    {
      result = new AdRequestResult(this);
      HttpPost post = new HttpPost(urls[0]);
      HttpClient client = new DefaultHttpClient();
      try
      {
        post.setEntity(new UrlEncodedFormEntity(this.requestParams, "UTF-8"));
        // Only the connect timeout of 5000 ms is set; the read timeout keeps the client default.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
        client.getParams().setParameter("http.useragent", "ADMAGESMPHSDK/Android/v2.8.8/CZ/{0}/{1}/{2}");
        result.statusCode = client.execute(post).getStatusLine().getStatusCode();
      }
      catch (Exception e)
      {
        // Any exception, including a connect timeout, is recorded as 503, so onPostExecute reports
        // it as a failure.
        result.markServiceUnavailable();
      }
      finally
      {
        // A new client is built for each request, and shutting its connection manager down in
        // finally releases its connections on every path.
        client.getConnectionManager().shutdown();
      }
    }
    return result;
  }

  protected final Object doInBackground(Object[] params)
  {
    // The execute arguments must be a String[] of URLs, or this cast throws.
    return sendRequest((String[])params);
  }

  protected final void onCancelled()
  {
    super.onCancelled();
  }

  protected final void onPostExecute(Object resultObject)
  {
    AdRequestResult result = (AdRequestResult)resultObject;
    if (result != null)
    {
      if (HttpStatus.SC_OK != result.getStatusCode())
      {
        AdTracker.onRequestFailed(this.failureParams);
        return;
      }
      AdTracker.onRequestSucceeded();
    }
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
  }
}

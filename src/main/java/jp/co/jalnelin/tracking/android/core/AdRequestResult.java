/*
 * Carries the HTTP status of one AdRequestTask request to its onPostExecute. If the request threw,
 * markServiceUnavailable records 503 instead.
 */
package jp.co.jalnelin.tracking.android.core;

import org.apache.http.HttpStatus;

final class AdRequestResult
{
  int statusCode;
  final AdRequestTask task;

  AdRequestResult(AdRequestTask task)
  {
    this.task = task;
  }

  public final int getStatusCode()
  {
    return this.statusCode;
  }

  public final void markServiceUnavailable()
  {
    this.statusCode = HttpStatus.SC_SERVICE_UNAVAILABLE;
  }
}

package com.vellafen.rider_bj;

import java.util.Map;

/**
 * One download per task. The entry value must be a Map holding the "request" and "filename"
 * strings.
 */
class DownloadTask
  implements Runnable
{
  private final int index;
  private final Map.Entry entry;
  final HttpClient client;

  DownloadTask(HttpClient client, Map.Entry entry, int index)
  {
    this.client = client;
    this.entry = entry;
    this.index = index;
  }

  @Override
  public void run()
  {
    HttpClient.downloadFile(this.client, (String)((Map)this.entry.getValue()).get("request"), (String)((Map)this.entry.getValue()).get("filename"), this.index);
    // Publishes the client's shared successCount as read after this download, not this task's
    // index.
    this.client.publishProgress(new Integer[] { Integer.valueOf(this.client.successCount) });
    mvLogUtil.d("HttpClient", "downloaded : " + (String)((Map)this.entry.getValue()).get("filename"));
  }
}

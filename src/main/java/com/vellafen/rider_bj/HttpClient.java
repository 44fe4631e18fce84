/*
 * Downloads a queue of files over HTTP GET on a small fixed pool of worker threads, checks each
 * one against an expected MD5, saves it to app-private storage and reports progress and results
 * back to Raider21Activity. Callers queue entries with addRequest and then execute the task.
 * doInBackground hands each entry to a free slot, where a DownloadTask thread fetches the body
 * into that slot's buffer, writes it out and verifies it. Each slot owns one entry in buffers,
 * fileSizes and threadBusy, and the busy flag is what stops two files from sharing a buffer. When
 * every slot is idle again, onPostExecute closes the dialog and marks the append as complete.
 */
package com.vellafen.rider_bj;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class HttpClient extends AsyncTask<Object, Object, Object> {
	
    /** ダウンロード予定ファイルリスト
    * [filename|contents<request|filename|md5>]
    */
    Map<String, Map<String, String>> requests;
    static final int SINGLE_THREAD = 1;
    /**
     * Static, like buffers and threadBusy, so all instances share it; each constructor call
     * overwrites it and reallocates the slot arrays.
     */
    static int threadCount = 3;
    ProgressDialog dialog;
    /**
     * successCount and failCount are incremented only inside synchronized methods, so concurrent
     * slots do not lose increments.
     */
    int successCount = 0;
    int failCount = 0;
    /**
     * Counts addRequest calls, including repeated calls for the same filename.
     */
    int queuedCount = 0;
    Raider21Activity activity;
    /**
     * One buffer per slot, indexed by thread number; a slot's contents stay valid only while its
     * threadBusy flag is set.
     */
    static ByteBuffer[] buffers;
    int fileSizes[];	// ダウンロードしたそれぞれファイルのサイズ(バイト)

    // スレッド状態
    static boolean[] threadBusy;

    /**
     * Sizes all per-slot arrays to maxThreadCount and gives each slot a 4 MiB (0x400000 =
     * 4,194,304 bytes) direct buffer, which caps the size of any single download; with 3 slots
     * that is 12 MiB held until releaseBuffers.
     */
    public HttpClient(Raider21Activity activity, int maxThreadCount) {
        mvLogUtil.v("httpclient", "cachemagnification = 1 : thread count = " + maxThreadCount);
        this.threadCount = maxThreadCount;
        threadBusy = new boolean[this.threadCount];
        this.buffers = new ByteBuffer[this.threadCount];
        this.fileSizes = new int[this.threadCount];
        for(int i = 0; i < this.threadCount; i++) {
            this.buffers[i] = ByteBuffer.allocateDirect(0x400000);
            this.fileSizes[i] = 0;
            threadBusy[i] = false;
        }
		this.activity = activity;
        this.requests = new HashMap<String, Map<String, String>>();
		this.resetCounters();
	}
	
	@Override
	protected Object doInBackground(Object... arg0)
	{
        // execute hands its arguments over as an Object[], so they are copied into a String[].
        String[] strArgs = Arrays.copyOf(arg0, arg0.length, String[].class);
		return this.downloadAll( strArgs );
	}
    
	@Override
	protected void onPostExecute(Object result)
	{
		this.onDownloadsFinished((Long) result);
	}
	
	@Override
	protected void onProgressUpdate(Object... values)
	{
		this.updateProgress((Integer[]) values);
	}

	/**
	 * Runs on the AsyncTask background thread; args is not read, and the work comes from requests,
	 * so every addRequest must happen before execute. For each entry it scans the slots
	 * round-robin from 0, sleeping 100 ms after each busy slot, so with 3 busy slots it checks 0,
	 * 1, 2, 0, ... until one frees up.
	 */
	protected Long downloadAll(String... args)
	{
        for (Map.Entry<String, Map<String, String>> e : this.requests.entrySet()) {
			int num = 0;
			while(this.threadBusy[num]) {
				num = (num + 1) % this.threadCount;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    mvLogUtil.logException(ex);
                }
			}
			// Set here on the dispatching thread rather than in the worker, so the scan for the
			// next entry already sees the slot as taken.
			this.threadBusy[num] = true;
            mvLogUtil.d("HttpClient", "start download : thread No. = " + num);
			DownloadTask td = new DownloadTask(this, e, num);
			Thread th = new Thread(td);
			th.start();
		}

        // Polls every 100 ms until every slot's flag is clear, so onPostExecute runs only after
        // all workers have left processDownload.
        while(true) {
            boolean anyBusy = false;
            for(int i = 0; i < this.threadCount; i++) {
                if(this.threadBusy[i]) {
                    anyBusy = true;
                }
            }
            if(!anyBusy) break;
            try {
                Thread.sleep(100);
            } catch(InterruptedException ex) {
                mvLogUtil.logException(ex);
            }
        }

        // The result is always null, so onPostExecute receives a null Long; requests is set to
        // null, so this instance's queue is not reused.
        this.requests = null;
        return null;
	}

    protected void onDownloadsFinished(Long result)
    {
        // Called from onPostExecute on the UI thread after every slot is idle, so the counters are
        // final here.
        super.onPostExecute(result);
        this.activity.closeDialog();
        if(this.getFailCount() > 0) {
            mvLogUtil.d("HttpClient", "downloading : fail :" + this.getFailCount());
        }

        // Ends the download status and reports the end to native code, with the flag 1 if any
        // file failed and 0 otherwise.
        this.activity.setIsAppendFilesComplete();

    }

    protected void updateProgress(Integer... values)
    {
        super.onProgressUpdate(values);
        // values[0] is the successCount a worker read right after its own download, so the dialog
        // shows the number of successful files so far, not the number attempted.
        this.activity.updateDialogCount(values[0]);
    }


	public void resetCounters()
	{
		this.successCount = 0;
		this.failCount = 0;
		this.queuedCount = 0;
	}

    /**
     * After this the slots have no buffers until a new HttpClient is constructed, since the
     * constructor is what allocates them.
     */
    public void releaseBuffers()
    {
        for( int i = 0; i<this.threadCount; i++){
            buffers[i].clear();
            buffers[i] = null;
        }
    }

    public boolean isQueueEmpty()
	{
        return this.requests.size() == 0;
	}

    public synchronized int getFailCount()
    {
        return this.failCount;
    }
	
	/**
	 * Entries are keyed by filename, so queueing the same filename twice replaces the earlier
	 * request and md5, while queuedCount still rises by one for each call.
	 */
	public void addRequest(String request, String filename, String md5)
    {
        Map<String, String> fileMap = new HashMap<String, String>();
        fileMap.put("request", request);
        fileMap.put("filename", filename);
        fileMap.put("md5", md5);
        this.requests.put(filename, fileMap);
        ++this.queuedCount;
	}

    /**
     * Runs on a worker thread. The return value of fetchToBuffer is ignored: a nonzero fileSizes
     * entry is the success signal. fetchToBuffer leaves it at 0 on a non-200 status or an
     * oversized body, while a read error partway through leaves the partial count, which is then
     * saved and checked like a full body.
     */
    private void processDownload(String request, String filename, int useThreadNo)
    {
        mvLogUtil.v("httpclient", "onDownload() : activethreadno = " + useThreadNo + " : filesize[activethreadno] = " + this.fileSizes[useThreadNo]);
        this.buffers[useThreadNo].clear();
        this.buffers[useThreadNo].position(0);
        this.fileSizes[useThreadNo] = 0;
        this.fetchToBuffer(request, useThreadNo);

        if (this.fileSizes[useThreadNo] != 0) {
            this.finishDownload(this.fileSizes[useThreadNo], filename, useThreadNo);
        }
        else {
            this.reportError("error", filename);
        }
        // Cleared only after the file has been saved and hashed, so downloadAll cannot hand this
        // slot's buffer to another entry while finishDownload is still reading it.
        this.threadBusy[useThreadNo] = false;
    }

    // バッファの内容をファイルに保存して、必要な処理をし、ダウンロードの完了報告 (失敗を含む)
    private synchronized void finishDownload(int amount, String savePath, int useThreadNo) {
        // .mva files are written under a temporary name with the last three characters replaced by
        // $$$, so pack.mva is saved as pack.$$$; the md5 lookup and the callbacks keep the
        // original name.
        String tmpPath = savePath;
        if(savePath.endsWith(".mva")) {
            StringBuilder httpSavePath = new StringBuilder(savePath);
            httpSavePath.delete(savePath.length() - 3, savePath.length());
            httpSavePath.append("$$$");

            tmpPath = httpSavePath.toString();
        }

        if(saveBufferToFile(amount, tmpPath, useThreadNo)) {
            String calMd5 = md5Hex(amount, useThreadNo);
            String req_md5 = requests.get(savePath).get("md5");
            // The comparison ignores case, so an uppercase hex md5 matches md5Hex's lowercase
            // output. md5Hex returns null when MD5 is unavailable, and equalsIgnoreCase(null) is
            // false, so such a file counts as a failure.
            if(req_md5.equalsIgnoreCase(calMd5)) {
                mvLogUtil.d("HttpClient", "check md5: OK");
                this.activity.downloadSuccessFile(savePath, req_md5);
                this.successCount++;
                if(savePath.endsWith(".mva")) {
                    // Extraction receives the original .mva name with a leading slash; its result
                    // is only logged and does not change the counters.
                    String encFileName = "/" + savePath;
                    int extractResult = this.activity.OnExtractFiles(encFileName);
                    mvLogUtil.d("HttpClient", "Extract Files result=" + extractResult);
                }
            }
            else {
                mvLogUtil.d("HttpClient", "check md5: FAILURE");
                this.activity.downloadErrorFile(savePath);
                this.failCount++;
            }
        } else {
            // A failed write is counted as a failure without calling downloadErrorFile, unlike an
            // md5 mismatch or a failed fetch.
            this.failCount++;
        }
    }
    // リクエストの内容をスレッドのバッファにダウンロードする
    private int fetchToBuffer(String request, int useThreadNo)
	{
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet();
        HttpResponse httpResponse = null;
		InputStream filestream = null;

        // The connection and read timeouts are 15 seconds each.
        httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, new Integer(15000));
        httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, new Integer(15000));

		try {
			httpGet.setURI(new URI(request));
			httpResponse = httpClient.execute(httpGet);
		} catch (ClientProtocolException e) {
            mvLogUtil.logException(e);
		} catch (URISyntaxException e) {
            mvLogUtil.logException(e);
		} catch (IOException e) {
            mvLogUtil.logException(e);
		}

        // ステータスコードを取得
        int scode = HttpStatus.SC_REQUEST_TIMEOUT;
        if(httpResponse != null && httpResponse.getStatusLine() != null) {
            scode = httpResponse.getStatusLine().getStatusCode();
        }

		if (scode == HttpStatus.SC_OK) {
			ByteArrayOutputStream bufout = new ByteArrayOutputStream();
			BufferedInputStream bufis = null;
			try {
				filestream = httpResponse.getEntity().getContent();
				bufis = new BufferedInputStream(filestream, 10240);
				int bytesRead = 0;
                this.buffers[useThreadNo].clear();
                byte[] chunk = new byte[10240];
				// Copies the body in 10,240-byte chunks and checks for room first, because put
				// would throw when a chunk exceeds the remaining space. With 4,190,000 bytes
				// already in the 4,194,304-byte buffer, 4,304 remain, so a full 10,240-byte chunk
				// resets the size to 0 and the file is reported as an error.
				while ((bytesRead = bufis.read(chunk)) != -1) {
                    if (bytesRead > this.buffers[useThreadNo].remaining()) {
                        mvLogUtil.d("HttpClient", "response exceeds buffer capacity");
                        this.fileSizes[useThreadNo] = 0;
                        break;
                    }
                    this.buffers[useThreadNo].put(chunk, 0, bytesRead);
                    this.fileSizes[useThreadNo] += bytesRead;
				}
			} catch (IllegalStateException e) {
                mvLogUtil.logException(e);
			} catch (FileNotFoundException e) {
                mvLogUtil.logException(e);
			} catch (IOException e) {
				mvLogUtil.logException(e);
            } finally {
				try {
					if (bufout != null) {
						bufout.close();
					}
				} catch (Exception e) {
				}

				try {
					if (bufis != null) {
						bufis.close();
					}
				} catch (Exception e) {
				}

				try {
					if (filestream != null) {
						filestream.close();
					}
				} catch (Exception e) {
				}
                httpClient.getConnectionManager().shutdown();
                mvLogUtil.d("HttpClient", "SC_OK");
            }
			httpClient.getConnectionManager().shutdown();
			// Every path returns 0; callers learn the outcome from fileSizes.
			return 0;
		} else {
			if (scode == HttpStatus.SC_NOT_FOUND) {
                mvLogUtil.d("HttpClient", "SC_NOT_FOUND");
            } else if (scode == HttpStatus.SC_REQUEST_TIMEOUT) {
                mvLogUtil.d("HttpClient", "SC_REQUEST_TIMEOUT");
            }
            httpClient.getConnectionManager().shutdown();
			return 0;
		}
	}

    // エラーコールバック
    private synchronized void reportError(String error, String filename) {
        this.activity.downloadErrorFile(filename);
        this.failCount++;
    }

    /**
     * Writes the first fileSizes[useThreadNo] bytes of the slot's buffer to app-private storage
     * through openFileOutput, replacing any existing file. amount only decides whether anything is
     * written, and 0 returns false. The second branch copies from position 0, so it does not
     * depend on where the download left the buffer's position.
     */
    public synchronized boolean saveBufferToFile(int amount, String fileName, int useThreadNo) {

        FileOutputStream fos = null;
        if(amount != 0)
        {
            try {
                fos = activity.openFileOutput(fileName, Raider21Activity.MODE_PRIVATE);
                if (buffers[useThreadNo].hasArray()) {
                    fos.write(buffers[useThreadNo].array(), 0, fileSizes[useThreadNo]);
                }
                else {
                    byte[] tmpBuf = new byte[fileSizes[useThreadNo]];
                    buffers[useThreadNo].position(0);
                    buffers[useThreadNo].get(tmpBuf);
                    fos.write(tmpBuf);
                }
                fos.flush();
                return true;
            } catch (FileNotFoundException e) {
                mvLogUtil.logException(e);
            } catch (IOException e) {
                mvLogUtil.logException(e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch(Exception e){

                    }
                }
            }
        }
        return false;
	}


    // ダウンロードしたファイルからMD5チェックサムを作ります。
    public String md5Hex(int amount, int useThreadNo){
        String result = null;
        if(amount != 0)
        {
            StringBuffer buf = new StringBuffer(32);
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");

                byte[] bytes = null;
                if(this.buffers[useThreadNo].hasArray()) {
                    md.update(this.buffers[useThreadNo].array(), 0, this.fileSizes[useThreadNo]);
                    bytes = md.digest();
                } else {
                    byte[] tmpBuf = new byte[this.fileSizes[useThreadNo]];
                    this.buffers[useThreadNo].position(0);
                    this.buffers[useThreadNo].get(tmpBuf);
                    bytes = md.digest(tmpBuf);
                }
                int len = bytes.length;
                for (int i = 0; i < len; i++) {
                    int _byte = bytes[i] & 0xff;
                    // toHexString drops leading zeros, so the byte 0x0a alone would give "a"; the
                    // padding makes every byte two characters and the whole result 32 characters
                    // long.
                    if (_byte < 16) {
                        buf.append("0");
                    }
                    buf.append(Integer.toHexString(_byte));
                }

            } catch (NoSuchAlgorithmException e) {
                mvLogUtil.logException(e);
                return result;
            }
            result = buf.toString();
        }
        return result;
    }

    /**
     * True when no entry is queued under this filename.
     */
    public boolean  isNotPending(String filename) {
        return requests.get(filename) == null;
    }

    /**
     * Carries one request entry and its slot number to a worker thread. After the download it
     * publishes the client's shared successCount as read then, not this task's index.
     */
    private class DownloadTask implements Runnable {
        DownloadTask(HttpClient httpClient, Map.Entry<String, Map<String, String>> e, int threadNo) {
            this.httpClient = httpClient;
            this.fileMap = e;
            this.threadNo = threadNo;
        }

        /**
         * Runs on the worker thread; publishProgress hands the count to AsyncTask, which delivers
         * it to onProgressUpdate on the UI thread.
         */
        public void run() {
            this.httpClient.processDownload(fileMap.getValue().get("request"), fileMap.getKey(), threadNo);
            this.httpClient.publishProgress(new Integer[] { Integer.valueOf(this.httpClient.successCount) });
            mvLogUtil.d("HttpClient", "downloaded : " + fileMap.getKey());
        }

        private HttpClient httpClient;
        private Map.Entry<String, Map<String, String>> fileMap;
        private int threadNo;
    }



}

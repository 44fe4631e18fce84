/*
 * Runs a batch of runnables on a Handler's thread and reports whether all of them finished in
 * time. runOnHandlerAndAwait stores the batch in a field, posts this object, and blocks on a latch
 * sized to the batch; run then executes each item on the handler thread and counts the latch down
 * once per item.
 */
package com.vellafen.rider_bj;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AwaitInvoker implements Runnable {
    String LOG_TAG = "AwaitInvoker";
    private CountDownLatch latch;
    private Runnable[] _runnables; //runnableの実体
    
    
    /**
     * @param handler runnable実体を実行するハンドラ
     * @param runnables 実行するrunnableの実体ホルダ
     * @return リアルタイムフラグ　すべてのrunnableが待ち時間内に実行されたときはtrueを返す
     */
    public boolean runOnHandlerAndAwait(Handler handler, baseRunnable... runnables) {
        _runnables = runnables;
        // On the handler's own looper, posting and then waiting would block the very thread that
        // must run the work, so the batch runs inline and counts as on time.
        if (Looper.myLooper() == handler.getLooper()) {
            for (Runnable runnable : _runnables) {
                runnable.run();
            }
            return true;
        } else {
        	// The timeout is summed per item from its dbgMes: 60 s for "newListDialog", 0.5 s for
        	// "showDialogUpdate", 3 s otherwise; one newListDialog plus one other item gives 63000
        	// ms.
        	int msSleepCount = 0;
        	for (int i=0;i<runnables.length;i++) {
        		if (runnables[i].dbgMes.equals("newListDialog")) {
        			msSleepCount += 60*1000;
        		}
        		else if (runnables[i].dbgMes.equals("showDialogUpdate")) {
        			msSleepCount += 500;
        		} else {
        			msSleepCount += 3*1000;
        		}
        	}
            boolean realtime = false;
            latch = new CountDownLatch(runnables.length);
            handler.post(this);
            try {
                realtime = latch.await(msSleepCount, TimeUnit.MILLISECONDS);//待ち時間内に処理されなかったらレスポンス処理が遅いとエラーにする
            } catch ( InterruptedException e ) {
                mvLogUtil.d(LOG_TAG, "signal error:" + e);
            }
            return realtime;
        }
    }


    @Override
    public void run() {
        for (Runnable runnable : _runnables) {
            try {
                runnable.run();
            } finally {
                latch.countDown();
            }
        }
    }
}

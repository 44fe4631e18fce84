/*
 * Logging wrapper around android.util.Log whose methods write only when the LOG_ON constant is
 * true. Since it is false, every call does nothing and returns 0.
 */
package com.vellafen.rider_bj;

import android.util.Log;

public class mvLogUtil
{
    public static final boolean LOG_ON = false;
    public static int d(String tag,String msg)
    {
    	if(LOG_ON)
   		 Log.d(tag, msg);
    	return 0;
    }
    //! verbose
    public static int v(String tag,String msg)
    {
    	if(LOG_ON)
    		Log.v(tag, msg);
    	return 0;
    }
    //! エラー表示
    public static int e(String tag,String msg)
    {
    	if(LOG_ON)
    		Log.e(tag, msg);
    	return 0;
    }
    //! インフォメーション
    public static int i(String tag,String msg)
    {
    	if(LOG_ON)
    		Log.i(tag, msg);
    	return 0;
    }
    //! ワーニング
    public static int w(String tag,String msg)
    {
    	if(LOG_ON)
    		Log.w(tag, msg);
    	return 0;
    }
    //! 例外ログ
    public static int logException(Exception e)
    {
    	// Ignores the exception and returns 0 whatever LOG_ON is.
    	return 0;
    }
}

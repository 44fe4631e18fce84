/*
 * Walks a parsed JSON document with a cursor held in static fields shared by every caller, so one
 * document is navigated at a time. setJSONObject loads a root and resets the cursor. setSubJson,
 * setJSONArray, setJSONArrayIndex and setJSON2Array move the cursor deeper, and the getters read
 * wherever it points. setRootJsonObject and backSubJson move it back up. Failed lookups return 0
 * or null instead of throwing.
 */
package com.vellafen.rider_bj;

import com.vellafen.rider_bj.util.UtilMvLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class baseAPIStruct
{
    public static int structSize = 0;
    public static String LOG_TAG="baseAPIStruct";
    ByteBufferSuport byteBuffer;
    /**
     * currentJson is what the getters read, savedJson is the parent remembered by setSubJson,
     * currentArray is the array setJSONArrayIndex indexes, and lastArray is the one
     * getJSONArrayIndexOfInt reads.
     */
    private static JSONObject rootJson = null;
    private static JSONObject currentJson = null;
    private static JSONObject savedJson = null;
    private static JSONArray currentArray = null;
    private static JSONArray lastArray = null;
    private static JSONObject arrayItem = null;
    private static JSONArray nestedArray = null;

    static String lastSetName = "";

    /**
     * Raised by any failed int or string read and cleared only by setJSONObject, so it covers
     * every such read since the last load.
     */
    static int errorFlag = 0;

    /**
     * savedJson holds one level only, so after two nested setSubJson calls this returns to the
     * middle object, not the root. With no saved parent it returns 0 and does not move.
     */
    public static int backSubJson()
    {
        int ret = 0;

        if(savedJson != null)
        {
            currentJson  = savedJson;
            ret = 1;
        }
        else
        {
            UtilMvLog.w(LOG_TAG, "saveSubJson is NULL!!");
        }
        return ret;
    }


    /**
     * A missing or non-numeric value yields 0, which callers can tell apart from a stored 0 only
     * through errorFlag.
     */
    private static int getJSInt(JSONObject js,String s)
    {
        int ret = 0;
        try
        {
            ret = js.getInt(s);
        }
        catch (JSONException e)
        {
            errorFlag = 1;
        }
        return ret;
    }

    public static int getJSON2ArrayHeight(String s)
    {
        int ret = 0;
        try
        {
            JSONArray tmpArray = currentJson.getJSONArray(s);
            ret = tmpArray.length();
        }
        catch(JSONException e)
        {

        }
        return ret;
    }

    public static int getJSON2ArrayLength(String s, int i)
    {
        int ret = 0;
        try {
            JSONArray tmpArray = currentJson.getJSONArray(s);
            JSONArray row = tmpArray.getJSONArray(i);
            ret = row.length();
        } catch (JSONException e) {

        }
        return ret;
    }

    /**
     * Reads the array chosen by setJSONArray or by the row form of setJSON2Array.
     */
    public static int getJSONArrayIndexOfInt(int index)
    {
        int ret = 0;
        try
        {
            ret = lastArray.getInt(index);
            UtilMvLog.d(LOG_TAG,"getJSONArrayIndexOfInt:"+lastSetName+" index:"+index+"INT["+ret+"]");
        }
        catch (JSONException e)
        {
            UtilMvLog.d(LOG_TAG,"getJSONArrayIndexOfInt not miss:"+index + "  last setname:" + lastSetName);
        }

        return ret;
    }

    public static int getJSONInt(String s)
    {
        int ret = getJSInt(currentJson,s);
        UtilMvLog.d(LOG_TAG, "GET JSON INT:" + s + " R:" + ret);
        return ret;
    }

    public static String getJSONString(String s)
    {
        String ret = getJSString(currentJson,s);
        UtilMvLog.d(LOG_TAG, "GET  JSON STRING:" + s + " STR:" + ret);
        return ret;
    }

    private static String getJSString(JSONObject js, String s)
    {
        String ret = null;
        try
        {
            ret = js.getString(s);
        }
        catch (JSONException e)
        {
            errorFlag = 1;
        }
        return ret;
    }

    /**
     * With index2 negative, row index of array s becomes the current array and its length is
     * returned. Otherwise currentJson moves to the object at [index][index2] and 1 is returned,
     * without updating savedJson. A miss returns 0 and leaves currentJson and currentArray as they
     * were.
     */
    public static int setJSON2Array(String s,int index, int index2)
    {
        int ret = 1;

        try
        {
            if(index2 < 0)
            {
                JSONArray tmpArray = currentJson.getJSONArray(s);
                currentArray = tmpArray.getJSONArray(index);
                lastArray = currentArray;
                lastSetName = s;
                ret = currentArray.length();
                UtilMvLog.d(LOG_TAG, "setJSONArray:" + s + "[[{   length:" + ret);
            }
            else
            {
                JSONArray  outerArray = currentJson.getJSONArray(s);
                nestedArray =  outerArray.getJSONArray(index);
                currentJson = nestedArray.getJSONObject(index2);
            }
        }
        catch(JSONException e)
        {
            UtilMvLog.d(LOG_TAG, "setJSONArray not found:" + s + "index:"+index+":"+index2 + "  last setname:"+lastSetName);
            ret = 0;
        }

        return ret;
    }

    public static int setJSONArray(String s)
    {
        int ret = 0;
        try
        {
            currentArray = currentJson.getJSONArray(s);
            lastArray = currentArray;
            lastSetName = s;
            ret = currentArray.length();
            UtilMvLog.d(LOG_TAG,"setJSONArray:"+s+"   length:"+ret);
        }
        catch (JSONException e)
        {
            UtilMvLog.d(LOG_TAG, "setJSONArray not found:" + s + "  last setname:" + lastSetName);
        }

        return ret;
    }

    /**
     * setJSONArray must run first to choose currentArray; an out-of-range index returns 0 and
     * keeps currentJson where it was.
     */
    public static int setJSONArrayIndex(int i)
    {
        int ret = 0;
        try
        {
            arrayItem = (JSONObject) currentArray.get(i);
            currentJson = arrayItem;
            ret = 1;
            UtilMvLog.d(LOG_TAG, "setJSONArrayIndex:" + lastSetName + " index:" + i);

        }
        catch (JSONException e)
        {
            UtilMvLog.d(LOG_TAG, "setJSONArrayIndex not found:" + i + "  last setname:" + lastSetName);
        }

        return ret;
    }


    /**
     * Every cursor and errorFlag are cleared before logging, so navigation state from a previous
     * document does not carry into the new one.
     */
    public static void setJSONObject(JSONObject js)
    {
        rootJson = js;
        currentJson = js;
        savedJson = null;
        currentArray = null;
        lastArray = null;
        arrayItem = null;
        nestedArray = null;
        errorFlag = 0;
        if(js != null)
        {
            String s = rootJson.toString();

            // log the root JSON in 1024-character chunks
            int i = 1;
            // For a 2500-character string the loop logs [0,1024) and [1024,2048), then stops with
            // i = 3. The tail line prints 3 and post-decrements i to 2, so it logs [2048,2500). A
            // string of 1024 or fewer characters skips the loop and is logged whole.
            while(s.length() - (1024 * i) > 0)
            {
                UtilMvLog.d(LOG_TAG, "RootJson:" + i + ":" + s.substring((i - 1) * 1024, (1024 * i )));
                i++;
            }

            if(i == 1)
                UtilMvLog.d(LOG_TAG, "RootJson:" + s);
            else
                UtilMvLog.d(LOG_TAG, "RootJson:" + i-- + ":" + s.substring((i) * 1024, s.length()));
        }
    }

    public static void setRootJsonObject()
    {
        currentJson = rootJson;
    }

    public static void setStructSize(int size)
    {
        structSize = size;
        UtilMvLog.i(LOG_TAG,"SET BUFFER SIZE:"+size);
    }

    /**
     * savedJson is overwritten before the lookup, so a miss still replaces it with the unchanged
     * current object.
     */
    public static int setSubJson(String name)
    {
        int ret = 0;

        UtilMvLog.i(LOG_TAG,"setSubJson:"+name);
        try
        {
            savedJson = currentJson;
            currentJson = currentJson.getJSONObject(name);
            ret = 1;
        }
        catch (JSONException e)
        {
            UtilMvLog.w(LOG_TAG, "setSubJson Miss!!:" + name);
        }

        return ret;
    }

    /**
     * Checks only that key s exists in currentJson; the cursor and errorFlag stay untouched.
     */
    public static int testJSONParam(String s)
    {
        int ret = 0;
        try
        {
            currentJson.get(s);

            // JSONに存在する
            UtilMvLog.i(LOG_TAG, "OK testJSONParam:" + s);
            ret = 1;
        }
        catch (JSONException e)
        {
            UtilMvLog.i(LOG_TAG, "FAILD testJSONParam:" + s);

            // JSONには存在しない
        }

        return ret;
    }
}

/*
 * Fills a direct ByteBuffer of fixed size and byte order as a fixed-layout record, writing ints,
 * floats and fixed-width strings at a running index. Values can come from a JSONObject given to
 * setJson. A slot is skipped rather than written when its key is missing, when the value is at or
 * above its default, or when no JSON is set, so every later field keeps its offset.
 */
package com.vellafen.rider_bj;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class ByteBufferSuport {
    final private int elementSize = 8;
    private ByteBuffer buffer;
    private int maxSize;
    /**
     * Offset of the next write; every put here is absolute, so the buffer's own position never
     * moves.
     */
    private int index = 0;
    private int floatSize = 4;
    private int intSize = 4;
    private int byteSize = 1;
    private static String LOG_TAG = "ByteBufferSuport";
    private JSONObject json = null;

    ByteBufferSuport(int size, ByteOrder order) {
        buffer = ByteBuffer.allocateDirect(size);
        buffer.order(order);
        index = 0;
        maxSize = size;
    }

    private void advance(int size) {
        index += size;
        // Passing maxSize is only logged and the index still moves; a later absolute put beyond
        // capacity throws IndexOutOfBoundsException from the buffer.
        if (index > maxSize) {
            mvLogUtil.e(LOG_TAG,"set max INDEX;" + index + " maxSIZE:" + maxSize);
        }
    }
    void putFloat(final float value) {
        if (buffer != null) {
            buffer.putFloat(index, value);
            advance(floatSize);
        }
    }

    //String
    void putStringOrSkip(final String key, final int size, int value, int defaultVal) {
        // Writes only when value is below defaultVal and JSON is set: with value 3 and default 5
        // the key's string is written, while with value 5 the index skips size bytes.
        if (value >= defaultVal || json == null) {
            advance(byteSize * size);
        } else {
            putJsonString(key, size);
        }
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    //Integer
    void putIntFromJson(String key) {
        try {
            mvLogUtil.i(LOG_TAG, "putInt:" + key);
            putInt(json.getInt(key));
        } catch (JSONException e) {
            mvLogUtil.logException(e);
            advance(intSize);
        }
    }
    void skipInt(String key) {
        advance(intSize);
    }

    void putInt(final int value) {
        if (buffer != null) {
            buffer.putInt(index, value);
            advance(intSize);
            mvLogUtil.i(LOG_TAG, "putInt:" + value);
        }
    }
    /**
     * Writes at most size bytes from the current index but always advances by size, so the slot
     * width is fixed. "abc" in a 16-byte slot moves the index by 16.
     */
    void putBytes(final byte[] bytes, final int size) {
        int idx = index;
        for (int i=0; i < bytes.length && i < size; i++) {
            buffer.put(idx, bytes[i]);
            idx += byteSize;
            assert idx <= index + size;
        }
        advance(size);
    }

    public int getIndex() {
        return index;
    }


    void putIntOrSkip(String key, int value, int defaultVal) {
        if (value >= defaultVal || json == null) {
            advance(intSize);
        }else {
            putIntFromJson(key);
        }
    }
    void putString(final String value, final int size) {
        mvLogUtil.i(LOG_TAG, "putString:" + value);
        // getBytes uses the platform default charset, so size counts encoded bytes, not
        // characters.
        putBytes(value.getBytes(), size);
    }
    void putJsonString(String key, final int size) {
        try {
            mvLogUtil.i(LOG_TAG, "putJString:" + key);
            putString(json.getString(key), size);
        } catch (JSONException e) {
            mvLogUtil.logException(e);
            advance(byteSize * size);
        }
    }
    void skipString(String key, final int size) {
        advance(byteSize * size);
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

}

/*
 * Exposes the bytes already written into a ByteBuffer as an InputStream. The constructor flips the
 * buffer by hand, so it must receive a buffer right after writing. Reads consume the shared
 * buffer, and reset rewinds it to the start.
 */
package com.vellafen.rider_bj.util;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferWrapedInputStream extends InputStream {
    
    ByteBuffer buf;
    
    public ByteBufferWrapedInputStream(ByteBuffer buf)
    {
        buf.limit(buf.position());
        buf.position(0);
        this.buf = buf;
    }
    public int available(){
        return buf.remaining();
    }

    /**
     * Masking with 0xff turns byte -1 into 255, leaving -1 free to mean end of stream.
     */
    public int read(){
        return (!buf.hasRemaining())?-1:buf.get() & 0xff;
    }

    public int read(byte[] bytes){
        if (!buf.hasRemaining()) {
        	return -1;
        } else {
        	int sz = Math.min(bytes.length, buf.remaining());
        	buf.get(bytes,0,sz);
        	return sz;
        }
    }

    public int read(byte[] bytes,int off,int len){
        if (!buf.hasRemaining()) {
        	return -1;
        } else {
        	int sz = Math.min(len, buf.remaining());
        	buf.get(bytes,off,sz);
        	return sz;
        }
    }

    public void reset(){
        buf.position(0);
    }
}

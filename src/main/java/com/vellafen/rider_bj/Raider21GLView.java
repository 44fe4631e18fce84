/*
 * Sets up the game's GL surface and keeps, in static fields, the texture table and font texture
 * the engine draws with, so they are shared by every view instance. The constructor picks an
 * RGBA8888 or RGB565 config, resets the texture manager with the context and installs
 * GameRenderer. A surface change after the first init counts as a lost context: reloadCounter
 * grows and GameRenderer's reloadCountdown is armed. The instance methods the engine calls forward
 * to textureManager or to the font texture, and touches are forwarded to native input.
 */
package com.vellafen.rider_bj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.view.MotionEvent;

import com.vellafen.rider_bj.util.UtilMvLog;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GL view. It owns the textures and the font texture that the engine draws with, and
 * hands touches to the engine.
 */
public class Raider21GLView extends GLSurfaceView
{
	public static final String TAG = "Raider21GLView";

	/**
	 * Term replaces these with a fresh manager and no font texture.
	 */
	static TextureManager textureManager = new TextureManager();
	static FontTextureOnJava fontTexture = null;
	/**
	 * Counts the GL contexts lost since start; the engine receives it with every step.
	 */
	static int reloadCounter = 0;

	public Raider21GLView( Context context, boolean translucent, int depth, int stencil )
	{
		super( context );
		// Translucent needs an alpha channel, so 8 bits per channel; otherwise 16-bit RGB565 with
		// no alpha, both with the caller's depth and stencil sizes.
		if( translucent )
		{
			getHolder().setFormat( PixelFormat.TRANSLUCENT );
			setEGLConfigChooser( new EglConfigChooser( 8, 8, 8, 8, depth, stencil ) );
		}
		else
		{
			setEGLConfigChooser( new EglConfigChooser( 5, 6, 5, 0, depth, stencil ) );
		}
		textureManager.reset( context );
		setRenderer( new GameRenderer() );
	}

	static void step( GL10 gl )
	{
		// Clears colour and depth each frame, so nothing drawn in the previous frame survives.
		gl.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
	}

	static void onSurfaceChanged( GL10 gl, int width, int height )
	{
		gl.glViewport( 0, 0, width, height );
		// Any surface after the first comes with a new GL context: the textures are gone.
		if( !GameRenderer.needsInit )
		{
			// The first loss gives reloadCounter 1, the next 2; nothing shown resets it, not even
			// Term.
			reloadCounter++;
			GameRenderer.reloadCountdown = 2;
			UtilMvLog.d( TAG, String.format( "GL context lost, reload %d", reloadCounter ) );
		}
	}

	/**
	 * Loads the named image from the app's files into a new texture. An image that cannot be
	 * decoded gives texture 0 with size 0.
	 */
	static TextureInfo doLoadTexture( GL10 gl, Context context, String fileName )
	{
		Bitmap bitmap = dialogCenter.getBitMap( fileName, context );
		if( bitmap == null )
		{
			UtilMvLog.e( TAG, "no texture image : " + fileName );
			return new TextureInfo( 0, 0, 0 );
		}
		// glGenTextures writes one fresh texture name into ids[0].
		int[] ids = new int[1];
		gl.glGenTextures( 1, ids, 0 );
		gl.glBindTexture( GL10.GL_TEXTURE_2D, ids[0] );
		// Linear filtering for both directions and no mipmaps are generated, so the min filter
		// must not be a mipmap mode or the texture would be incomplete.
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
		GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, bitmap, 0 );
		TextureInfo info = new TextureInfo( ids[0], bitmap.getWidth(), bitmap.getHeight() );
		// Recycled only after getWidth and getHeight were read on the line above; the uploaded
		// pixels live on the GL side.
		bitmap.recycle();
		return info;
	}

	static void doDeleteTexture( GL10 gl, Context context, int textureId )
	{
		// GL ignores 0 and unknown names here, so the 0 returned for an undecodable image is
		// passed without effect.
		gl.glDeleteTextures( 1, new int[] { textureId }, 0 );
	}

	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		// getActionMasked strips the pointer index, so a second finger's ACTION_POINTER_UP is not
		// UP and falls through to the loop.
		int action = event.getActionMasked();
		if( action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL )
		{
			// A final lift or a cancel releases all touches at once, with the same view size the
			// set call passes.
			Raider21Natives.GameInputReleaseTouches( getWidth(), getHeight() );
			return true;
		}
		// Every pointer, moved or not, is resent on each event with its index i as slot: two
		// fingers give slots 0 and 1.
		for( int i = 0; i < event.getPointerCount(); i++ )
		{
			Raider21Natives.GameInputSetTouches( i, event.getX( i ), event.getY( i ), getWidth(), getHeight() );
		}
		return true;
	}

	public int getReloadCounter()
	{
		return reloadCounter;
	}

	public int getTextureID( int index )
	{
		return textureManager.getTextureID( index );
	}

	public int getTextureWidth( int index )
	{
		return textureManager.getTextureWidth( index );
	}

	public int getTextureHeight( int index )
	{
		return textureManager.getTextureHeight( index );
	}

	public int loadTexture( String fileName )
	{
		return textureManager.loadTexture( fileName );
	}

	public boolean removeTexture( int index )
	{
		return textureManager.removeTexture( index );
	}

	/**
	 * The engine binds the font texture before it calls these two.
	 */
	public void CreateTextBuffer( FontTextureOnJava texture, int width, int height )
	{
		// Uses the GL stored in GameRenderer.gl rather than one passed in.
		texture.init( GameRenderer.gl, width, height );
	}

	public void fontTexSubImage2D( FontTextureOnJava texture )
	{
		texture.updateTexture( GameRenderer.gl );
	}

	public void setFontTexture( FontTextureOnJava texture )
	{
		fontTexture = texture;
	}

	public void Term()
	{
		// Term itself makes no GL calls; a later view constructor calls reset with a context on
		// the new manager.
		textureManager = new TextureManager();
		fontTexture = null;
	}
}

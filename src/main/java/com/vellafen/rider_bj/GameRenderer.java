/*
 * Drives the game on each GL frame and passes surface callbacks on to the native side and the GL
 * view. The first onSurfaceChanged runs native initialization and clears needsInit. After that,
 * each frame steps the view and native code unless a texture reload countdown is running. The GL
 * object from the latest callback is kept in a static field so that texture loading in other
 * classes can reach it.
 */
package com.vellafen.rider_bj;

import android.opengl.GLSurfaceView;

import com.vellafen.rider_bj.util.UtilMvLog;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GameRenderer
	implements GLSurfaceView.Renderer
{

	
	/**
	 * Static and shared by all callers; native init runs only while it is true, and it is cleared
	 * at the end of the first onSurfaceChanged.
	 */
	public static boolean needsInit = true;
	/**
	 * Frames to wait before reloading textures. While it is positive, a frame only counts it down,
	 * and the frame that brings it to 0 reloads all textures and the font texture. Setting it to 2
	 * makes the next frame idle and the one after reload, with no game step in either frame.
	 */
	public static int reloadCountdown = 0;
	
	public static GL10 gl;
	
	 public GameRenderer()
	 {
		 UtilMvLog.d( Raider21GLView.TAG, String.format("Raider21GLView.Renderer constructor") );
	 }

	 
     // レンダリング.
     @Override
	public void onDrawFrame(GL10 gl)
	{
    	Raider21Natives.initDialog();
    	
    	GameRenderer.gl = gl;
    	
		if( reloadCountdown > 0 )
		{
			if( --reloadCountdown == 0 )
			{
				Raider21GLView.textureManager.reloadAllTextures();
				Raider21GLView.fontTexture.onResume();
			}
		}
		else
		{
			Raider21GLView.step( gl );

			Raider21Natives.DrawOutScreen();

			if( !Raider21Activity.screenLocked )
			{
				if( !needsInit )
				{
					// Sound resume steps are skipped until the surface has been set up once.
					Raider21Activity.ResumeSound_Step();
				}

				Raider21Natives.step( Raider21GLView.reloadCounter );
			}
			else
			{
				// While the screen lock is on, the game is not stepped; the lock state is polled
				// on each frame until it clears.
				Raider21Activity.screenLocked = Raider21Activity.IsScreenLock();
			}

			// The progress dialog is dismissed on the first frame that gets this far, which is
			// after any reload countdown has finished.
			if( Raider21Activity.progressDialog != null )
			{
				Raider21Activity.progressDialog.dismiss();
				Raider21Activity.progressDialog = null;
			}
		}
	}
     
    public void onSurfaceChanged(GL10 gl, int width, int height) 
    {
    	UtilMvLog.d(Raider21GLView.TAG,	"onSurfaceChanged");

    	// virtual screen metrics, computed but not used further
    	float viewportW = width;
    	float viewportH = height;
        float vpRatio = viewportH / viewportW;
    	float virtualW;
    	float virtualH;
    	float scale;

    	// Screens narrower than 2:3 are fitted to 640 wide. For example, 480x960 gives scale 4/3,
    	// and since 2.0 exceeds both 16:9 limits, virtualH is 1137.8. Wider screens are fitted to
    	// 960 high, with virtualW capped at 720.
    	if( viewportW / viewportH <= 640.0f / 960.0f ) 
    	{
    		scale = 640.0f / viewportW;

    		if (viewportH / viewportW > 1.7777778f)
    		{				            
    			virtualH = 1.7777778f * 640.0f;
    			if (vpRatio <= 1.7791667f) 
    			{
    				virtualH = viewportH * 640.0f / viewportW;
    			}
    		}
    		else 
    		{
    			virtualH = viewportH * 640.0f / viewportW;
    		}

			float touchScale = viewportW / 640.0f;
    		virtualW = 640.0f;
    	}
    	else 
    	{
    		scale = 960.0f / viewportH;

    		if( viewportW / viewportH > 0.75f ) 
    		{
    			virtualW = 960.0f * 0.75f;
    		}
    		else 
    		{
    			virtualW = viewportW * scale;
    		}

    		float ofsX = -(virtualW - 640.0f) / 2.0f;
			float touchScale = viewportH / 960.0f;
    		virtualH = 960.0f;
    	}

    	int vWidth = (int)(virtualW / scale);
    	int vHeight = (int)(virtualH / scale);

    	float aspect = virtualH / virtualW;

    	int viewportHeight = (int)viewportH;
    	int viewportWidth = (int)viewportW;
        

        UtilMvLog.d(Raider21GLView.TAG, String.format("Renderer onSurfaceChanged"));
        GameRenderer.gl = gl;

        if( needsInit )
        {
	        // Native init receives the real surface size, not the virtual metrics above.
	        Raider21Natives.init( width, height );
        }
        
		Raider21GLView.onSurfaceChanged(gl, width, height);
		
		needsInit = false;
		
		// The lock state is refreshed on each surface change, so the frame loop knows whether to
		// step the game.
		Raider21Activity.screenLocked = Raider21Activity.IsScreenLock();
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) 
    {
        UtilMvLog.d(Raider21GLView.TAG, String.format("Renderer onSurfaceCreated"));
        GameRenderer.gl = gl;
    }
}

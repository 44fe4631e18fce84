/*
 * Picks the EGL framebuffer config for the GL surface. chooseConfig asks EGL how many configs meet
 * configSpec, fetches them, and passes the array to findMatchingConfig, which checks each one
 * against the sizes given to the constructor. The chosen config's attributes are then written to
 * the warning log. Attribute reads go through getConfigAttrib, which falls back to 0 when a query
 * fails.
 */
package com.vellafen.rider_bj;

import android.opengl.GLSurfaceView;

import com.vellafen.rider_bj.util.UtilMvLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Takes the first config with at least the requested depth and stencil and exactly the requested
 * RGBA sizes; without one, the first with that depth and stencil, else the first config.
 */
class EglConfigChooser
	implements GLSurfaceView.EGLConfigChooser
{
	/**
	 * Requested sizes in bits: depth and stencil are minimums, while the four color sizes must
	 * match exactly.
	 */
	protected int redSize, greenSize, blueSize, depthSize, stencilSize, alphaSize;
	private static int EGL_OPENGL_ES2_BIT = 4;
	/**
	 * EGL_NONE alone is an empty attribute list, so EGL applies only its default selection rules
	 * and the requested sizes are checked in Java afterwards.
	 */
	private static int[] configSpec = { EGL10.EGL_NONE };
	/**
	 * Shared one-element output buffer for getConfigAttrib; each query overwrites it.
	 */
	private int[] value = new int[1];


	public EglConfigChooser( int r, int g, int b, int a, int depth, int stencil ) 
    {
		redSize = r;
        greenSize = g;
        blueSize = b;
        alphaSize = a;

        depthSize = depth;
        stencilSize = stencil;
	}
    
	private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) 
    {
		// A failed query yields defaultValue, which every caller here passes as 0, so an
		// unreadable depth fails any nonzero depth request.
		return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : defaultValue;
	}

	private void printConfig(EGL10 egl, EGLDisplay display, EGLConfig config) 
    {
		// attributes and names are parallel arrays: names[i] labels attributes[i], so an entry
		// added to one must be added to the other at the same position.
		int[] attributes = {EGL10.EGL_BUFFER_SIZE, EGL10.EGL_ALPHA_SIZE, EGL10.EGL_BLUE_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_RED_SIZE, EGL10.EGL_DEPTH_SIZE, EGL10.EGL_STENCIL_SIZE, EGL10.EGL_CONFIG_CAVEAT, EGL10.EGL_CONFIG_ID, EGL10.EGL_LEVEL, EGL10.EGL_MAX_PBUFFER_HEIGHT, EGL10.EGL_MAX_PBUFFER_PIXELS,
				EGL10.EGL_MAX_PBUFFER_WIDTH, EGL10.EGL_NATIVE_RENDERABLE, EGL10.EGL_NATIVE_VISUAL_ID, EGL10.EGL_NATIVE_VISUAL_TYPE, 12336, EGL10.EGL_SAMPLES, EGL10.EGL_SAMPLE_BUFFERS, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_TRANSPARENT_TYPE, EGL10.EGL_TRANSPARENT_RED_VALUE, EGL10.EGL_TRANSPARENT_GREEN_VALUE,
				EGL10.EGL_TRANSPARENT_BLUE_VALUE, 12345, 12346, 12347, 12348, EGL10.EGL_LUMINANCE_SIZE, EGL10.EGL_ALPHA_MASK_SIZE, EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RENDERABLE_TYPE,
				12354    };
		String[] names = {"EGL_BUFFER_SIZE","EGL_ALPHA_SIZE","EGL_BLUE_SIZE","EGL_GREEN_SIZE","EGL_RED_SIZE","EGL_DEPTH_SIZE","EGL_STENCIL_SIZE","EGL_CONFIG_CAVEAT","EGL_CONFIG_ID","EGL_LEVEL","EGL_MAX_PBUFFER_HEIGHT","EGL_MAX_PBUFFER_PIXELS",
				"EGL_MAX_PBUFFER_WIDTH","EGL_NATIVE_RENDERABLE","EGL_NATIVE_VISUAL_ID","EGL_NATIVE_VISUAL_TYPE","EGL_PRESERVED_RESOURCES","EGL_SAMPLES","EGL_SAMPLE_BUFFERS","EGL_SURFACE_TYPE","EGL_TRANSPARENT_TYPE","EGL_TRANSPARENT_RED_VALUE","EGL_TRANSPARENT_GREEN_VALUE",
				"EGL_TRANSPARENT_BLUE_VALUE","EGL_BIND_TO_TEXTURE_RGB","EGL_BIND_TO_TEXTURE_RGBA","EGL_MIN_SWAP_INTERVAL","EGL_MAX_SWAP_INTERVAL","EGL_LUMINANCE_SIZE","EGL_ALPHA_MASK_SIZE","EGL_COLOR_BUFFER_TYPE","EGL_RENDERABLE_TYPE",
				"EGL_CONFORMANT"      };
		int[] value = new int[1];
		for (int i = 0; i < attributes.length; i++) 
        {
			int attribute = attributes[i];
			String name = names[i];
			// A failed query leaves an error set in EGL; the else branch reads errors until
			// EGL_SUCCESS so that it does not surface in a later eglGetError call.
			if ( egl.eglGetConfigAttrib(display, config, attribute, value)) 
            {
				UtilMvLog.w(Raider21GLView.TAG, String.format("  %s: %d\n", name, value[0]));
			} 
            else 
            {
				// drain the EGL error queue
				while (egl.eglGetError() != EGL10.EGL_SUCCESS);
			}
		}
	}

	/**
	 * Logs the number of configs, then each config with its index, using printConfig for the
	 * attribute dump.
	 */
	private void printConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) 
    {
		int numConfigs = configs.length;
		UtilMvLog.w(Raider21GLView.TAG, String.format("%d configurations", numConfigs));
		for (int i = 0; i < numConfigs; i++) 
        {
			UtilMvLog.w(Raider21GLView.TAG, String.format("Configuration %d:\n", i));
			printConfig(egl, display, configs[i]);
		}
	}

	/**
	 * Exact color match: asking for 5/6/5/0 skips an 8/8/8/8 config. If no color matches, the
	 * first config with the depth and stencil is returned, else the first config.
	 */
	public EGLConfig findMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) 
    {
		EGLConfig closest = null;
		for (EGLConfig config : configs) 
        {
			int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
			int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);

			// For example, asking for 8/8/8/8 with depth 16 and stencil 0 among [5/6/5/0 depth 16,
			// 8/8/8/8 depth 24]: the first passes this test but not the color test and becomes
			// closest; the second matches exactly and is returned.
			if ((d >= depthSize) && (s >= stencilSize)) 
            {
				int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
				int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
				int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
				int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
				if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)) 
                {
					return config;
				}
				// Only the first config that meets depth and stencil is kept as the fallback, not
				// the one whose colors come nearest.
				if (closest == null)
				{
					closest = config;
				}
			}
		}

		// configs[0] is the last resort when no config meets depth and stencil; chooseConfig
		// always passes an array with at least one element.
		return (closest != null) ? closest : configs[0];
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) 
    {
		int[] num_config = new int[1];
		// This first call passes a null array and a size of 0 only to learn how many configs
		// match.
		egl.eglChooseConfig(display, configSpec, null, 0, num_config);

		int numConfigs = num_config[0];

		if (numConfigs <= 0) 
        {
			throw new IllegalArgumentException("No configs match configSpec");
		}

		EGLConfig[] configs = new EGLConfig[numConfigs];
		// The second call fills an array of exactly the size reported by the first.
		egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);
		// Never null: without an exact match it is the closest candidate.
		EGLConfig config = findMatchingConfig(egl, display, configs);
		UtilMvLog.w(Raider21GLView.TAG, String.format("Selected Configuration :\n"));
		printConfig(egl, display, config);
		return config;
	}
}

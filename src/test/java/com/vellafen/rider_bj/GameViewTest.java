/*
 * Tests the GL render loop, texture and font-texture calls made through Engine.call, touch routing
 * from the root dialog, and EGL config choice, under Robolectric. Before each test a fresh
 * activity is started, EngineLog is cleared and the renderer gets surface-created and
 * surface-changed at 640x960 on a recording GL10, so the first onDrawFrame goes through init.
 * EngineLog collects one text line per call made to the engine side, and the tests compare those
 * lines or check the GL call names.
 */
package com.vellafen.rider_bj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {
	/**
	 * Names of every GL10 method called on gl, in call order; texturesLoadAndTheirSlotsAreReused
	 * looks for glDeleteTextures here.
	 */
	private final List<String> glCalls = new ArrayList<String>();
	private final GL10 gl = fakeGl(glCalls);
	/**
	 * JUnit makes a new test instance per test method, so each test gets its own renderer, fake GL
	 * and call list.
	 */
	private final GameRenderer renderer = new GameRenderer();

	/** A GL10 that records the names of the calls it gets and hands out texture ids 1, 2, 3... */
	static GL10 fakeGl(List<String> calls) {
		// A one-element array, because the lambda may only capture effectively final locals; ids
		// start at 1 and only grow for the life of this proxy.
		int[] lastId = { 0 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			calls.add(method.getName());
			// glGenTextures(n, textures, offset) gets one new id written to textures[offset] per
			// call.
			if (method.getName().equals("glGenTextures")) {
				((int[]) args[1])[(Integer) args[2]] = ++lastId[0];
			}
			// Methods returning int answer 0, so glGetError reports GL_NO_ERROR; all other calls,
			// glGetString among them, get null.
			return method.getReturnType() == int.class ? 0 : null;
		});
	}

	@Before
	public void startOnANewSurface() throws Exception {
		// setup() takes the new activity through create, start and resume.
		Robolectric.buildActivity(Raider21Activity.class).setup();
		// Cleared after startup, so the first frame's expected lines begin with init.
		EngineLog.clear();
		// needsInit is static and outlives the previous test, so it is forced back to true for the
		// first frame to run init again.
		GameRenderer.needsInit = true;
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 640, 960);
	}

	@Test
	public void renderLoopStepsAndReloadsAfterALostContext() throws Exception {
		// Read before drawing, because the first step line carries the current reload count.
		int reloads = Raider21GLView.reloadCounter;
		// The first frame logs init with the 640x960 surface size, initDialog, DrawOutScreen and
		// one step tagged with the reload count.
		renderer.onDrawFrame(gl);
		assertEquals(Arrays.asList("init 640 960", "initDialog", "DrawOutScreen", "step " + reloads), EngineLog.lines());

		// A font buffer and a loaded texture give the reload something to restore; lostId is that
		// texture's GL id before the loss.
		Engine.call("OnFontTex_CreateTextBuffer", 64, 32);
		int handle = (Integer) Engine.call("OnLoadTexture", "0199_cmn_num_s01.png");
		int lostId = (Integer) Engine.call("OnGetTextureID", handle);
		EngineLog.clear();
		// A second onSurfaceChanged on the same renderer acts as a lost context: the reload
		// counter rises by one.
		renderer.onSurfaceChanged(gl, 640, 960);
		assertEquals(reloads + 1, Engine.call("OnGetReloadCounter"));
		renderer.onDrawFrame(gl);
		renderer.onDrawFrame(gl);
		// The two frames after the loss run neither step nor init; in them the font texture is
		// resumed exactly once.
		assertTrue(EngineLog.calls("step").isEmpty());
		assertTrue(EngineLog.calls("init").isEmpty());
		assertEquals(1, EngineLog.calls("JniFontTextureOnResume").size());
		// The fake GL hands out ever larger ids, so an id above lostId shows the texture was
		// generated again, and its width of 14 shows it was reloaded from the same image.
		assertTrue((Integer) Engine.call("OnGetTextureID", handle) > lostId);
		assertEquals(14, Engine.call("OnGetTextureWidth", handle));
		// The third frame steps again, now tagged with the new count.
		renderer.onDrawFrame(gl);
		assertEquals(Arrays.asList("step " + (reloads + 1)), EngineLog.calls("step"));
	}

	@Test
	public void texturesLoadAndTheirSlotsAreReused() throws Exception {
		// Handles are slot numbers: two loads in a row take neighbouring slots.
		int first = (Integer) Engine.call("OnLoadTexture", "0199_cmn_num_s01.png");
		int second = (Integer) Engine.call("OnLoadTexture", "0199_frame_parts_05.png");
		assertEquals(first + 1, second);
		assertEquals(14, Engine.call("OnGetTextureWidth", first));
		assertEquals(20, Engine.call("OnGetTextureHeight", first));
		assertEquals(44, Engine.call("OnGetTextureWidth", second));
		assertTrue((Integer) Engine.call("OnGetTextureID", first) > 0);

		// Removing frees both the GL texture and the slot; the removed handle then reads -1 and a
		// second removal answers false.
		assertTrue((Boolean) Engine.call("OnRemoveTexture", first));
		assertTrue(glCalls.contains("glDeleteTextures"));
		assertEquals(-1, Engine.call("OnGetTextureID", first));
		assertFalse((Boolean) Engine.call("OnRemoveTexture", first));
		// The next load takes the freed slot, so its handle equals first.
		assertEquals(first, Engine.call("OnLoadTexture", "0199_cmn_num_s02.png"));

		// A file that is not there still gets a handle, but its id and width read 0, unlike the -1
		// of a removed slot.
		int missing = (Integer) Engine.call("OnLoadTexture", "no_such_image.png");
		assertEquals(0, Engine.call("OnGetTextureID", missing));
		assertEquals(0, Engine.call("OnGetTextureWidth", missing));
	}

	@Test
	public void fontTextureDrawsAndMeasuresText() throws Exception {
		Engine.call("OnFontTex_CreateTextBuffer", 256, 128);
		Engine.call("OnFontTex_SetFontSize", 20);
		Engine.call("OnFontTex_PreDrawBegin");
		// Two lines at size 20 give a render height of at least 40, and the measured width stays
		// inside the 256-pixel buffer.
		Engine.call("OnFontTex_DrawStringToTexture", "カード\nAB", 256, 128, 0, true);
		int width = (Integer) Engine.call("OnFontTex_GetRenderWidth");
		int height = (Integer) Engine.call("OnFontTex_GetRenderHeight");
		assertTrue(width > 20 && width < 256);
		assertTrue(height >= 40 && height < 60);
		// The bitmap is always the whole 256-wide buffer, not just the rendered area.
		Bitmap bitmap = (Bitmap) Engine.call("OnFontTex_GetBitmap");
		assertEquals(256, bitmap.getWidth());
		assertTrue(hasInk(bitmap));
		Engine.call("OnFontTex_SubImage2D");

		// A new PreDrawBegin clears the same bitmap object, so no pixel has alpha left.
		Engine.call("OnFontTex_PreDrawBegin");
		assertFalse(hasInk(bitmap));
	}

	/**
	 * True at the first pixel whose alpha is not 0; a fully transparent bitmap is scanned to its
	 * end.
	 */
	private static boolean hasInk(Bitmap bitmap) {
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void touchesOnTheRootDialogReachTheEngine() throws Exception {
		EngineLog.clear();
		long now = SystemClock.uptimeMillis();
		// Down and move each reach the engine as GameInputSetTouches with pointer 0, the touch
		// point and the GL view's size; up gives GameInputReleaseTouches with only the size.
		dialogCenter.rootDialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
		dialogCenter.rootDialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 110, 210, 0));
		dialogCenter.rootDialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 110, 210, 0));
		// The size is read from the view rather than fixed, as it is whatever Robolectric laid the
		// GL view out at.
		int w = dialogCenter.glView.getWidth();
		int h = dialogCenter.glView.getHeight();
		assertEquals(Arrays.asList("GameInputSetTouches 0 100 200 " + w + " " + h, "GameInputSetTouches 0 110 210 " + w + " " + h,
				"GameInputReleaseTouches " + w + " " + h), EngineLog.lines());

		EngineLog.clear();
		// With TOUCHE_NOT set, a down sends nothing; the state is put back to TOUCHE_OK at once
		// because it is static and the later tests expect touches to pass.
		dialogCenter.setToucheState(dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_NOT.ordinal());
		dialogCenter.rootDialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
		dialogCenter.setToucheState(dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal());
		assertTrue(EngineLog.lines().isEmpty());
	}

	/**
	 * An EGL10 that offers two 8/8/8/8 configs, the first without depth and the second with 16 bits
	 * of it. (A Proxy would start EGL10's own class, whose native part is missing here.)
	 */
	static class FakeEgl implements EGL10 {
		/**
		 * Two distinct instances, so the chooser's pick can be told apart by identity with
		 * assertSame.
		 */
		final EGLConfig shallow = new EGLConfig() {}, deep = new EGLConfig() {};
		public boolean eglChooseConfig(EGLDisplay display, int[] spec, EGLConfig[] configs, int size, int[] count) {
			// The count is set even when configs is null, so a caller can ask for the number first
			// and pass an array later.
			count[0] = 2;
			if (configs != null) {
				configs[0] = shallow;
				configs[1] = deep;
			}
			return true;
		}
		public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
			// A chooser that asks about a null entry fails the test here instead of getting
			// made-up values.
			if (config == null) {
				throw new IllegalArgumentException("config == null");
			}
			// Every attribute but depth reads 8; depth reads 16 for deep and 0 for shallow.
			value[0] = attribute != EGL10.EGL_DEPTH_SIZE ? 8 : config == deep ? 16 : 0;
			return true;
		}
		public int eglGetError() { return EGL10.EGL_SUCCESS; }
		public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
		public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
		public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
		public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
		public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
		public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
		public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] a) { return false; }
		public EGLContext eglGetCurrentContext() { return null; }
		public EGLDisplay eglGetCurrentDisplay() { return null; }
		public EGLSurface eglGetCurrentSurface(int r) { return null; }
		public EGLDisplay eglGetDisplay(Object d) { return null; }
		public boolean eglInitialize(EGLDisplay d, int[] v) { return false; }
		public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { return false; }
		public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
		public String eglQueryString(EGLDisplay d, int n) { return null; }
		public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
		public boolean eglReleaseThread() { return false; }
		public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglTerminate(EGLDisplay d) { return false; }
		public boolean eglWaitGL() { return false; }
		public boolean eglWaitNative(int e, Object b) { return false; }
	}

	@Test
	public void configChooserTakesAConfigWithEnoughDepthWhenNoColourSizesMatch() {
		FakeEgl egl = new FakeEgl();
		// Neither config has the asked 5/6/5 colour sizes, since all channels read 8, so deep is
		// expected because its 16 depth bits, unlike shallow's 0, cover what is asked.
		assertSame(egl.deep, new EglConfigChooser(5, 6, 5, 0, 8, 0).chooseConfig(egl, new EGLDisplay() {}));
	}
}

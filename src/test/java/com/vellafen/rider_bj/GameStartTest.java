/*
 * Starts Raider21Activity under Robolectric and checks the start-up view tree, the exit prompt on
 * the back key, the resume path that waits for drawn frames before telling the engine, a sound
 * replayed after pause, the crash handler, and the device queries and store link.
 * Raider21Activity, GameRenderer and dialogCenter keep statics across tests, so the tests that
 * depend on them set or reset them before they start the activity.
 */
package com.vellafen.rider_bj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Test
	public void startShowsTheGameViewUnderTheRootDialog() {
		Raider21Activity activity = Robolectric.buildActivity(Raider21Activity.class).setup().get();
		assertTrue(activity.isResumed());
		RelativeLayout surface = activity.findViewById(R.id.gameSurfaceLayout);
		// The GL view is the surface layout's first child and the same instance dialogCenter
		// holds, with the root dialog showing above it.
		assertTrue(surface.getChildAt(0) instanceof Raider21GLView);
		assertSame(surface.getChildAt(0), dialogCenter.glView);
		assertTrue(dialogCenter.rootDialog.isShowing());
	}

	@Test
	public void backKeyAsksBeforeExitAndExitFinishes() throws Exception {
		Raider21Activity activity = Robolectric.buildActivity(Raider21Activity.class).setup().get();
		EngineLog.clear();
		// onKeyDown must return true so the back key is consumed, and the press logs exactly one
		// SetBackKeyState 0.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, EngineLog.calls("SetBackKeyState 0").size());
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("アプリを終了しますか？", shadowOf(exit).getMessage().toString());
		// The negative button leaves the activity running, and only the positive one finishes it.
		// Idling lets any posted finish run before each check.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		Raider21Activity second = Robolectric.buildActivity(Raider21Activity.class).setup().get();
		// OnExitApp finishes the activity started most recently, not only the first one.
		Raider21Natives.OnExitApp();
		assertTrue(second.isFinishing());
	}

	@Test
	public void resumeAfterPauseWaitsForTheNextFrameAndTellsTheEngine() throws Exception {
		// A new process: its first start.
		Raider21Activity.firstResume = true;
		// Both flags are static and are reset so this test starts like a new process.
		Raider21Activity.soundResumePending = false;
		ActivityController<Raider21Activity> controller = Robolectric.buildActivity(Raider21Activity.class).setup();
		// A progress dialog left from the start is dismissed and nulled, so the checks below see
		// only the one shown on resume.
		if (Raider21Activity.progressDialog != null) {
			Raider21Activity.progressDialog.dismiss();
			Raider21Activity.progressDialog = null;
		}
		GameRenderer renderer = new GameRenderer();
		GL10 gl = GameViewTest.fakeGl(new ArrayList<String>());
		// needsInit is static and is set again, because another test may already have turned it
		// off.
		GameRenderer.needsInit = true;
		renderer.onSurfaceChanged(gl, 640, 960);
		EngineLog.clear();
		// Twelve frames after a first start send no GameSetAppRequest, so the request below comes
		// only from the resume.
		for (int frame = 0; frame < 12; frame++) {
			renderer.onDrawFrame(gl);
		}
		assertTrue(EngineLog.calls("GameSetAppRequest").isEmpty());

		// Pause and resume show the progress dialog, and the first frame drawn after that
		// dismisses it and sets the static to null.
		controller.pause().resume();
		assertTrue(Raider21Activity.progressDialog.isShowing());
		renderer.onDrawFrame(gl);
		assertNull(Raider21Activity.progressDialog);
		// Together with the frame above, twelve frames are drawn after resume, the same count as
		// before. Only then is exactly one GameSetAppRequest 2 expected.
		for (int frame = 1; frame < 12; frame++) {
			renderer.onDrawFrame(gl);
		}
		assertEquals(List.of("GameSetAppRequest 2"), EngineLog.calls("GameSetAppRequest"));
	}

	@Test
	public void aFinishedSoundPlaysAgainAfterPauseAndResume() throws Exception {
		// Every sound is 1 s long here, so idling for 2 s below lets it finish on its own.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<Raider21Activity> controller = Robolectric.buildActivity(Raider21Activity.class).setup();
		try (FileOutputStream out = controller.get().openFileOutput("se_card.ogg", 0)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		Engine.call("OnSetSoundListParaDL", 2, 2);
		Engine.call("OnSetSoundListRecordDL", "se_card.ogg", 3, 1, 0);
		Engine.call("OnPlaySound", 3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse((Boolean) Engine.call("OnTestSound", 3));
		controller.pause().resume();
		// A sound that has finished must still play again after pause and resume.
		Engine.call("OnPlaySound", 3);
		assertTrue((Boolean) Engine.call("OnTestSound", 3));
	}

	@Test
	public void crashHandsOnAndFinishes() {
		List<Throwable> seen = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// The recording handler is installed before the activity starts, so the handler the
		// activity installs hands crashes on to it.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> seen.add(ex));
		try {
			Raider21Activity activity = Robolectric.buildActivity(Raider21Activity.class).setup().get();
			RuntimeException crash = new RuntimeException("crash");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			// Only the first crash is handed on, and it also finishes the activity; the second
			// exception is not passed to the earlier handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
			assertEquals(List.of(crash), seen);
			assertTrue(activity.isFinishing());
		} finally {
			// The previous handler is restored, so later tests run without the recorder or the
			// activity's handler.
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}

	@Test
	public void deviceQueriesAnswerWhatThePhoneHolds() {
		Context context = RuntimeEnvironment.getApplication();
		// All device values are set in the shadows before the activity starts, so they are in
		// place whenever the activity reads them.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("440101234567890");
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimSerialNumber("8981100000000000000");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("12:34:56:78:9a:bc");
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		Raider21Activity activity = Robolectric.buildActivity(Raider21Activity.class).setup().get();

		assertEquals("440101234567890", Raider21Activity.getIMSI());
		assertEquals("8981100000000000000", Raider21Activity.getICCID());
		assertEquals("12:34:56:78:9a:bc", Raider21Activity.getMacAddress());
		assertEquals("a1b2c3d4", Raider21Activity.getAndroidID());
		// The device token is expected to be 32 lowercase hexadecimal characters.
		assertTrue(Raider21Activity.getDeviceToken().matches("[0-9a-f]{32}"));

		// REQUEST_VIEW_MARKET opens the store's details page for the given package as the next
		// started activity.
		Raider21Activity.externalApllicationAccess(Raider21Activity.REQUEST_VIEW_MARKET, "com.vellafen.rider_bj");
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.vellafen.rider_bj", market.getDataString());
	}
}

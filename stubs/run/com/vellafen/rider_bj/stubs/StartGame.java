/*
 * Starts the game on this machine, where Robolectric stands in for the phone: with the game-server
 * stand-in running and the engine stand-in loaded, it launches Raider21Activity as a phone's
 * launcher would (create, start, resume) and prints what the screen then holds.
 * Run it with: mvn -q test -Dtest=StartGame -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.vellafen.rider_bj.stubs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.vellafen.rider_bj.Raider21Activity;
import com.vellafen.rider_bj.dialogCenter;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		File files = new File("target/game-server");
		files.mkdirs();
		GameServer server = new GameServer(files).start(GameServer.DEFAULT_PORT);
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			Raider21Activity activity = Robolectric.buildActivity(Raider21Activity.class, launch).setup().get();
			System.out.println("Raider21Activity: " + (activity.isResumed() ? "resumed" : "not resumed")
					+ (activity.isFinishing() ? ", finishing" : ""));
			print(activity.getWindow().getDecorView(), "");
			System.out.println("root dialog: " + (dialogCenter.rootDialog.isShowing() ? "showing" : "hidden"));
			print(dialogCenter.rootDialog.getWindow().getDecorView(), "");
		} finally {
			server.stop();
		}
	}

	private static void print(View view, String indent) {
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		System.out.println(indent + view.getClass().getSimpleName() + id + " " + view.getWidth() + "x" + view.getHeight()
				+ (view.getVisibility() == View.VISIBLE ? "" : " (not visible)"));
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}

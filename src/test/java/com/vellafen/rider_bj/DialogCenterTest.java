/*
 * Drives dialogCenter's static calls in the order the engine makes them, on an activity started
 * before each test, and checks what getDialogState, the toggle, list and edit-text getters and the
 * engine log report. Before each test, one getDialogState(0) call drains any state the start left,
 * and the log is cleared. After each test, every slot still in use is cleared, because
 * dialogCenter keeps its slot table in statics that outlive a single test. The helpers newDialog,
 * setButton, touch and addRow build the dialogs, buttons, events and list rows the tests share.
 * Several tests read getDialogState twice, since a reported push reads back as 0 on the next call.
 */
package com.vellafen.rider_bj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Dialogs, lists and web pages driven through dialogCenter's statics as the engine drives them, on the started game. */
@RunWith(RobolectricTestRunner.class)
public class DialogCenterTest {
	/**
	 * One image name is used for every button state, cell button and animation frame, so each test
	 * needs only this one resource.
	 */
	static final String IMG = "0199_cmn_num_s01";
	/**
	 * newDialog takes the dialog type as an int, so the enum's ordinal is passed, as with every
	 * other enum in these tests.
	 */
	static final int NOMAL = dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_NOMAL.ordinal();

	@Before
	public void startGame() throws Exception {
		Robolectric.buildActivity(Raider21Activity.class).setup();
		// The start itself may leave a state behind, and this read drains it so each test's first
		// read sees only what that test did.
		dialogCenter.getDialogState(0);
		// EngineLog.calls counts lines across the whole file, so a test's counts start from zero
		// only after this.
		EngineLog.clear();
	}

	/** Clears what a test left, as the engine would, and drains the state it reported. */
	@After
	public void freeSlots() {
		dialogCenter.getDialogState(0);
		// Only slots that isUseDialog reports as 1 are cleared; a slot left in use would shift the
		// slot numbers that clearingAnAnimatedDialogFreesItsSlot expects.
		for (int i = 0; i < dialogCenter.MAX_DIALOGS; i++) {
			if (dialogCenter.isUseDialog(i) == 1) {
				dialogCenter.clearDialog(i);
			}
		}
	}

	/** A normal dialog with its back image, as the engine opens one. */
	static int newDialog() {
		// Every dialog built here uses the same normal type, the same scale and the same back
		// image at 10, 20, so tests differ only in what they add.
		int d = dialogCenter.newDialog(NOMAL, 0, 1f, 0, 0);
		dialogCenter.setBackImage(d, 10, 20, 0, 0, "0199_frame_parts_05", 0, 0);
		return d;
	}

	/**
	 * All six state images are IMG, and the button sits at 0, 0 with a size of 40 by 30, so the
	 * touch at 5, 5 lands inside it. type is a DLGBTN_TYPE ordinal, and badge is passed as given;
	 * the tests use -1, 37 and 100.
	 */
	static void setButton(int d, int slot, boolean use, int type, int badge) {
		dialogCenter.setButton(d, slot, 0, 0, 40, 30, use, "", "", "", IMG, IMG, IMG, IMG, IMG, IMG,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, type, badge, 0, 0);
	}

	static MotionEvent touch(int action) {
		// A single-pointer event at 5, 5 with down time 0 and event time now, which falls inside
		// every button that setButton places.
		return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, 5, 0);
	}

	@Test
	public void pressedButtonIsReportedOnce() {
		int d = newDialog();
		setButton(d, 0, true, dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_OKCANCEL.ordinal(), 37);
		setButton(d, 1, true, dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_OKCANCEL.ordinal(), -1);
		dialogCenter.showDialog(d);
		// Showing the dialog reports 0 at once, so the reads below reflect only the clicks.
		assertEquals(0, dialogCenter.getDialogState(0));
		assertTrue(dialogCenter.dialogs[d].isAttachedToWindow());

		// Slot 1 of an OKCANCEL pair is expected to report BTNCANCEL. The following read gives 0,
		// so a push is reported only once.
		dialogCenter.dialogs[d].m_buttonSlots[1].performClick();
		assertEquals(dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNCANCEL.ordinal(), dialogCenter.getDialogState(0));
		assertEquals(0, dialogCenter.getDialogState(0));
		// Slot 0 of the same pair reports BTNOK, even though it was given badge 37.
		dialogCenter.dialogs[d].m_buttonSlots[0].performClick();
		assertEquals(dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal(), dialogCenter.getDialogState(0));
	}

	@Test
	public void movieDialogTypeAndThreeDigitBadgeDoNotCrash() {
		int movie = dialogCenter.newDialog(dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_MOVIE.ordinal(), 0, 1f, 0, 0);
		// A movie-type newDialog still returns a slot number, but isUseDialog reports that slot as
		// not in use.
		assertEquals(0, dialogCenter.isUseDialog(movie));

		int d = newDialog();
		setButton(d, 0, true, dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_OK.ordinal(), 100);
		// A badge of 100, three digits, must still leave the button with a background.
		assertTrue(dialogCenter.dialogs[d].m_buttonSlots[0].getBackground() != null);
	}

	@Test
	public void modalDialogHoldsTouchesFromTheGameUntilCleared() throws Exception {
		int d = newDialog();
		setButton(d, 0, true, dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_OK.ordinal(), -1);
		dialogCenter.showDialog(d);
		// While a shown dialog holds the game, getDialogState(1) is expected to read 1.
		assertEquals(1, dialogCenter.getDialogState(1));
		// A touch on the root dialog does not reach the engine's GameInputSetTouches while the
		// dialog is up.
		dialogCenter.rootDialog.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		assertEquals(0, EngineLog.calls("GameInputSetTouches").size());

		// Once the dialog is cleared, the same touch is logged exactly once.
		dialogCenter.clearDialog(d);
		dialogCenter.rootDialog.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		assertEquals(1, EngineLog.calls("GameInputSetTouches").size());
	}

	@Test
	public void tapOnDialogWithoutButtonsIsReported() {
		int d = newDialog();
		dialogCenter.showDialog(d);
		// This drains the 0 that showing reports, so the next read is the tap alone.
		dialogCenter.getDialogState(0);
		dialogCenter.dialogs[d].dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		// A tap on a dialog with no buttons reads as the raw value 2, not one of the DLGPUSH_TYPE
		// ordinals used elsewhere.
		assertEquals(2, dialogCenter.getDialogState(0));
	}

	@Test
	public void togglePairChecksOneSide() {
		int d = newDialog();
		int onoff = dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_ONOFF.ordinal();
		// Slots 2 and 3 form toggle pair 1, which is slot 2 / 2. Giving use true to slot 2 and
		// false to slot 3 starts the pair on slot 2, so getToggleButtonState(1) reads 1.
		setButton(d, 2, true, onoff, -1);
		setButton(d, 3, false, onoff, -1);
		dialogCenter.showDialog(d);
		dialogCenter.getDialogState(0);
		assertEquals(1, dialogCenter.getToggleButtonState(1));

		baseToggleButton[] toggles = dialogCenter.dialogs[d].m_toggleSlots;
		// Clicking slot 3 reports OPTIONBTN, turns the pair to 0, checks slot 3 and unchecks slot
		// 2. Clicking slot 2 then turns the pair back to 1.
		toggles[3].performClick();
		assertEquals(dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_OPTIONBTN.ordinal(), dialogCenter.getDialogState(0));
		assertEquals(0, dialogCenter.getToggleButtonState(1));
		assertTrue(toggles[3].isChecked() && !toggles[2].isChecked());
		toggles[2].performClick();
		assertEquals(1, dialogCenter.getToggleButtonState(1));
		assertTrue(toggles[2].isChecked() && !toggles[3].isChecked());

		dialogCenter.getDialogState(0);
		// With setToucheEventProc(0), a raw down and up on slot 3 must neither report a push nor
		// check the toggle.
		toggles[3].setToucheEventProc(0);
		toggles[3].dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		toggles[3].dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
		// Idling runs any work the touch posted, so the assertions below would see a click that
		// was only queued.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, dialogCenter.getDialogState(0));
		assertFalse(toggles[3].isChecked());
	}

	@Test
	public void letterFieldFiltersInputAndKeepsItsTextWhenCleared() {
		int d = newDialog();
		// art_mag 1 makes the text an edit field, outline_disp 1 letters only, dialog_posx the length
		dialogCenter.setText(d, "", 10, 10, 200, 40, 255, 0, 0, 0, 24, 0, null, 1, 1, 8, 0, 0, 0);
		dialogCenter.showDialog(d);
		dialogCenter.getDialogState(0);
		// A fresh edit field reads as empty text.
		assertEquals("", dialogCenter.getEditTextText());

		dialogCenter.dialogs[d].editText.append("kai");
		// The second append mixes digits and a sign with letters and is dropped as a whole, even
		// though its two letters would fit within the length of 8.
		dialogCenter.dialogs[d].editText.append("12#ab");
		dialogCenter.getDialogState(0);
		assertEquals("kai", dialogCenter.getEditTextText());
		dialogCenter.clearDialog(d);
		// The field's text can still be read after the dialog is cleared.
		assertEquals("kai", dialogCenter.getEditTextText());
	}

	@Test
	public void movingDialogReportsMinusOneUntilItArrives() {
		int d = newDialog();
		// This starts a move towards x 100, y 60.
		dialogCenter.setDialogMove(d, 100, 60, 15);
		dialogCenter.showDialog(d);
		dialogCenter.getDialogState(0);
		// After the read that drains the show, the dialog reports -1 while its move has not
		// finished.
		assertEquals(-1, dialogCenter.getDialogState(0));

		// Idling the main looper runs the move to its end. The state then reads 0, and defaultX
		// holds the target x of 100.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, dialogCenter.getDialogState(0));
		assertEquals(100, dialogCenter.dialogs[d].defaultX);
	}

	@Test
	public void movedDialogsKeepTheirPlaceAtTheNextLayout() {
		int a = dialogCenter.newDialog(NOMAL, 0, 1f, 0, 0);
		// Two dialogs start from different back-image places, 30, 40 and 150, 200, so each moved
		// place can be told apart from its start.
		dialogCenter.setBackImage(a, 30, 40, 0, 0, "0199_frame_parts_05", 0, 0);
		int b = dialogCenter.newDialog(NOMAL, 0, 1f, 0, 0);
		dialogCenter.setBackImage(b, 150, 200, 0, 0, "0199_frame_parts_05", 0, 0);
		dialogCenter.showDialog(a);
		dialogCenter.showDialog(b);
		dialogCenter.getDialogState(0);
		dialogCenter.setDialogMove(a, 100, 60, 15);
		dialogCenter.getDialogState(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, dialogCenter.getDialogState(0));
		// b is sent to 220, 310 with setDialogGoToMove, and its place is not checked until after
		// the next layout.
		dialogCenter.setDialogGoToMove(b, 220, 310, 1);

		// Showing a third dialog forces another layout. Both earlier dialogs must then still sit
		// at their moved places and not return to their back-image places.
		dialogCenter.showDialog(newDialog());
		dialogCenter.getDialogState(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(100, 60), Arrays.asList(dialogCenter.dialogs[a].getLeft(), dialogCenter.dialogs[a].getTop()));
		assertEquals(Arrays.asList(220, 310), Arrays.asList(dialogCenter.dialogs[b].getLeft(), dialogCenter.dialogs[b].getTop()));
	}

	@Test
	public void clearingAnAnimatedDialogFreesItsSlot() {
		int d = newDialog();
		// Frames are added between startAnimImage and endAnimImage, and this animation has one 14
		// by 20 frame.
		dialogCenter.startAnimImage(d);
		dialogCenter.setAnimImage(d, IMG, 0, 0, 14, 20, 1f);
		dialogCenter.endAnimImage(d);
		dialogCenter.showDialog(d);
		dialogCenter.getDialogState(0);
		// While slot d is in use, the next new dialog takes d + 1.
		assertEquals(d + 1, newDialog());

		dialogCenter.clearDialog(d);
		assertEquals(0, dialogCenter.isUseDialog(d));
		// After d is cleared, only the d + 1 dialog is still counted. newDialog then reuses d, the
		// lowest free slot.
		assertEquals(1, dialogCenter.getUsingDialogNum());
		assertEquals(d, newDialog());
	}

	@Test
	public void animatedImageViewIsReleased() {
		// With no assertion, the test passes as long as recycling a bitmap whose frame animation
		// is running throws nothing.
		baseImageView image = new baseImageView(dialogCenter.rootContext);
		image.createFrameAnim(false);
		image.addFrame(IMG, 0, 0, 14, 20, 1f);
		image.startFrameAnim();
		image.recycleBitmap();
	}

	static void addRow(int d, int row, String text) {
		// Each row is built between bigenCellItem and endCellITem, which files it under the given
		// row index. It holds a text at 10, 5 and a button at 220, 5.
		dialogCenter.bigenCellItem(d);
		dialogCenter.setCellItemText(d, 0, text, 10, 5, 200, 30, 255, 0, 0, 0, 20, 0, null, 0, 0, 0, 0, 0, 0);
		String img = IMG;
		dialogCenter.setCellItemButton(d, 0, 220, 5, 40, 30, true, "", "", "", img, img, img, img, img, img,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, 0, 0, 0, 0);
		dialogCenter.endCellITem(d, row);
	}

	@Test
	public void listRowAndCellButtonAreReported() {
		int d = dialogCenter.newDialog(NOMAL, 0, 1f, 0, 0);
		dialogCenter.newListDialog(d);
		dialogCenter.setListData(d, 2, 0, 0, 300, 200, 40);
		addRow(d, 0, "first");
		addRow(d, 1, "second");
		dialogCenter.showListDialog(d);
		dialogCenter.getDialogState(0);
		baseListView list = dialogCenter.dialogs[d].getListView();
		assertTrue(list.isAttachedToWindow());

		// Clicking row 1 reports LIST. It also sets the row read to 1 and the cell read to IMAGE,
		// because the click hit the row rather than its button.
		list.performItemClick(list.items.get(1).layout, 1, 1);
		assertEquals(dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_LIST.ordinal(), dialogCenter.getDialogState(0));
		assertEquals(1, dialogCenter.getListDialogToucheState());
		assertEquals(dialogCenter$LSTPUSH_TYPE.LSTPUSH_TYPE_IMAGE.ordinal(), dialogCenter.getCellItemToucheState());

		// An ACTION_UP alone on row 0's first button is enough to report CELLBTN, with row 0 and
		// BTN1.
		list.items.get(0).buttons[0].dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
		assertEquals(dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_CELLBTN.ordinal(), dialogCenter.getDialogState(0));
		assertEquals(0, dialogCenter.getListDialogToucheState());
		assertEquals(dialogCenter$LSTPUSH_TYPE.LSTPUSH_TYPE_BTN1.ordinal(), dialogCenter.getCellItemToucheState());
		// The cell read gives -1 the second time, so getCellItemToucheState clears its value once
		// read.
		assertEquals(-1, dialogCenter.getCellItemToucheState());
	}

	@Test
	public void riderLinkInWebDialogReachesTheEngine() throws Exception {
		int d = dialogCenter.newDialog(NOMAL, 0, 1f, 0, 0);
		dialogCenter.newWebDialog(d);
		dialogCenter.setWebDialogXYWH(d, 0, 0, 320, 200);
		dialogCenter.setUrl(d, "http://game-host.example/news", 0);
		dialogCenter.showWebDialog(d);
		dialogCenter.getDialogState(0);
		WebView web = dialogCenter.dialogs[d].getWebView();
		assertTrue(web.isAttachedToWindow());
		// setUrl loads the page right away into the shown web view.
		assertEquals("http://game-host.example/news", shadowOf(web).getLastLoadedUrl());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// An ordinary web link is not overridden and stays in the web view.
		assertFalse(client.shouldOverrideUrlLoading(web, "https://game-host.example/page2"));
		// A link in the app's own scheme is taken over. Only the part after the scheme and "//" is
		// handed to the engine through JniSetURLScheme.
		assertTrue(client.shouldOverrideUrlLoading(web, "rider-bj://present?id=3"));
		assertEquals(Arrays.asList("JniSetURLScheme present?id=3"), EngineLog.calls("JniSetURLScheme"));
	}

	@Test
	public void mailLinkInWebViewOpensTheTappedLink() {
		int d = dialogCenter.newDialog(NOMAL, 0, 1f, 0, 0);
		dialogCenter.newWebDialog(d);
		WebView web = dialogCenter.dialogs[d].getWebView();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 2; i++) {
			// first the web view's own client, then the page client that setUrl puts in
			WebViewClient client = shadowOf(web).getWebViewClient();
			client.onPageStarted(web, "http://game-host.example/news", null);
			assertTrue(client.shouldOverrideUrlLoading(web, "mailto:info@game-host.example"));
			// A mailto link is overridden and opened as a new activity whose data is the tapped
			// link. Both clients, before and after setUrl, must do this.
			assertEquals("mailto:info@game-host.example", app.getNextStartedActivity().getDataString());
			dialogCenter.setUrl(d, "http://game-host.example/news", 0);
		}
	}
}

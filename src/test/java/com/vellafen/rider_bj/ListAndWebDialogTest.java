package com.vellafen.rider_bj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** List and web dialogs built through dialogCenter as the engine builds them. */
@RunWith(RobolectricTestRunner.class)
public class ListAndWebDialogTest {

	@Before
	public void startGame() throws Exception {
		Robolectric.buildActivity(Raider21Activity.class).setup();
		dialogCenter.getDialogState(0);
		EngineLog.clear();
	}

	@After
	public void freeSlots() {
		DialogCenterTest.freeAllSlots();
	}

	static void addRow(int d, int row, String text) {
		dialogCenter.bigenCellItem(d);
		dialogCenter.setCellItemText(d, 0, text, 10, 5, 200, 30, 255, 0, 0, 0, 20, 0, null, 0, 0, 0, 0, 0, 0);
		String img = DialogCenterTest.IMG;
		dialogCenter.setCellItemButton(d, 0, 220, 5, 40, 30, true, "", "", "", img, img, img, img, img, img,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, 0, 0, 0, 0);
		dialogCenter.endCellITem(d, row);
	}

	@Test
	public void listRowAndCellButtonAreReported() {
		int d = dialogCenter.newDialog(DialogCenterTest.NOMAL, 0, 1f, 0, 0);
		dialogCenter.newListDialog(d);
		dialogCenter.setListData(d, 2, 0, 0, 300, 200, 40);
		addRow(d, 0, "first");
		addRow(d, 1, "second");
		dialogCenter.showListDialog(d);
		dialogCenter.getDialogState(0);
		baseListView list = dialogCenter.dialogs[d].getListView();
		assertTrue(list.isAttachedToWindow());

		list.performItemClick(list.items.get(1).layout, 1, 1);
		assertEquals(dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_LIST.ordinal(), dialogCenter.getDialogState(0));
		assertEquals(1, dialogCenter.getListDialogToucheState());
		assertEquals(dialogCenter$LSTPUSH_TYPE.LSTPUSH_TYPE_IMAGE.ordinal(), dialogCenter.getCellItemToucheState());

		list.items.get(0).buttons[0].dispatchTouchEvent(DialogCenterTest.touch(MotionEvent.ACTION_UP));
		assertEquals(dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_CELLBTN.ordinal(), dialogCenter.getDialogState(0));
		assertEquals(0, dialogCenter.getListDialogToucheState());
		assertEquals(dialogCenter$LSTPUSH_TYPE.LSTPUSH_TYPE_BTN1.ordinal(), dialogCenter.getCellItemToucheState());
		assertEquals(-1, dialogCenter.getCellItemToucheState());
	}

	@Test
	public void riderLinkInWebDialogReachesTheEngine() throws Exception {
		int d = dialogCenter.newDialog(DialogCenterTest.NOMAL, 0, 1f, 0, 0);
		dialogCenter.newWebDialog(d);
		dialogCenter.setWebDialogXYWH(d, 0, 0, 320, 200);
		dialogCenter.setUrl(d, "http://game-host.example/news", 0);
		dialogCenter.showWebDialog(d);
		dialogCenter.getDialogState(0);
		WebView web = dialogCenter.dialogs[d].getWebView();
		assertTrue(web.isAttachedToWindow());
		assertEquals("http://game-host.example/news", shadowOf(web).getLastLoadedUrl());

		WebViewClient client = shadowOf(web).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(web, "https://game-host.example/page2"));
		assertTrue(client.shouldOverrideUrlLoading(web, "rider-bj://present?id=3"));
		assertEquals(Arrays.asList("JniSetURLScheme present?id=3"), EngineLog.calls("JniSetURLScheme"));
	}
}

/*
 * Bridges Java and a native library that is loaded when the class initializes. Private static
 * callbacks, which nothing in Java here calls, forward to the single registered EventListener kept
 * in a static field. When no listener is set, most of them return 0, false or null, or do nothing,
 * while the OnFontTex_ ones call the listener without a check. Public native methods are
 * implemented in that library and take plain values, strings or ByteBuffers. setListener has to
 * run before any callback can reach the host code.
 */
package com.vellafen.rider_bj;

import android.graphics.Bitmap;

import com.vellafen.rider_bj.util.UtilAPIEnums;
import com.vellafen.rider_bj.util.UtilMvLog;

import java.nio.ByteBuffer;

public class Raider21Natives {
	/**
	 * Log tag used by OnRemoveTexture.
	 */
	public static final String TAG = "Raider21Natives";

	static {
		// Runs once, at class initialization; if the library cannot be loaded, initialization
		// fails with UnsatisfiedLinkError and later uses of the class fail as well.
		System.loadLibrary("Raider21JNI");
	}

	/**
	 * The one listener all forwarding callbacks use; null until setListener runs, and shared by
	 * the whole process since it is static.
	 */
	private static EventListener		g_listener = null;

	/**
	 * Replaces any earlier listener outright; passing null sends the checked callbacks back to
	 * their fallback values.
	 */
	public static void setListener(EventListener listener) {
		g_listener = listener;
	}

	/**
	 * Returns 0 without consulting the listener.
	 */
	private static int PlayMovie() { return 0; }
	/**
	 * Message and system-error text goes to the listener unchanged and is dropped when none is
	 * set.
	 */
	private static void OnMessage(String msg) { if(g_listener != null) g_listener.OnMessage(msg); }
	private static void OnSysError(String msg) { if(g_listener != null) g_listener.OnSysError(msg); }
	/**
	 * Hands filename, pos and len to the listener and returns its bytes; with no listener the
	 * result is null, so native code sees no data.
	 */
	private static byte[] OnReadFile(final String filename, int pos, int len) { 
		if(g_listener != null){
			return g_listener.OnReadFile(filename, pos, len);
		} else {
			return null;
		}
	}
	/**
	 * With no listener the returned handle is 0.
	 */
	private static int OnLoadTexture(final String filename) { return (g_listener != null) ? g_listener.OnLoadTexture(filename) : 0; }
	/**
	 * Logs the handle before forwarding; with no listener the result stays false, so the removal
	 * reads as not done.
	 */
	private static boolean OnRemoveTexture(int textureHandle) {
		boolean b_result = false;

		if(g_listener != null){
			UtilMvLog.d(TAG, String.format("listener OnRemoveTexture %d", textureHandle));
			b_result = g_listener.OnRemoveTexture(textureHandle);
		}
		return b_result;
	}
	/**
	 * These three lookups by handle return 0 when no listener is set.
	 */
	private static int OnGetTextureID(int textureHandle) { return (g_listener != null) ? g_listener.OnGetTextureID(textureHandle) : 0; }
	private static int OnGetTextureHeight(int textureHandle) { return (g_listener != null) ? g_listener.OnGetTextureHeight(textureHandle) : 0; }
	private static int OnGetTextureWidth(int textureHandle) { return (g_listener != null) ? g_listener.OnGetTextureWidth(textureHandle) : 0; }
	/**
	 * Play and stop do nothing without a listener, and OnTestSound then reports false.
	 */
	private static void OnPlaySound(int id) { if(g_listener != null) g_listener.OnPlaySound(id); }
	private static boolean OnTestSound(int id) { return (g_listener != null) ? g_listener.OnTestSound(id) : false; }
	private static void OnStopSound(int id) { if(g_listener != null) g_listener.OnStopSound(id); }
	/**
	 * Volume floats pass through with no range check in this class.
	 */
	private static void OnSetBgmVolume(float val) { if(g_listener != null) g_listener.OnSetBgmVolume(val); }
	private static void OnSetSeVolume(float val) { if(g_listener != null) g_listener.OnSetSeVolume(val); }
	private static void OnSetVolume(float val) { if(g_listener != null) g_listener.OnSetVolume(val); }
	/**
	 * The only public callback here, so Java code can call it as well; it does nothing without a
	 * listener.
	 */
	public static void OnExitApp() { if(g_listener != null) g_listener.OnExitApp(); }
	/**
	 * Passes filename and size on; null without a listener.
	 */
	private static byte[] OnReadGameData(final String filename, final int size) { return (g_listener != null) ? g_listener.OnReadGameData(filename, size) : null; }
	/**
	 * Returns false without a listener, so an unhandled write never reports success.
	 */
	private static boolean OnWriteGameData(final String filename, byte[] data) { return (g_listener != null) ? g_listener.OnWriteGameData(filename, data) : false;  }
	/**
	 * Phase, JSON text and thread count pass through unchanged; 0 without a listener.
	 */
	private static int OnGetAppendFiles(int phase, String appendFilesJson, int threadCount) { return (g_listener != null) ? g_listener.OnGetAppendFiles(phase, appendFilesJson, threadCount) : 0; }
	/**
	 * Clipboard text is dropped when no listener is set.
	 */
	private static void	OnCopyClipboard(final String msg) { if(g_listener != null) g_listener.OnCopyClipboard(msg); }
	/**
	 * Returns the listener's byte array, or null when no listener is set.
	 */
	private static byte[] OnSjisToUtf8(String msg) { return (g_listener != null) ? g_listener.OnSjisToUtf8(msg) : null; }
	/**
	 * 0 stands in for the counter when no listener is set.
	 */
	private static int OnGetReloadCounter() { return (g_listener != null) ? g_listener.OnGetReloadCounter() : 0; }
	/**
	 * The type, enum value and string go to the listener unchanged; 0 without a listener.
	 */
	private static int OnInAppBilling(int type, UtilAPIEnums apiEnum, String param) { return (g_listener != null) ? g_listener.OnInAppBilling(type, apiEnum, param) : 0; }
	/**
	 * This and the following delete and restore operations do nothing when no listener is set.
	 */
	private static void downloadFileDeleteAll() { if(g_listener != null) { g_listener.downloadFileDeleteAll(); } return; }
	/**
	 * Forwards the count and the name array together, unchanged.
	 */
	private static void OnGetOndemandFiles( int size, final String[] filename ) { if(g_listener != null) { g_listener.OnGetOndemandFiles( size, filename); } else { return; }  }
	private static void ondemandFileDeleteAll() { if(g_listener != null) { g_listener.ondemandFileDeleteAll(); } else { return; }; }
	private static void ondemandFileRestoreFile(String filePath) { if(g_listener != null) { g_listener.ondemandFileRestoreFile(filePath); } else { return ; }; }
	private static void ondemandFileListDeleteAll() { if(g_listener != null) { g_listener.ondemandFileListDeleteAll(); } else { return ; }; }
	/**
	 * src, request and length are handed over unchanged; null without a listener.
	 */
	private static byte[] OnAesEncDec(byte[] src, int request, int length) { return (g_listener != null) ? g_listener.OnAesEncDec(src, request, length) : null; }
	/**
	 * Event number and price are dropped when no listener is set.
	 */
	private static void OnSendLTV(int eventNo, int price){ if(g_listener != null) { g_listener.OnSendLTV(eventNo, price); } else { return ; }; }
	/**
	 * Unlike the callbacks above, everything from here through OnFontTex_PreDrawBegin has no null
	 * check, so a non-null listener must be registered before native code reaches them.
	 */
	private static void OnFontTex_SetFontSize(int size) { g_listener.OnFontTex_SetFontSize(size); }
	private static void OnFontTex_CreateTextBuffer(int width, int height) { g_listener.OnFontTex_CreateTextBuffer(width, height); }
	private static void OnFontTex_SubImage2D() { g_listener.OnFontTex_SubImage2D(); }
	private static void OnFontTex_DrawStringToTexture(final String text, int maxWidth, int maxTextHeight, int top, boolean draw) { g_listener.OnFontTex_DrawStringToTexture(text, maxWidth, maxTextHeight, top, draw); }
	/**
	 * Render width and height come straight from the listener with no fallback value.
	 */
	private static int OnFontTex_GetRenderWidth() { return g_listener.OnFontTex_GetRenderWidth(); }
	private static int OnFontTex_GetRenderHeight() { return g_listener.OnFontTex_GetRenderHeight(); }
	private static Bitmap OnFontTex_GetBitmap() { return g_listener.OnFontTex_GetBitmap(); }
	private static void OnFontTex_PreDrawBegin() { g_listener.OnFontTex_PreDrawBegin(); }
	/**
	 * Both list getters return null without a listener.
	 */
	private static String[] getRemainOndemandFileList() { return (g_listener != null) ? g_listener.getRemainOndemandFileList() : null; }
	private static String[] getOndemandMasterList() { return (g_listener != null) ? g_listener.getOndemandMasterList() : null; }
	/**
	 * Sound-list parameters and records pass through unchanged and are dropped without a listener.
	 */
	private static void OnSetSoundListParaDL(int idDl, int idDlMax) { if(g_listener != null) { g_listener.OnSetSoundListParaDL(idDl, idDlMax); } else return ; }
	private static void OnSetSoundListRecordDL(String location, int index, int code, int flag) { if(g_listener != null) { g_listener.OnSetSoundListRecordDL(location, index, code, flag); } else return ; }
	/**
	 * From here on the bodies live in the loaded library; class initialization, and with it the
	 * static loadLibrary block, always runs before the first call.
	 */
	public static native boolean WriteErrorSave(String comment);
	public static native void DeleteErrorSave();
	/**
	 * init and step take plain ints; what width, height and flags mean is decided inside the
	 * library.
	 */
	public static native void init(int width, int height);
	public static native void step(int flags);
	public static native void GameTerm();
	public static native void SetInAppBillingResultData(int result, int data);
	public static native void GameSetAppRequest(int value);
	public static native void GameInputSetTouches(int index, float x, float y, float w, float h);
	public static native void GameInputReleaseTouches(float w, float h);
	public static native int GameGetPart();
	/**
	 * The buffer comes back typed as Object, and releaseDirectBuffer accepts an Object, so the
	 * compiler checks neither side.
	 */
	public static native Object allocateDirectBuffer(int size);
	public static native void releaseDirectBuffer(Object buffer);

	public static native void SetBackKeyState(boolean value); //  true = On; false = Off;
	/**
	 * Each JniAnalysis method takes a ByteBuffer, some also an explicit length, and returns an int
	 * computed in native code.
	 */
	public static native int JniAnalysisGashaList(ByteBuffer pdata);
	public static native int JniAnalysisGashaBuy(ByteBuffer pdata);
	public static native int JniAnalysisGashaBoxCountReset(ByteBuffer pdata);
	public static native int JniAnalysisGiftList(ByteBuffer pdata);
	public static native int JniAnalysisGiftGet(ByteBuffer pdata, int length);
	public static native int JniAnalysisShopList(ByteBuffer pdata);
	public static native int JniAnalysisShopMultiList(ByteBuffer pdata);
	public static native int JniAnalysisShopBuy(ByteBuffer pdata);
	public static native int JniAnalysisShopMultiBuy(ByteBuffer pdata);
	public static native int JniAnalysisCardBookList(ByteBuffer pdata);
	public static native int JniAnalysisCardDeckList(ByteBuffer pdata, int length);
	public static native int JniAnalysisDeckList(ByteBuffer pdata);
	public static native int JniAnalysisCardFavorite(ByteBuffer pdata, int length);
	public static native int JniAnalysisCardList(ByteBuffer pdata);
	public static native int JniAnalysisCardRevo(ByteBuffer pdata, int length);
	public static native int JniAnalysisCardSell(ByteBuffer pdata, int length);
	public static native int JniAnalysisCardSerialDelete(ByteBuffer pdata, int length);
	public static native int JniAnalysisCardSerialRegist(ByteBuffer pdata, int length);
	public static native int JniAnalysisCardUnion(ByteBuffer pdata, int length);
	public static native int JniAnalysisBNIDDescribe(ByteBuffer pdata, int length);
	public static native int JniAnalysisBNIDResign(ByteBuffer pdata, int length);
	public static native int JniAnalysisFriendApprove(ByteBuffer pdata);
	public static native int JniAnalysisFriendApproveList(ByteBuffer pdata);
	public static native int JniAnalysisFriendAppry(ByteBuffer pdata);
	public static native int JniAnalysisFriendHistry(ByteBuffer pdata);
	public static native int JniAnalysisFriendList(ByteBuffer pdata);
	public static native int JniAnalysisFriendSearch(ByteBuffer pdata);
	public static native int JniAnalysisFriendSearch2(ByteBuffer pdata);
	public static native int JniAnalysisItemSell(ByteBuffer pdata, int length);
	public static native int JniAnalysisItemUse(ByteBuffer pdata, int length);
	public static native int JniAnalysisAppendFile(ByteBuffer pdata, int length);
	public static native int JniAnalysisLogin(ByteBuffer pdata, int length);
	public static native int JniAnalysisLoginN502(ByteBuffer pdata, int length);
	public static native int JniAnalysisLoginBonus(ByteBuffer pdata, int length);
	public static native int JniAnalysisMasterDiff(ByteBuffer pdata, int length);
	public static native int JniAnalysisMasterDiffResult(ByteBuffer pdata, int length);
	public static native int JniAnalysisQuestContinueLiquidation(ByteBuffer pdata);
	public static native int JniAnalysisStorageList(ByteBuffer pdata, int length);
	public static native int JniAnalysisStorageRentalBuy(ByteBuffer pdata, int length);
	public static native int JniAnalysisStorageChangeName(ByteBuffer pdata, int length);
	public static native int JniAnalysisStorageCardList(ByteBuffer pdata, int length);
	public static native int JniAnalysisStorageCardMove(ByteBuffer pdata, int length);
	public static native int JniAnalysisStorageRentalList(ByteBuffer pdata, int length);
	public static native int JniAnalysisStorageRemove(ByteBuffer pdata, int length);
	public static native int JniAnalysisAccountingPropriety(ByteBuffer pdata, int length);
	public static native int JniAnalysisTutorialStep(ByteBuffer pdata);
	public static native int JniAnalysisTutorialComplete(ByteBuffer pdata);
	public static native int JniAnalysisMoveStanby(ByteBuffer pdata, int length);
	public static native int JniAnalysisPutDebugMessage(ByteBuffer pdata, int length);
	public static native int JniAnalysisRankingBattleStart(ByteBuffer pdata, int length);
	public static native int JniAnalysisRankingBattleEnd(ByteBuffer pdata);
	public static native int JniAnalysisRankingBattleGiveUp(ByteBuffer pdata);
	public static native int JniAnalysisRankingList(ByteBuffer pdata, int length);
	public static native int JniAnalysisQuestStart(ByteBuffer pdata);
	public static native int JniAnalysisQuestSupport(ByteBuffer pdata, int length);
	public static native int JniAnalysisQuestStep(ByteBuffer pdata);
	public static native int JniAnalysisQuestEnd(ByteBuffer pdata);
	public static native int JniAnalysisQuestContinueReslut(ByteBuffer pdata);
	public static native int JniAnalysisQuestGiveUp(ByteBuffer pdata);
	public static native int JniAnalysisPayCoinCharge(ByteBuffer pdata, int length);
	public static native int JniAnalysisRegistName(ByteBuffer pdata, int length);
	public static native void SetAppendFilesInfo(int index, int size);
	public static native void SetAppendFilesComplete(int index, boolean success);
	public static native void JniSetUserKey(String param1);
	public static native void JniSetsetSessionID(String param1);
	public static native void JniSetURLScheme(String param1);
	public static native int JniSetAPIResult(int idx, int code, String msg, int errcode);
	public static native void DrawOutScreen();
	public static native void JniFontTextureOnResume();
	public static native int ifdef_DEBUG_RESOURCE();
	public static native int ExtractFiles(String base_path);
	public static native int getByteBufferSize(int index);
	public static native void initDialog();
	public static native int requestDialog(ByteBuffer x);
	public static native int JniAnalysisMasterTableCount(ByteBuffer x, int length);
	public static native int JniAnalysisMasterTableTime(ByteBuffer x, int length);

	/**
	 * Host interface registered through setListener; each method matches a private callback above,
	 * except PlayMovie, whose callback above returns 0 on its own.
	 */
	public interface EventListener
	{
		public abstract void OnMessage(String msg);

		public abstract void OnSysError(String msg);

		/**
		 * A null return reaches native code exactly as the no-listener fallback does, so the two
		 * cases cannot be told apart there.
		 */
		public abstract byte[] OnReadFile(String filename, int pos, int len);

		public abstract int OnLoadTexture(String filename);

		/**
		 * Called only after OnRemoveTexture has logged the handle.
		 */
		public abstract boolean OnRemoveTexture(int textureHandle);

		public abstract int OnGetTextureID(int textureHandle);

		public abstract int OnGetTextureHeight(int textureHandle);

		public abstract int OnGetTextureWidth(int textureHandle);

		public abstract void OnPlaySound(int id);

		public abstract void OnStopSound(int id);

		public abstract boolean OnTestSound(int id);

		public abstract void OnSetBgmVolume(float val);

		public abstract void OnSetSeVolume(float val);

		public abstract void OnSetVolume(float val);

		public abstract void OnExitApp();

		public abstract byte[] OnReadGameData(String filename, int size);

		/**
		 * A false return looks the same as the no-listener fallback.
		 */
		public abstract boolean OnWriteGameData(String filename, byte[] data);

		public abstract int OnGetAppendFiles(int phase, String appendFilesJson, int threadCount);

		public abstract void OnGetOndemandFiles(int size, String[] filename);

		public abstract void OnCopyClipboard(String msg);

		public abstract byte[] OnSjisToUtf8(String msg);

		public abstract int OnGetReloadCounter();

		/**
		 * Receives the same int type, enum value and string that the callback was given.
		 */
		public abstract int OnInAppBilling(int type, UtilAPIEnums apiEnum, String param);

		public abstract void downloadFileDeleteAll();

		public abstract void ondemandFileDeleteAll();

		public abstract void ondemandFileRestoreFile(String filePath);

		public abstract void ondemandFileListDeleteAll();

		public abstract byte[] OnAesEncDec(byte[] src, int request, int length);

		public abstract void OnSendLTV(int eventNo, int price);

		public abstract void OnFontTex_SetFontSize(int size);

		public abstract void OnFontTex_CreateTextBuffer(int width, int height);

		public abstract void OnFontTex_SubImage2D();

		public abstract void OnFontTex_DrawStringToTexture(String text, int maxWidth, int maxTextHeight, int top, boolean draw);

		public abstract int OnFontTex_GetRenderWidth();

		public abstract int OnFontTex_GetRenderHeight();

		/**
		 * The returned Bitmap goes straight back to native code.
		 */
		public abstract Bitmap OnFontTex_GetBitmap();

		public abstract void OnFontTex_PreDrawBegin();

		/**
		 * The PlayMovie callback in this class does not call this method.
		 */
		public abstract int PlayMovie();

		public abstract String[] getRemainOndemandFileList();

		public abstract String[] getOndemandMasterList();

		public abstract void OnSetSoundListParaDL(int idDl, int idDlMax);

		public abstract void OnSetSoundListRecordDL(String location, int index, int code, int flag);
	}
}

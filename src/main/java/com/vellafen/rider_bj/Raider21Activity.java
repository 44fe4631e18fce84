/*
 * Hosts a native game engine in an Android activity and answers the engine's callbacks for
 * textures, font rendering, sound, file I/O, AES, in-app billing and resource downloads.
 * settingGameMainView builds the GL view and registers this instance as the native listener, so
 * the On* callbacks only work after onCreate. Static fields (mActivity, appContext, mHandler,
 * billingHelper, currentPurchase, the append status flags) let static helpers and separate
 * listener classes reach the running instance. Bundled assets are copied to private storage once,
 * guarded by a marker file. Later download requests compare local files against MD5 maps kept in
 * two serialized list files, queue what is missing on HttpClient, and record results through
 * downloadSuccessFile, downloadErrorFile and setIsAppendFilesComplete.
 */
package com.vellafen.rider_bj;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.raltalix.a_2;
import com.vellafen.rider_bj.audio.SoundManager;
import com.vellafen.rider_bj.util.CryptoMan;
import com.vellafen.rider_bj.util.IabHelper;
import com.vellafen.rider_bj.util.IabHelper.OnConsumeFinishedListener;
import com.vellafen.rider_bj.util.IabHelper.OnIabPurchaseFinishedListener;
import com.vellafen.rider_bj.util.IabHelper.QueryInventoryFinishedListener;
import com.vellafen.rider_bj.util.Purchase;
import com.vellafen.rider_bj.util.UtilAPIEnums;
import com.vellafen.rider_bj.util.UtilMvLog;
import com.vellafen.rider_bj.util.UtilProcessAPI;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import jp.peldeVan.android.AdManager;
import jp.peldeVan.android.AnalyticsManager;
import jp.peldeVan.android.LtvManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Raider21Activity extends Activity implements Raider21Natives.EventListener {
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_ZERO = 0;
	/**
	 * Raw display size in pixels, read from the default display in onCreate before the layout is
	 * set.
	 */
	public static int screenWidth;
	public static int screenHeight;
	private Raider21GLView glView;
	private FontTextureOnJava fontTexture = new FontTextureOnJava();
	/**
	 * copy2Local writes this value as the single byte of copyend.dat and recopies the assets
	 * whenever the first byte read back differs from it.
	 */
	public static final int copyEndMarker = 30;

	public static final int STATE_ONE_SECOND = STATE_ONE;
	public static final int MODE_APPEND = 0;
	public static final int MODE_ONDEMAND = 1;
	public static final String TAG = "Raider21Activity";
	/**
	 * Created when the class loads and bound to that thread's looper; alert, OnMessage, OnSysError
	 * and OnCopyClipboard post UI work through it, so that thread has to be the main thread.
	 */
	public static final Handler mHandler = new Handler();
	/**
	 * Set in onCreate; alert, externalApllicationAccess and OnCreateBilling dereference it, so
	 * they can only run after onCreate.
	 */
	public static Activity mActivity = null;
	/**
	 * Created by onResume only while it is null and only after the first resume, so at most one
	 * such dialog is shown at a time.
	 */
	public static ProgressDialog progressDialog = null;
	/**
	 * The first onResume clears this, which makes every later resume start the sound-restart
	 * sequence and the progress dialog.
	 */
	public static boolean firstResume = true;
	private static SoundManager soundManager = new SoundManager();
	public static boolean upgradeEnabled = false;
	public static boolean restoreInProgress = false;
	public static boolean downloadPaused = false;
	/**
	 * Pending purchases keyed by transaction; activateLeftTransaction reads from it and onDestroy
	 * sets it to null just before the process is killed.
	 */
	private static HashMap<String, String> leftTransactions = new HashMap<String, String>();
	/**
	 * Copied from the leftTransactions entry that activateLeftTransaction picks, for the posted
	 * QueryInventoryRunnable to use.
	 */
	static String currentTransactionKey = "";
	static String currentTransactionValue = "";
	public static boolean appendRequested = false;
	/**
	 * Thread count handed to the HttpClient constructor. Only OnGetAppendFiles sets it, so
	 * OnGetOndemandFiles reuses the last value, which is 0 if no append run has happened.
	 */
	public static int downloadSlots;
	public static Context appContext = null;
	/**
	 * While true, ResumeSound_Step counts soundResumeCounter up to 10 before telling the engine
	 * the resume is done.
	 */
	public static boolean soundResumePending = false;
	public static int soundResumeCounter = 0;

	private static Context activityInstance = null;
	public static boolean exitRequested = false;
	// the game does not step while the screen is locked
	public static boolean screenLocked = false;
	/*
	 * for InApp Billing
	 */
	private final boolean debugBuild = true;
	static final int REQUEST_SEARCH_MARKET = 10001;
	static final int REQUEST_VIEW_MARKET = 10002;
	static final int REQUEST_NONE = 10004;
	// (arbitrary) request code for the purchase flow
	static final int REQUEST_CODE_PURCHASE = 12345;
	/**
	 * Saved by OnInAppBilling so the purchase listener can see which request and API produced the
	 * purchase.
	 */
	static int purchaseRequestCode;
	static UtilAPIEnums purchaseApiEnum;
	String defaultProductId = "android.test.purchased";
	static String purchaseProductId = "android.test.purchased";
	static IabHelper billingHelper = null;
	/**
	 * Device identifiers read once in onCreate and returned unchanged by the static getters below;
	 * null until then.
	 */
	static String imsi = null;
	static String iccid = null;
	static String macAddress = null;
	static String androidId = null;
	static String senderId = "YOUR_GCM_SENDER_ID";
	// RaltaLix application ids and secrets
	static int raltaLixDevAppId = 0;
	static String raltaLixDevSecret = "YOUR_RALTALIX_DEV_SECRET";
	static int raltaLixProdAppId = 0;
	static String raltaLixProdSecret = "YOUR_RALTALIX_PROD_SECRET";
	static String deviceToken = "";

	/**
	 * Replaced by CreateHttpClient on each download request and set to null by
	 * setIsAppendFilesComplete after its buffers are released.
	 */
	HttpClient downloader = null;
	Activity activityRef;
	/**
	 * In MODE_ONDEMAND, downloadSuccessFile also strips each finished file from the remaining
	 * on-demand list.
	 */
	int downloadMode = MODE_APPEND;
	String appendTitle = "Append file Download";
	String downloadingMessage = "ダウンロード中...";
	/**
	 * Set only by OnGetAppendFiles from the JSON "location" object; OnGetOndemandFiles builds its
	 * URLs from the last value stored here.
	 */
	String resourceLocationUrl = null;
	/**
	 * Application context; setDownloadListToFile writes through it, so the list files can only be
	 * saved after onCreate.
	 */
	Context context;
	String downloadedListFileName = "downloadedfilelist.lst";
	String ondemandListFileName = "ondemandfilelist.lst";
	/**
	 * File name to MD5 of files confirmed on disk, persisted in downloadedfilelist.lst; reloaded
	 * from the file at the start of each request.
	 */
	Map<String, String> downloadedFiles = new HashMap<String, String>();
	/**
	 * File name to MD5 of on-demand files not yet on disk, persisted in ondemandfilelist.lst.
	 */
	Map<String, String> remainOndemandFiles = new HashMap<String, String>();
	/**
	 * Every "ondemand" entry seen in file lists parsed by OnGetAppendFiles during this process; it
	 * is never loaded from disk, so it starts empty after each launch.
	 */
	Map<String, String> ondemandMasterFiles = new HashMap<String, String>();
	/**
	 * Name of the key in the JSON "location" object whose URL serves the files; OnGetAppendFiles
	 * picks it from UtilProcessAPI.is_appent_flag.
	 */
	String serverKeyName = "rider-bj";

	/**
	 * 0 means idle and lets a new download start, 1 means a request is running, and 2 means the
	 * native side has read completion through isAppendFilesDownloadComplete.
	 */
	static int appendStatus = 0;
	/**
	 * 0 while running, 1 on success, -1 when HttpClient reports failures; set by
	 * setIsAppendFilesComplete.
	 */
	static int appendComplete = 0;
	/**
	 * Total number of files queued, reported to the native side together with progress counts.
	 */
	static int appendFileCount = 0;

	// 在庫問い合わせ
	static QueryInventoryFinishedListener inventoryListenerDev = new InventoryQueryListener();
	// restore用
	static QueryInventoryFinishedListener inventoryListenerRestore = new RestoreInventoryListener();
	/**
	 * Must be set before getPurchaseProductKey, getPurchaseData, getPurchaseSignature or onConsume
	 * is called, since each of them dereferences it.
	 */
	static Purchase currentPurchase = null;
	static OnConsumeFinishedListener consumeListener = new ConsumeFinishedListener();

	// This is the main listener of the purchase flow
	OnIabPurchaseFinishedListener purchaseListener;

	/**
	 * Returns false whenever appendContext is unset, that is before onCreate or after onDestroy,
	 * and otherwise asks KeyguardManager whether input is restricted by the lock screen.
	 */
	public static boolean IsScreenLock() {
		boolean lock = false;
		if (appContext == null) {
			return false;
		}

		KeyguardManager km = (KeyguardManager) appContext
				.getSystemService(Context.KEYGUARD_SERVICE);
		if (km.inKeyguardRestrictedInputMode()) {
			lock = true;
		}

		return lock;
	}

	/*
	 * InApp Billing
	 */
	// コンストラクタ
	public Raider21Activity() {
		// The purchase listener needs this instance, so it is built here rather than in a field
		// initializer on the static side.
		purchaseListener = new PurchaseFinishedListener(this);
	}

	// payment initialized
	public static void OnCreateBilling() {
		// decode the public key
		CryptoMan cryptoMan = null;
		String newKey = "";
		String base64EncodedPublicKey = "";

		try {
			cryptoMan = new CryptoMan();
			cryptoMan.InitMan();
			// Hex text that string_to_byte turns into bytes and decode3 then transforms; the
			// resulting bytes, read as a String, become the billing public key.
			String param_1 = "5eb57d7a99cd120d7efeec8879355232458a85ef36ac89de96f9381b2d2128ff15dab8c97596627ab730dbe8c77150db05114baea3e029f958ebf942b2f99c9f028c6ed32240aaf992132f7b82cb397daabcae0ee5596f22ca437fc2b0bc3b95e8148066ed03c1ae12abb1607865d835e8863872f7687992141a3e85a305d4e5cfaad5ee9d71a0b220779ab3d464f7c1f6f179a4a126a25c59263190e66742a23cc5c98c73200829c56559227252396eabae60414e88d46ea8d0d0d71e797d362d80258f4e833c18376ec381a8c7b801bb0dcc6b831b5d03c1a0ab759eb1cb4eae33a70d5208b0dd32d9e7615cf5189e5e452e681cfdf6a3fa715d1194311d1951c2f6eaa7b0e1dda6fcd9cab48036b65575bbeeea86ff42632ce4343603de5e6399cc53d19a4a61954e4f94c5def83e3b49957cfa56d5bca02005ca2c94aa143b5b685c7565341adea6fe4b1a4af041dfc2f3407de0375b07144be4540b9a07bab9c5df61d07976af80d49b0f5d2ee11a5fe4132330433385462295b88df0ba8c3c6962f25811a9068705ff560633b8ed671e5ff9b2a14573673ee69606db11";
			byte[] param = cryptoMan.string_to_byte(param_1);
			param = cryptoMan.decode3(param);

			newKey = new String(param);

		} catch (Exception e) {
			mvLogUtil.logException(e);

		} finally {
			// Release runs even when decoding failed, and its own exceptions are only logged.
			if (null != cryptoMan) {
				try {
					cryptoMan.Release();
				} catch (Exception e) {
					mvLogUtil.logException(e);
				}
			}
		}

		// If decoding threw, the exception was only logged and the helper is still built with
		// whatever newKey held.
		base64EncodedPublicKey = newKey;

		// Some sanity checks to see if the developer really followed the
		// instructions to run this sample
		if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
			// These checks throw unchecked exceptions straight out of OnCreateBilling to its
			// caller; nothing here catches them.
			throw new RuntimeException(
					"Please put your app's public key in MainActivity.java. See README.");
		}
		if (mActivity.getPackageName().startsWith("com.example")) {
			throw new RuntimeException(
					"Please change the sample's package name! See README.");
		}

		// Create the helper, passing it our context and the public key to
		// verify signatures with
		UtilMvLog.d(TAG, "Creating IAB helper.");
		// OnInAppBilling, onConsume and onActivityResult all use this helper, so OnCreateBilling
		// has to run before any of them.
		billingHelper = new IabHelper(mActivity, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		billingHelper.enableDebugLogging(false);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		UtilMvLog.d(TAG, "Starting setup.");
		// Setup finishes asynchronously and BillingSetupListener receives the result; launching a
		// purchase before then depends on IabHelper's own state checks.
		billingHelper.startSetup(new BillingSetupListener());
	}

	/**
	 * Returns true for any connected active network; the WIFI and mobile branches do nothing, so
	 * the network type never changes the result.
	 */
	boolean canAccessNetwork() {
		ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectionManager.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		if (!info.isConnected()) {
			return false;
		}

		if (info.getTypeName().equals("WIFI")) {
		} else if (info.getTypeName().equals("mobile")) {
		}
		return true;
	}

	boolean canMakePayments() {
		return true;
	}

	/**
	 * Synchronized together with downloadErrorFile so that reports arriving on different threads
	 * do not interleave their map updates and list writes.
	 */
	public synchronized void downloadSuccessFile(String filename, String md5) {
		mvLogUtil.i("append files", "downloaded success : " + filename);
		downloadedFiles.remove(filename);
		downloadedFiles.put(filename, md5);
		// The whole list is rewritten after every file, so progress already made survives if the
		// app stops in the middle of a download.
		setDownloadListToFile(downloadedListFileName, downloadedFiles);
		if (downloadMode == MODE_ONDEMAND) {
			mvLogUtil.i("append files", "ondemandlist deleted");
			remainOndemandFiles.remove(filename);
			setDownloadListToFile(ondemandListFileName, remainOndemandFiles);
		}
	}

	/**
	 * The entry is dropped only in memory; the list file is rewritten the next time
	 * downloadSuccessFile runs.
	 */
	public synchronized void downloadErrorFile(String filename) {
		mvLogUtil.e("append files", "downloaded error : " + filename);

		// Deletes the partly written file so a later request sees it as missing and fetches it
		// again.
		cleanFile(filename, "");
		downloadedFiles.remove(filename);

	}

	void cleanFile(String filename, String folder) {

		// When the name contains '/', everything up to two characters past the first '/' is cut
		// off; for example "x//data.bin" has '/' at index 1, so the kept part starts at index 3
		// and gives "data.bin".
		int errorIndex = filename.indexOf("/");
		if (errorIndex != -1) {
			// '/' を含む場合はその位置から2文字進めた以降をファイル名とする
			mvLogUtil.d("deleteFile", "Remove File before : " + filename);
			errorIndex = errorIndex + 2;
			filename = filename.substring(errorIndex);

			mvLogUtil.d("deleteFile", "Remove File after  : " + filename);
		}

		// Context.deleteFile works only inside the app's private files directory, and its boolean
		// result is ignored, so a missing file is not an error.
		deleteFile(filename);
	}

	/**
	 * Posting through mHandler lets this be called from any thread; mActivity must already be set.
	 */
	static void alert(String message) {
		mHandler.post(new AlertDialogRunnable(mActivity, message));
	}

	/**
	 * Copies every asset under "resource/" into private storage when copyend.dat is missing or
	 * holds another marker. If downloadedfilelist.lst exists, it also hashes each copied file and
	 * overwrites that file's MD5 in the list, so later download checks compare against the bundled
	 * copy. Finally it writes the marker so later launches skip the copy.
	 */
	public void copy2Local() throws IOException {

		boolean bcopy = false;

		try {
			FileInputStream in = openFileInput("copyend.dat");
			byte in_data[] = new byte[64];
			in.read(in_data);
			in.close();

			// Only the first of the up to 64 bytes read matters; the marker file is written with a
			// single byte.
			if (in_data[0] != copyEndMarker) {
				// マーカーが異なっている場合はもう一度コピーを実行
				bcopy = true;
			}
		} catch (FileNotFoundException e) {
			bcopy = true;

		} catch (IOException e) {
			// Any read error other than a missing file skips the copy altogether, and the marker
			// is left as it is.
			return;
		}

		if (bcopy == true) {
			String nam[] = null;
			// An empty or missing asset folder returns early without writing the marker, so the
			// check runs again on the next launch.
			nam = getResources().getAssets().list("resource");

			// assets が空の場合は処理を行わない
			if ((null == nam) || (nam.length == 0)) {
				return;
			}

			AssetManager assetManager = null;
			assetManager = getResources().getAssets();

			// 同時にmd5チェック
			ByteBuffer ms = null;
			Map<String, String> updateIndex = null;
			// MD5 bookkeeping happens only when a downloaded list already exists; on a clean
			// install the buffer and index stay null and every later check of this condition is
			// false.
			if (getFileStreamPath(downloadedListFileName).exists()) {
				// 5 MiB direct buffer that collects one file's bytes for hashing; it grows by
				// doubling when a file is larger.
				ms = ByteBuffer.allocateDirect(1024 * 1024 * 5);
				updateIndex = new HashMap<String, String>();

				// ダウンロード済みファイル一覧を読み込む
				FileInputStream fileIn = null;
				ObjectInputStream objIn = null;

				try {
					fileIn = new FileInputStream(
							getFileStreamPath(downloadedListFileName));
					objIn = new ObjectInputStream(fileIn);
					updateIndex = (Map<String, String>) objIn.readObject();
				} catch (FileNotFoundException e) {
					mvLogUtil.logException(e);
				} catch (IOException e) {
					mvLogUtil.logException(e);
				} catch (ClassNotFoundException e) {
					mvLogUtil.logException(e);
				} finally {
					try {
						if (fileIn != null) {
							fileIn.close();
						}
						if (objIn != null) {
							objIn.close();
						}
					} catch (IOException e) {
						mvLogUtil.logException(e);
					}
				}
			}

			for (String fieName : nam) {
				try {
					InputStream in = assetManager.open("resource/" + fieName);
					FileOutputStream out = openFileOutput(fieName, Context.MODE_PRIVATE);

					int total_len = 0;

					// Resets the buffer for each asset so the hash covers only the current file.
					if (getFileStreamPath(downloadedListFileName).exists()) {
						ms.clear();
						ms.position(0);
					}

					int len;
					int MAX_LEN = 4096;
					byte buf[] = new byte[MAX_LEN];

					while (true) {
						len = in.read(buf);
						if (-1 == len) {
							break;
						} else if (len > 0) {
							out.write(buf, 0, len);

							if (getFileStreamPath(downloadedListFileName)
									.exists()) {
								// Chunks are at most 4096 bytes and the buffer holds at least 5
								// MiB, so one doubling always makes room; for example, a 6 MiB
								// file moves into a 10 MiB buffer once fewer than 4096 bytes
								// remain.
								if (ms.remaining() < len) {
									// a file past the buffer: double it, keeping what is read
									ms.flip();
									ms = ByteBuffer.allocateDirect(ms.capacity() * 2).put(ms);
								}
								ms.put(buf, 0, len);
								total_len += len;
							}
						}
					}
					out.close();
					in.close();

					// md5 update
					if (getFileStreamPath(downloadedListFileName).exists()) {
						StringBuilder sb = new StringBuilder(32);
						MessageDigest digest = null;
						byte[] bytes = null;
						try {
							digest = MessageDigest.getInstance("MD5"); // (アルゴリズム名を指定)

							// Both branches hash exactly the first total_len bytes; the else
							// branch copies them out first because a direct buffer may expose no
							// backing array.
							if (ms.hasArray()) {
								digest.update(ms.array(), 0, total_len);
								bytes = digest.digest();
							} else {
								bytes = new byte[total_len];
								ms.position(0);
								ms.get(bytes);
								bytes = digest.digest(bytes);
							}

							// Each byte becomes two lowercase hex digits: -1 masks to 255 and
							// gives "ff", and 10 is below 16, so it gets a leading zero and gives
							// "0a".
							for (byte b : bytes) {
								int temp = b & 0xff;
								if (temp < 16)
									sb.append("0");
								sb.append(Integer.toHexString(temp));
							}
						} catch (NoSuchAlgorithmException e1) {
						}

						// Only names that are already in the index are updated; assets that were
						// never downloaded are not added to it.
						if (updateIndex.get(fieName) != null) {
							updateIndex.remove(fieName);
							updateIndex.put(fieName, sb.toString());
							mvLogUtil.d("Raider21Activity", fieName
									+ "| update md5 : " + sb.toString());
						}
					}

				} catch (IOException e) {
					UtilMvLog.e("Raider21Activity", "copy error : "
							+ fieName);
				}
			}

			// md5check更新分のみupdateindexを新しい物に差し替え
			if (getFileStreamPath(downloadedListFileName).exists()) {
				// Rewrites the whole list with the index loaded above plus the updated hashes.
				setDownloadListToFile(downloadedListFileName, updateIndex);
			}

			// 完了マーカーを追加
			byte out_buf[] = null;
			out_buf = new byte[64];

			// Written only after the loop, so a copy cut short repeats on the next launch; files
			// that failed to copy were only logged and do not stop the marker.
			out_buf[0] = copyEndMarker;
			FileOutputStream out = openFileOutput("copyend.dat", Context.MODE_PRIVATE);
			out.write(out_buf, 0, 1); // 一バイトだけで良い
			out.close();
		}
	}

	// スレッドセーフ
	synchronized public int OnExtractFiles(String archivePath) {
		// Synchronized on this instance, so two extraction requests never run at the same time.
		return Raider21Natives.ExtractFiles(archivePath);
	}

	public void OnDestroyBilling() {
		UtilMvLog.d(TAG, "Destroying helper.");
		if (billingHelper != null) {
			billingHelper.dispose();
		}
		billingHelper = null;
	}

	/**
	 * AES in ECB mode with PKCS5 padding and a fixed key; enc 0 encrypts and any other value
	 * decrypts, so data encrypted here decrypts with the same call. The key's UTF-8 byte length
	 * sets the AES key size, and any failure is logged and returns null.
	 */
	@Override
	public byte[] OnAesEncDec(byte[] src_data, int enc, int len) {
		final String secretKey = "REPLACE_WITH_32_BYTE_AES_KEY_XXX";
		String password = secretKey;
		byte[] raw = null;

		try {
			SecretKeySpec skeySpec = new SecretKeySpec(
					password.getBytes("UTF-8"), "AES");

			// ECB encrypts each 16-byte block on its own, so equal plaintext blocks give equal
			// ciphertext blocks.
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

			// 0 で暗号化、それ以外で復号
			if (enc == 0) {
				cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
				raw = cipher.doFinal(src_data);
			} else {
				cipher.init(Cipher.DECRYPT_MODE, skeySpec);
				raw = cipher.doFinal(src_data);
			}

		} catch (InvalidKeyException e) {
			mvLogUtil.logException(e);
		} catch (UnsupportedEncodingException e) {
			mvLogUtil.logException(e);
		} catch (NoSuchAlgorithmException e) {
			mvLogUtil.logException(e);
		} catch (NoSuchPaddingException e) {
			mvLogUtil.logException(e);
		} catch (IllegalBlockSizeException e) {
			mvLogUtil.logException(e);
		} catch (BadPaddingException e) {
			mvLogUtil.logException(e);
		} catch (Exception e) {
			mvLogUtil.logException(e);
		}

		// Still null if the cipher could not be built or doFinal threw, for example on bad padding
		// during decryption.
		return raw;
	}

	static void setWaitScreen(boolean set) {
	}

	/**
	 * Returns 0 when the purchase flow was launched, 1 when there is no connected network and 2
	 * when payments are unavailable; the result arrives later through purchaseListener and
	 * onActivityResult.
	 */
	@Override
	public int OnInAppBilling(int requestCode, UtilAPIEnums apiEnum,
			String productId) {
		UtilMvLog.d(TAG,
				"Upgrade button clicked; launching purchase flow for upgrade.");
		UtilMvLog.d(TAG, "this     = " + this);
		UtilMvLog.d(TAG, "actibity = " + activityRef);
		// canMakePayments currently always answers true, so only the network check can stop the
		// flow before it starts.
		if (!canMakePayments()) {
			return 2;
		}

		if (canAccessNetwork() == false) {
			return 1;
		}

		// Stored statically before launching so the listener can still read them after the
		// activity result comes back.
		purchaseProductId = productId;
		purchaseRequestCode = requestCode;
		purchaseApiEnum = apiEnum;

		setWaitScreen(true);

		// All purchases use REQUEST_CODE_PURCHASE, which is the only request code onActivityResult
		// passes to the helper.
		billingHelper.launchPurchaseFlow(this, purchaseProductId,
				REQUEST_CODE_PURCHASE, purchaseListener);

		return 0;
	}

	/**
	 * Picks one pending transaction, makes it current and posts an inventory query for it; returns
	 * false when none are left. HashMap order is unspecified, so with several entries which one
	 * comes first is not fixed, and the entry stays in the map until removePurchase is called for
	 * it.
	 */
	static boolean activateLeftTransaction() {
		Iterator<String> hashMapSet = leftTransactions.keySet().iterator();
		boolean afterValuesCheck;

		if (hashMapSet.hasNext()) {
			Object getKey = hashMapSet.next();
			String getValue = leftTransactions.get(getKey);
			mvLogUtil.d("Transaction", "Left : " + getKey + " = "
					+ getValue);

			currentTransactionKey = getKey.toString();
			currentTransactionValue = getValue;
			// The query runs later on mHandler's thread, reading currentTransactionKey and
			// currentTransactionValue set just above.
			mHandler.post(new QueryInventoryRunnable());
			afterValuesCheck = true;
		} else {
			afterValuesCheck = false;
		}
		return afterValuesCheck;
	}

	static void addPurchase(String key, String value) {
		leftTransactions.put(key, value);
	}

	static void removePurchase(String key) {
		leftTransactions.remove(key);
	}

	public static String getPurchaseProductKey() {
		return currentPurchase.getSku();
	}

	/**
	 * Returns the text from the first '{' onward in the Purchase's string form; if there is no
	 * '{', indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
	 */
	public static String getPurchaseData() {

		String purchaseData = currentPurchase.toString();
		int index = purchaseData.indexOf("{");
		purchaseData = purchaseData.substring(index);

		return purchaseData;
	}

	public static String getPurchaseSignature() {

		String signatureData = currentPurchase.getSignature();

		return signatureData;
	}

	/**
	 * Consumes currentPurchase asynchronously; consumeListener receives the outcome.
	 */
	public void onConsume() {
		mvLogUtil.d(TAG, "onConsumption");
		billingHelper.consumeAsync(currentPurchase, consumeListener);
	}

	public static String getIMSI() {
		return imsi;
	}

	public static String getICCID() {
		return iccid;
	}

	public static String getMacAddress() {
		return macAddress;
	}

	public static String getAndroidID() {
		return androidId;
	}

	/**
	 * Fetches the token fresh on every call and caches the cleaned result in deviceToken.
	 */
	public static String getDeviceToken() {
		try {
			String token = a_2.rN().rT().getToken();
			// Removes spaces and angle brackets, so "<ab cd>" becomes "abcd".
			token = token.replaceAll(" ", "");
			token = token.replaceAll("<", "");
			token = token.replaceAll(">", "");
			deviceToken = token;
		} catch (Exception e) {
			// Any exception, including a null token reaching replaceAll, leaves an empty token.
			deviceToken = "";
		}

		mvLogUtil
				.d("Rider21Activity", "RaltaLix DeviceToken=" + deviceToken);

		return deviceToken;
	}

	/**
	 * Logs the message and also shows it in a dialog through alert, so mActivity must be set.
	 */
	static void complain(String message) {
		UtilMvLog.e(TAG, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	@Override
	public void OnMessage(String msg) {
		mHandler.post(new DebugMessageRunnable(this, msg));

	}

	/**
	 * Posts the error dialog, then blocks the calling thread for 8 seconds before finishing the
	 * activity.
	 */
	@Override
	public void OnSysError(String msg) {
		mHandler.post(new ErrorMessageRunnable(this, msg));
		try {
			// The posted dialog runs on mHandler's thread; the sleep only delays finish() on the
			// thread that called this.
			Thread.sleep(8000);
		} catch (InterruptedException ex) {

		}
		finish();
	}

	/**
	 * Returns the GL view's reload counter, the same value as OnGetReloadCounter.
	 */
	@Override
	public int PlayMovie() {
		return glView.getReloadCounter();
	}

	public static int isAppendFilesDownloadStatus() {
		return appendStatus;
	}

	/**
	 * Reading a success (1) moves appendStatus to 2, so the native side sees completion once. A
	 * new download needs setIsAppendFilesDownloadStatus(0), which also clears appendComplete,
	 * because the request methods only start while appendStatus is 0.
	 */
	public static int isAppendFilesDownloadComplete() {
		if (appendComplete == 1) {
			setIsAppendFilesDownloadStatus(2);
		}
		return appendComplete;
	}

	public static void setIsAppendFilesDownloadStatus(int status) {
		appendStatus = status;
		if (status == 0) {
			appendComplete = 0;
		}
	}

	/**
	 * Sets exitRequested before finishing so other code can tell a requested exit from other ways
	 * the activity ends.
	 */
	@Override
	public void OnExitApp() {
		exitRequested = true;
		finish();
	}

	public void closeDialog() {
	}

	public static void externalApllicationAccess(int requestCode, String data) {
		String externalUrl = null;
		switch (requestCode) {
		case REQUEST_SEARCH_MARKET:
			externalUrl = "market://search?q=" + data;
			break;
		case REQUEST_VIEW_MARKET:
			externalUrl = "market://details?id=" + data;
			break;
		case REQUEST_NONE:
			externalUrl = data;
			break;
		}

		// An unknown request code leaves the URL null, and nothing is started.
		if (externalUrl != null) {
			Uri uri = Uri.parse(externalUrl);
			Intent intentA = new Intent(Intent.ACTION_VIEW, uri);
			mActivity.startActivityForResult(intentA, requestCode);
		}
	}

	/**
	 * The texture callbacks all forward to glView, which settingGameMainView creates, so they need
	 * onCreate to have run.
	 */
	@Override
	public int OnGetTextureID(int idx) {
		return glView.getTextureID(idx);
	}

	@Override
	public int OnGetTextureWidth(int idx) {
		return glView.getTextureWidth(idx);
	}

	@Override
	public int OnGetTextureHeight(int idx) {
		return glView.getTextureHeight(idx);
	}

	@Override
	public int OnGetReloadCounter() {
		return glView.getReloadCounter();
	}

	@Override
	public int OnLoadTexture(String path) {
		return glView.loadTexture(path);
	}

	@Override
	public boolean OnRemoveTexture(int texLoadIndex) {
		return glView.removeTexture(texLoadIndex);
	}

	/**
	 * Each sound callback catches and logs every exception, so a sound failure never reaches the
	 * native caller.
	 */
	@Override
	public void OnSetSoundListRecordDL(String location, int index,
			int code, int flag) {

		if (soundManager != null) {
			try {
				soundManager.SetSoundListRecordDL(location, index,
						code, flag);
			} catch (Exception e) {
				Log.e(TAG, "OnSetSoundListRecordDL: " + e.toString());
			}
		}
	}

	@Override
	public void OnSetSoundListParaDL(int idDl, int idDlMax) {
		if (soundManager != null) {
			try {
				soundManager.SetSoundListParaDL(idDl, idDlMax);
			} catch (Exception e) {
				Log.e(TAG, "OnSetSoundListParaDL: " + e.toString());
			}
		}
	}

	@Override
	public void OnSetVolume(float volume) {
		if (soundManager != null) {
			try {
				soundManager.SetVolume(volume);
			} catch (Exception e) {
				UtilMvLog.e(TAG, "OnSetVolume: " + e.toString());
			}
		}
	}

	// SE音量
	@Override
	public void OnSetSeVolume(float volume) {
		if (soundManager != null) {
			try {
				soundManager.SetSeVolume(volume);
			} catch (Exception e) {
				UtilMvLog.e(TAG, "OnSetVolume: " + e.toString());
			}
		}
	}

	// BGM音量
	@Override
	public void OnSetBgmVolume(float volume) {
		if (soundManager != null) {
			try {
				soundManager.SetBgmVolume(volume);
			} catch (Exception e) {
				UtilMvLog.e(TAG, "OnSetVolume: " + e.toString());
			}
		}
	}

	@Override
	public boolean OnTestSound(int id) {
		boolean rc = false;
		if (soundManager != null) {
			try {
				rc = soundManager.test(id);
			} catch (Exception e) {
				UtilMvLog.e(TAG, "OnTestSound: " + e.toString());
			}
		}

		return rc;
	}

	@Override
	public void OnPlaySound(int id) {
		if (soundManager != null) {
			try {
				soundManager.play(id);
			} catch (Exception e) {
				UtilMvLog.e(TAG, "OnPlaySound: " + e.toString());
			}
		}
	}

	@Override
	public void OnStopSound(int id) {
		if (soundManager != null) {
			try {
				soundManager.stop(id);
			} catch (Exception e) {
				UtilMvLog.e(TAG, "OnStopSound: " + e.toString());
			}
		}
	}

	/**
	 * A Java String is already Unicode, so this only encodes it as UTF-8; no Shift_JIS conversion
	 * happens here.
	 */
	@Override
	public byte[] OnSjisToUtf8(String message) {
		byte[] utf8 = null;
		try {
			utf8 = message.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			mvLogUtil.logException(e);
		}
		return utf8;
	}

	/**
	 * Returns null when the file is missing or reading fails; otherwise it returns a buffer of
	 * exactly sizebyte bytes.
	 */
	@Override
	public byte[] OnReadGameData(String filenameA, int sizebyte) {
		byte[] data = null;
		if (getFileStreamPath(filenameA).exists()) {
			data = new byte[sizebyte];
			FileInputStream mInputStream = null;
			try {
				mInputStream = openFileInput(filenameA);
				// A single read may fill less than the buffer; any unfilled tail stays zero and is
				// returned as is.
				mInputStream.read(data);
				mInputStream.close();
			} catch (Exception e) {
				UtilMvLog.e(TAG, "OnReadGameData: " + e.toString());
				data = null;
				if (mInputStream != null) {
					try {
						mInputStream.close();
					} catch (IOException e1) {
					}
				}
			}
		}
		return data;
	}

	/**
	 * Reads an asset from byte pos onward; len of zero or less means read to the end. Returns null
	 * on any error.
	 */
	@Override
	public byte[] OnReadFile(String filename, int pos, int len) {

		UtilMvLog.d(TAG, "OnReadFile:" + filename);
		BufferedInputStream in = null;
		byte data[] = null;

		try {
			in = new BufferedInputStream(getAssets().open(filename), 8192);
			ByteArrayOutputStream bo = new ByteArrayOutputStream();

			// The number of bytes actually skipped is not checked; a pos past the end simply
			// yields an empty result.
			in.skip(pos);

			byte[] readByte = new byte[1024];
			while (true) {
				int readSize = readByte.length;
				// Limits each chunk to what is still wanted; with len 2500 the chunks are 1024,
				// 1024 and then 452, after which len reaches 0 and the loop stops.
				if (len > 0 && readSize > len) {
					readSize = len;
				}

				int l = in.read(readByte, 0, readSize);

				if (l == -1) {
					// 終端まで読み込んだ
					break;
				}
				// 読み込んだ分だけバッファに書き込み
				bo.write(readByte, 0, l);

				if (len > 0) {
					len -= l;
					if (len <= 0) {
						break;
					}
				}
			}

			data = bo.toByteArray();
			in.close();
			bo.close();

		} catch (Exception e) {
			UtilMvLog.e(TAG, "OnReadFile: " + e.toString());
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
				}
			}
		}

		return data;
	}

	/**
	 * Replaces the whole file in MODE_PRIVATE; returns true only when open, write, flush and close
	 * all succeed.
	 */
	@Override
	public boolean OnWriteGameData(String filenameA, byte[] data) {
		boolean rc = false;
		try {
			FileOutputStream mOutputStream;
			mOutputStream = openFileOutput(filenameA, Context.MODE_PRIVATE);
			mOutputStream.write(data);
			mOutputStream.flush();
			mOutputStream.close();
			rc = true;
		} catch (Exception e) {
			UtilMvLog.e(TAG, "OnWriteGameData: " + e.toString());
		}

		return rc;
	}

	// Font描画
	@Override
	public void OnFontTex_CreateTextBuffer(int _width, int _height) {
		// Sizes the shared font texture that the other font callbacks draw into and upload.
		glView.CreateTextBuffer(fontTexture, _width, _height);
	}

	@Override
	public void OnFontTex_PreDrawBegin() {
		// Clears the bitmap so each string is drawn onto an empty surface.
		fontTexture.clearBitmap();
	}

	@Override
	public void OnFontTex_DrawStringToTexture(String text, int maxWidth, int maxTextHeight,
			int top, boolean draw) {
		// Lays out the text into fontTexture; the render width and height callbacks then return
		// the measured size.
		fontTexture.layoutText(text, maxWidth, maxTextHeight, top, draw);
	}

	// CopyClipBorad
	@Override
	public void OnCopyClipboard(String str) {
		// Runs the clipboard task through AwaitInvoker on mHandler's thread instead of the calling
		// thread.
		CopyToClipboardTask ac = new CopyToClipboardTask(this,
				"CopyClipboard", str);
		AwaitInvoker invoker = new AwaitInvoker();
		invoker.runOnHandlerAndAwait(mHandler, ac);
	}

	@Override
	public int OnFontTex_GetRenderWidth() {
		return fontTexture.getTextWidth();
	}

	@Override
	public int OnFontTex_GetRenderHeight() {
		return fontTexture.getTextHeight();
	}

	@Override
	public Bitmap OnFontTex_GetBitmap() {
		return fontTexture.getBitmap();
	}

	@Override
	public void OnFontTex_SubImage2D() {
		glView.fontTexSubImage2D(fontTexture);
	}

	@Override
	public void OnFontTex_SetFontSize(int _size) {
		fontTexture.setTextSize(_size);
	}

	// apkDownload
	@Override
	public int OnGetAppendFiles(int phase, String appendFilesJson,
			int threadCount) {
		// Only one request runs at a time: a call while appendStatus is not 0 does nothing and
		// still returns 0. It parses the file list, decides what to fetch by mode and phase, drops
		// files whose MD5 already matches, saves the on-demand leftovers and starts the
		// downloader. Completion is reported through appendComplete and never through the return
		// value.
		if (appendStatus == 0) {
			appendStatus = 1;
			downloadMode = MODE_APPEND;
			String location_url = null;

			Map<String, Map<String, String>> append_files_tmp = new HashMap<String, Map<String, String>>();
			Map<String, Map<String, String>> ondemand_files_tmp = new HashMap<String, Map<String, String>>();
			try {

				// json解析
				JSONObject json = new JSONObject(appendFilesJson);
				JSONObject location_url_json = json.getJSONObject("location");
				serverKeyName = "rider-bj";
				// Flag values 0, 3 and 4 select "b-ko", 2 selects "stg", and any other value keeps
				// "rider-bj".
				if (UtilProcessAPI.is_appent_flag == 0) {
					serverKeyName = "b-ko";
				} else if (UtilProcessAPI.is_appent_flag == 3) {
					serverKeyName = "b-ko";
				} else if (UtilProcessAPI.is_appent_flag == 4) {
					serverKeyName = "b-ko";
				} else if (UtilProcessAPI.is_appent_flag == 2) {
					serverKeyName = "stg";
				}

				// A missing key throws JSONException; the rest of the parsing is skipped, and the
				// code below runs with the entries collected so far and the previous
				// resourceLocationUrl.
				location_url = location_url_json.getString(serverKeyName);
				resourceLocationUrl = location_url;

				mvLogUtil.d("HttpClient", "resource location url:"
						+ location_url);

				JSONArray file_list_jsonArray = json
						.getJSONArray("file_list");
				int array_size = file_list_jsonArray.length();
				for (int i = 0; i < array_size; i++) {

					String json_mode_key = "mode";
					String json_filename_key = "file_name";
					String json_file_folder = "folder";
					String json_file_md5 = "md5";
					String mode = file_list_jsonArray.getJSONObject(i)
							.getString(json_mode_key);
					String filename = file_list_jsonArray.getJSONObject(i)
							.getString(json_filename_key);
					String file_folder = file_list_jsonArray.getJSONObject(i)
							.getString(json_file_folder);
					String file_md5 = file_list_jsonArray.getJSONObject(i)
							.getString(json_file_md5);
					// "clean" deletes the local file. "ondemand" files already on disk join the
					// download list so their MD5 is checked, while those not on disk go to the
					// on-demand leftovers. Phase does not affect either mode.
					if (mode.equals("clean")) {
						cleanFile(filename, file_folder);
					} else if (mode.equals("ondemand")) {
						Map<String, String> filesMap = new HashMap<String, String>();
						filesMap.put("filename", filename);
						filesMap.put("folder", file_folder);
						filesMap.put("md5", file_md5);

						// A file already on disk still goes to the download list so the MD5 check
						// below can decide whether it is current or must be fetched again.
						if (getFileStreamPath(filename).exists()) {
							append_files_tmp.put(filename, filesMap);
						} else {
							ondemand_files_tmp.put(filename, filesMap);
						}

						ondemandMasterFiles.put(filename, file_md5);

					}

					// Phases 2 and 3 take "init" and "second" files, phase 0 takes only "init" and
					// phase 1 only "second"; any other phase adds nothing here.
					if (phase == 3 || phase == 2) {
						if (mode.equals("init") || mode.equals("second")) {
							Map<String, String> filesMap = new HashMap<String, String>();
							filesMap.put("filename", filename);
							filesMap.put("folder", file_folder);
							filesMap.put("md5", file_md5);
							append_files_tmp.put(filename, filesMap);
						}
					} else if (phase == 0) {
						if (mode.equals("init")) {
							Map<String, String> filesMap = new HashMap<String, String>();
							filesMap.put("filename", filename);
							filesMap.put("folder", file_folder);
							filesMap.put("md5", file_md5);
							append_files_tmp.put(filename, filesMap);
						}
					} else if (phase == 1) {
						if (mode.equals("second")) {
							Map<String, String> filesMap_second = new HashMap<String, String>();
							filesMap_second.put("filename", filename);
							filesMap_second.put("folder", file_folder);
							filesMap_second.put("md5", file_md5);
							append_files_tmp.put(filename, filesMap_second);
						}
					}
				}
			} catch (JSONException e) {
				mvLogUtil.logException(e);
			}

			// 既にダウンロード済みのファイルリストを取得する
			downloadedFiles = getDownloadListFromFile(downloadedListFileName);
			remainOndemandFiles = getDownloadListFromFile(ondemandListFileName);

			// HttpClient生成
			downloadSlots = threadCount;
			// Replaces any earlier downloader, releasing its buffers first, and gives the new one
			// threadCount slots.
			CreateHttpClient();

			// ダウンロードカウンタをリセットする
			downloader.resetCounters();

			// ダウンロードリストからダウンロード済みを除外していく
			ArrayList<String> DeleteFileList = new ArrayList<String>();

			Iterator<Map.Entry<String, Map<String, String>>> downloadFilesIterator = append_files_tmp
					.entrySet().iterator();
			while (downloadFilesIterator.hasNext()) {
				Map.Entry<String, Map<String, String>> pair = downloadFilesIterator
						.next();
				String downloadFileName = pair.getValue().get("filename");
				String downloadFileMD5 = pair.getValue().get("md5");

				// ローカルファイルが存在する場合
				File localfil = getFileStreamPath(downloadFileName);
				// A file absent on disk is always downloaded. A file on disk with a recorded MD5
				// is skipped only if the record matches; with no record, the file is hashed and
				// skipped if the hash matches, and that hash is recorded. Comparisons ignore
				// letter case.
				if (localfil.exists()) {
					String dwFile = downloadedFiles.get(downloadFileName);
					if (dwFile != null) {
						// A recorded MD5 that differs keeps the file in the list, so the newer
						// version is fetched.
						if (dwFile.equalsIgnoreCase(downloadFileMD5) == true) {
							// ダウンロードリストから除外する
							DeleteFileList.add(downloadFileName);
							mvLogUtil.d("HttpClient",
									"md5 check ok : skip to "
											+ downloadFileName);
							continue;
						}
					} else {
						// downloadfilelist.lst に登録がない場合の処理
						mvLogUtil.d("HttpClient", "md5 check "
								+ downloadFileName + " is null");
						// The whole file is read into memory before hashing.
						byte[] readByte = new byte[1024 * 10];
						FileInputStream in = null;
						ByteArrayOutputStream bo = null;

						try {
							in = new FileInputStream(localfil);
							bo = new ByteArrayOutputStream();
							while (true) {
								int l = in.read(readByte);

								if (l == -1) {
									// 終端まで読み込んだ
									break;
								}
								// 読み込んだ分だけバッファに書き込み
								bo.write(readByte, 0, l);
							}

							StringBuilder sb = new StringBuilder(32);
							MessageDigest digest = null;
							byte[] bytes = null;
							try {
								digest = MessageDigest.getInstance("MD5"); // (アルゴリズム名を指定)
								bytes = digest.digest(bo.toByteArray());

								for (byte b : bytes) {
									int temp = b & 0xff;
									if (temp < 16)
										sb.append("0");
									sb.append(Integer.toHexString(temp));
								}

								// On a mismatch, or when reading fails, the file stays in the list
								// and is downloaded again.
								if (sb.toString().equalsIgnoreCase(
										downloadFileMD5) == true) {
									// ダウンロードリストから除外する
									DeleteFileList.add(downloadFileName);
									mvLogUtil.d("HttpClient",
											"file exist md5 check ok : skip to "
													+ downloadFileName
													+ " add on downloadedfilelist!");

									// Recorded only in memory; it reaches the list file the next
									// time downloadSuccessFile writes it.
									downloadedFiles.remove(pair.getValue()
											.get("filename"));
									downloadedFiles.put(pair.getValue().get(
											"filename"),
											pair.getValue().get("md5"));
								}

							} catch (NoSuchAlgorithmException e1) {
							}

						} catch (FileNotFoundException e) {

						} catch (IOException e) {

						} finally {

							if (in != null) {
								try {
									in.close();
								} catch (Exception e2) {
								}
							}
							if (bo != null) {
								try {
									bo.close();
								} catch (Exception e2) {
								}
							}
						}
					}

				}
			}
			// ダウンロードリストから除外する
			for (String filename : DeleteFileList) {
				// Removal waits until after the loop, because removing entries from the map while
				// iterating over it would throw ConcurrentModificationException.
				append_files_tmp.remove(filename);
			}

			// ダウンロード済みではないオンデマンドファイルを ondemandfilelist.lst に入れる
			if (ondemand_files_tmp.size() != 0) {

				// New entries overwrite earlier ones, so the saved leftovers always carry the MD5
				// from the latest file list.
				Iterator<Map.Entry<String, Map<String, String>>> demandFilesIterator = ondemand_files_tmp
						.entrySet().iterator();
				while (demandFilesIterator.hasNext()) {

					Map.Entry<String, Map<String, String>> pair = demandFilesIterator
							.next();

					// remainリストに入ってたらkey-valueの上書き
					if (remainOndemandFiles.get(pair.getValue()
							.get("filename")) != null) {
						remainOndemandFiles.remove(pair.getValue().get(
								"filename"));
					}
					remainOndemandFiles.put(pair.getValue().get("filename"),
							pair.getValue().get("md5"));
				}
				// ファイルにオンデマンドリストを書き込む
				setDownloadListToFile(ondemandListFileName, remainOndemandFiles);

			}
			// appendFileCount is the number of files still to fetch after the matching ones were
			// removed, and it is the total used in the progress reports.
			if (append_files_tmp.size() != 0) {
				appendFileCount = append_files_tmp.size();
				Raider21Natives.SetAppendFilesInfo(appendFileCount, 0);

				// ダウンロードリストの登録
				Iterator<Map.Entry<String, Map<String, String>>> filesIterator = append_files_tmp
						.entrySet().iterator();
				while (filesIterator.hasNext()) {
					Map.Entry<String, Map<String, String>> pair = filesIterator
							.next();
					// Each URL is the location base, a slash and the file name; the same name is
					// the local target, and the expected MD5 travels with the request.
					downloader.addRequest(resourceLocationUrl + "/"
							+ pair.getValue().get("filename"), pair.getValue()
							.get("filename"), pair.getValue().get("md5"));
				}

				updateDialogCount(0);

				downloader.execute("");

			} else {
				mvLogUtil.d("HttpClient", "downloaded : no files");
				// With nothing to fetch, completion is set right away using the freshly reset
				// downloader.
				setIsAppendFilesComplete();
			}

			// The temporary maps are local to this call; clearing them only empties them before
			// they go out of scope.
			append_files_tmp.clear();
			DeleteFileList.clear();
			ondemand_files_tmp.clear();

		}

		return 0;
	}

	// WebオンデマンドDL
	@Override
	public void OnGetOndemandFiles(int applicationId, String[] filenames) {
		// Fetches the requested on-demand files, but only those still listed in
		// remainOndemandFiles; requested names missing from that list are ignored. It reuses
		// resourceLocationUrl and downloadSlots from the last OnGetAppendFiles call, and it shares
		// the appendStatus gate and completion reporting with it.
		if (appendStatus == 0) {
			appendStatus = 1;
			downloadMode = MODE_ONDEMAND;

			// ダウンロードリスト
			Map<String, String> tmp_files = new HashMap<String, String>();

			// 既にダウンロード済みのファイルリストを取得する
			downloadedFiles = getDownloadListFromFile(downloadedListFileName);
			remainOndemandFiles = getDownloadListFromFile(ondemandListFileName);

			// Keeps only the remaining entries whose names appear in filenames, with the MD5 taken
			// from the saved list.
			Iterator<Map.Entry<String, String>> gotFilesIterator = remainOndemandFiles
					.entrySet().iterator();
			while (gotFilesIterator.hasNext()) {

				Map.Entry<String, String> pair = gotFilesIterator.next();

				for (int i = 0; i < filenames.length; i++) {
					if (pair.getKey().equals(filenames[i]) == true) {
						tmp_files.put(pair.getKey(), pair.getValue());
					}
				}

			}

			// ダウンロードリストからダウンロード済みを除外していく
			ArrayList<String> DeleteFileList = new ArrayList<String>();

			Iterator<Map.Entry<String, String>> downloadFilesIterator = tmp_files
					.entrySet().iterator();
			while (downloadFilesIterator.hasNext()) {
				Map.Entry<String, String> pair = downloadFilesIterator.next();
				String downloadFileName = pair.getKey();
				String downloadFileMD5 = pair.getValue();

				// ローカルファイルが存在する場合
				File localfil = getFileStreamPath(downloadFileName);
				// Unlike the append path, an existing file is always hashed here; a match records
				// it as downloaded and removes it from the remaining list in memory.
				if (localfil.exists()) {

					{
						byte[] readByte = new byte[1024 * 10];
						FileInputStream in = null;
						ByteArrayOutputStream bo = null;

						try {
							in = new FileInputStream(localfil);
							bo = new ByteArrayOutputStream();
							while (true) {
								int l = in.read(readByte);

								if (l == -1) {
									// 終端まで読み込んだ
									break;
								}
								// 読み込んだ分だけバッファに書き込み
								bo.write(readByte, 0, l);
							}

							StringBuilder sb = new StringBuilder(32);
							MessageDigest digest = null;
							byte[] bytes = null;
							try {
								digest = MessageDigest.getInstance("MD5"); // (アルゴリズム名を指定)
								bytes = digest.digest(bo.toByteArray());

								for (byte b : bytes) {
									int temp = b & 0xff;
									if (temp < 16)
										sb.append("0");
									sb.append(Integer.toHexString(temp));
								}

								if (sb.toString().equalsIgnoreCase(
										downloadFileMD5) == true) {
									// ダウンロードリストから除外する
									DeleteFileList.add(downloadFileName);
									mvLogUtil.d("HttpClient",
											"file exist md5 check ok : skip to "
													+ downloadFileName
													+ " add on downloadedfilelist!");

									downloadedFiles.remove(downloadFileName);
									downloadedFiles.put(downloadFileName,
											downloadFileMD5);

									// This removal reaches the list file when
									// setIsAppendFilesComplete rewrites the on-demand list.
									remainOndemandFiles
											.remove(downloadFileName);
								}

							} catch (NoSuchAlgorithmException e1) {
							}
						} catch (FileNotFoundException e) {
						} catch (IOException e) {
						} finally {
							if (in != null) {
								try {
									in.close();
								} catch (Exception e2) {
								}
							}
							if (bo != null) {
								try {
									bo.close();
								} catch (Exception e2) {
								}
							}
						}
					}
				}
			}

			// ダウンロードリストから除外する
			for (String filename : DeleteFileList) {
				// Done after the loop for the same reason as in OnGetAppendFiles: removing entries
				// from tmp_files while iterating over it would throw.
				tmp_files.remove(filename);
			}

			// HttpClient生成
			CreateHttpClient();

			// ダウンロードカウンタをリセットする
			downloader.resetCounters();

			// 一時リストからダウンローダーへリストとして登録
			if (tmp_files.size() != 0) {
				// Here appendFileCount is set without an initial SetAppendFilesInfo call;
				// updateDialogCount(0) below reports the new total.
				appendFileCount = tmp_files.size();

				// ダウンロードリストの登録
				Iterator<Map.Entry<String, String>> filesIterator = tmp_files
						.entrySet().iterator();
				while (filesIterator.hasNext()) {
					Map.Entry<String, String> pair = filesIterator.next();
					mvLogUtil.v("ondemand",
							"filename = " + pair.getKey() + " : MD5 = "
									+ pair.getValue());
					// If OnGetAppendFiles never ran in this process, resourceLocationUrl is still
					// null and the URL starts with "null/".
					downloader.addRequest(resourceLocationUrl + "/"
							+ pair.getKey(), pair.getKey(), pair.getValue());
				}

				// ダウンロード開始（非同期）
				updateDialogCount(0);
				downloader.execute("");

			} else {
				mvLogUtil.d("HttpClient", "downloaded : no files");
				// Also writes the on-demand list, saving any removals made above for files that
				// were already on disk.
				setIsAppendFilesComplete();

			}
			tmp_files.clear();
		}
	}

	// インターフェースメソッド
	@Override
	public void downloadFileDeleteAll() {
		// Deletes every downloaded file except the on-demand ones known in ondemandMasterFiles,
		// then deletes copyend.dat so the next copy2Local restores the bundled assets. For
		// example, with downloaded {a, b, od1} and master {od1}, a and b are deleted. If no file
		// list was parsed in this process, the master set is empty and on-demand files are deleted
		// as well.
		downloadedFiles = getDownloadListFromFile(downloadedListFileName);

		ArrayList<String> lst = new ArrayList<String>();
		for (Map.Entry<String, String> map : downloadedFiles.entrySet()) {
			lst.add(map.getKey());
		}

		// lst.remove(Object) removes the name, so on-demand files that are already downloaded are
		// kept.
		for (Map.Entry<String, String> map : ondemandMasterFiles.entrySet()) {
			if (downloadedFiles.get(map.getKey()) != null) {
				lst.remove(map.getKey());
			}
		}

		for (String str : lst) {
			cleanFile(str, "");
			downloadedFiles.remove(str);
		}

		// コピーを再実行させるためにcopyend.datを削除
		cleanFile("copyend.dat", "");

		// The saved list keeps only the entries that were not deleted.
		setDownloadListToFile(downloadedListFileName, downloadedFiles);
	}

	@Override
	public void ondemandFileDeleteAll() {
		// Deletes every known on-demand file and moves it from the downloaded list to the
		// remaining list, so OnGetOndemandFiles will fetch it again.
		downloadedFiles = getDownloadListFromFile(downloadedListFileName);
		remainOndemandFiles = getDownloadListFromFile(ondemandListFileName);

		for (Map.Entry<String, String> map : ondemandMasterFiles.entrySet()) {
			cleanFile(map.getKey(), "");
			downloadedFiles.remove(map.getKey());
			// The MD5 comes from the master map, the hash seen in the latest parsed file list.
			remainOndemandFiles.put(map.getKey(), map.getValue());
		}

		setDownloadListToFile(downloadedListFileName, downloadedFiles);
		setDownloadListToFile(ondemandListFileName, remainOndemandFiles);
	}

	@Override
	public void ondemandFileListDeleteAll() {
		// Same list changes as ondemandFileDeleteAll, but the files stay on disk; a later
		// OnGetOndemandFiles hashes them and skips any that still match.
		mvLogUtil.v("ondemand", "RemoveFileList size="
				+ ondemandMasterFiles.size());

		downloadedFiles = getDownloadListFromFile(downloadedListFileName);
		remainOndemandFiles = getDownloadListFromFile(ondemandListFileName);

		for (Map.Entry<String, String> map : ondemandMasterFiles.entrySet()) {

			downloadedFiles.remove(map.getKey());
			remainOndemandFiles.put(map.getKey(), map.getValue());
		}

		setDownloadListToFile(downloadedListFileName, downloadedFiles);
		setDownloadListToFile(ondemandListFileName, remainOndemandFiles);

		mvLogUtil.v("ondemand", "RemoveFileList end");
	}

	/**
	 * オンデマンドファイル復帰時に削除するメソッド
	 * 
	 * @param filename
	 *            ファイル名
	 */
	@Override
	public void ondemandFileRestoreFile(String filename) {
		// Acts only on names known in ondemandMasterFiles and deletes files without touching
		// either list. For a name like "odchr_01234.mva", characters 6 to 10 give the id "01234",
		// and the related files card_l_01234.smp, ch_01234.smp, cutin_ch_01234.smp,
		// face_01234.smp, skill_01234_sp.smp and skill_01234_ssp.smp are deleted as well.
		if (ondemandMasterFiles.containsKey(filename)) {
			cleanFile(filename, "");

			if (filename.startsWith("odchr_") && filename.endsWith(".mva")) {
				String restore_id = filename.substring(6, 11);
				mvLogUtil.v("ondemand", "restore card id :" + restore_id);
				String removePath;

				removePath = "card_l_" + restore_id + ".smp";
				mvLogUtil.v("ondemand", "removing :" + removePath);
				cleanFile(removePath, "");

				removePath = "ch_" + restore_id + ".smp";
				mvLogUtil.v("ondemand", "removing :" + removePath);
				cleanFile(removePath, "");

				removePath = "cutin_ch_" + restore_id + ".smp";
				mvLogUtil.v("ondemand", "removing :" + removePath);
				cleanFile(removePath, "");

				removePath = "face_" + restore_id + ".smp";
				mvLogUtil.v("ondemand", "removing :" + removePath);
				cleanFile(removePath, "");

				removePath = "skill_" + restore_id + "_sp.smp";
				mvLogUtil.v("ondemand", "removing :" + removePath);
				cleanFile(removePath, "");

				removePath = "skill_" + restore_id + "_ssp.smp";
				mvLogUtil.v("ondemand", "removing :" + removePath);
				cleanFile(removePath, "");
			}
		}
	}

	// インターフェースメソッド
	@Override
	public String[] getRemainOndemandFileList() {
		// Lists the remaining names as held in memory, which reflects the last load or update, in
		// HashMap iteration order.
		String[] StrRemainOndemandList = new String[remainOndemandFiles.size()];

		int i = 0;
		for (Map.Entry<String, String> map : remainOndemandFiles.entrySet()) {

			StrRemainOndemandList[i] = map.getKey();
			i++;
			mvLogUtil.v("ondemand", i + ":" + StrRemainOndemandList[i - 1]);
		}

		return StrRemainOndemandList;
	}

	// インターフェースメソッド
	@Override
	public String[] getOndemandMasterList() {
		// Lists every on-demand name parsed in this process; the array is empty before
		// OnGetAppendFiles has run.
		String[] StrOndemandMasterList = new String[ondemandMasterFiles.size()];

		int i = 0;
		for (Map.Entry<String, String> map : ondemandMasterFiles.entrySet()) {

			StrOndemandMasterList[i] = map.getKey();
			i++;
			mvLogUtil.v("ondemand", i + ":" + StrOndemandMasterList[i - 1]);
		}

		return StrOndemandMasterList;
	}

	public void updateDialogCount(int nowcount) {
		// 総ファイル数と現在の進捗をネイティブへ通知
		Raider21Natives.SetAppendFilesInfo(appendFileCount, nowcount);
	}

	/**
	 * Sets appendComplete to 1, or to -1 when the downloader reports failures, and tells the
	 * native side (flag 1 on failure, 0 otherwise). It then releases the downloader and saves the
	 * on-demand list. appendStatus is left unchanged; the native side moves it through
	 * isAppendFilesDownloadComplete and setIsAppendFilesDownloadStatus.
	 */
	public void setIsAppendFilesComplete() {
		appendComplete = 1;
		if (downloader != null) {
			if (downloader.getFailCount() != 0) {
				UtilMvLog.i(
						"AppendFile",
						downloader.getFailCount() + "files(s) download error!!");
				appendComplete = -1;
			} else {
				UtilMvLog.i("AppendFile", "down load compleat!!");
			}
		}

		Raider21Natives.JniAnalysisAppendFile(null, (appendComplete == -1) ? 1 : 0);

		if (downloader != null) {
			downloader.releaseBuffers();
		}
		downloader = null;

		setDownloadListToFile(ondemandListFileName, remainOndemandFiles);

	}

	public static void updateUi() {
	}

	/**
	 * Releases any earlier downloader's buffers before replacing it, so only one downloader holds
	 * buffers at a time.
	 */
	private void CreateHttpClient() {
		if (downloader != null) {
			downloader.releaseBuffers();
			downloader = null;
		}
		downloader = new HttpClient(this, downloadSlots);
	}

	/**
	 * Only REQUEST_CODE_PURCHASE results go to the billing helper; results from the market intents
	 * started by externalApllicationAccess only reach the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UtilMvLog.d(TAG, "onActivityResult(" + requestCode + ","
				+ resultCode + "," + data + ")");
		if (requestCode == REQUEST_CODE_PURCHASE) {
			// Pass on the activity result to the helper for handling
			if (!billingHelper.handleActivityResult(requestCode, resultCode,
					data)) {
				// not handled, so handle it ourselves
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				UtilMvLog.d(TAG, "onActivityResult handled by IABUtil.");
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Never returns null: a missing, unreadable or incompatible file gives an empty map, so
	 * callers can treat "no file" as "nothing recorded".
	 */
	Map<String, String> getDownloadListFromFile(String file) {
		Map<String, String> GetFiles = null;
		FileInputStream fileIn = null;
		ObjectInputStream objIn = null;

		try {
			fileIn = new FileInputStream(getFileStreamPath(file));
			objIn = new ObjectInputStream(fileIn);
			// The cast is unchecked; the file is expected to hold a map written by
			// setDownloadListToFile.
			GetFiles = (Map<String, String>) objIn.readObject();

		} catch (FileNotFoundException e) {
			GetFiles = new HashMap<String, String>();
		} catch (IOException e) {
			GetFiles = new HashMap<String, String>();
		} catch (ClassNotFoundException e) {
			GetFiles = new HashMap<String, String>();
		} finally {
			try {
				if (fileIn != null) {
					fileIn.close();
				}
				if (objIn != null) {
					objIn.close();
				}
			} catch (IOException e) {

			}
		}

		return GetFiles;
	}

	/**
	 * Overwrites the whole file with the serialized map; errors are only logged, so callers cannot
	 * tell whether the save succeeded.
	 */
	void setDownloadListToFile(String file, Map<String, String> map) {
		FileOutputStream fileOut = null;
		ObjectOutputStream objOut = null;
		try {
			fileOut = context.openFileOutput(file, Context.MODE_PRIVATE);
			objOut = new ObjectOutputStream(fileOut);
			objOut.writeObject(map);
			objOut.flush();

		} catch (FileNotFoundException e) {
			mvLogUtil.logException(e);
		} catch (IOException e) {
			mvLogUtil.logException(e);
		} finally {
			try {
				if (fileOut != null) {
					fileOut.close();
				}
				if (objOut != null) {
					objOut.close();
				}
			} catch (IOException e) {

			}
		}
	}

	/**
	 * Resumes all sounds at once; after the first resume it also starts the ResumeSound_Step
	 * countdown and shows a non-cancellable progress dialog.
	 */
	@Override
	public void onResume() {
		UtilMvLog.d(TAG, String.format("activity onResume"));
		super.onResume();
		if (soundManager != null) {
			soundManager.allResume();
		}
		glView.onResume();

		AnalyticsManager.G(this);

		UtilMvLog.d(TAG, String.format("activity onResume end"));

		// Restarts the countdown from zero on every later resume, even if an earlier one has not
		// finished.
		if (firstResume == false) {
			soundResumePending = true;
			soundResumeCounter = 0;
		}
		if (progressDialog == null && firstResume == false) {
			progressDialog = new ProgressDialog(mActivity);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("処理中です");
			progressDialog.setCancelable(false);
			progressDialog.show();
		} else {
			firstResume = false;
		}

	}

	/**
	 * Pauses all sounds and the GL view; onResume undoes both.
	 */
	@Override
	public void onPause() {
		UtilMvLog.d(TAG, String.format("activity onPause"));
		super.onPause();
		if (soundManager != null) {
			soundManager.allPause();
		}
		glView.onPause();
	}

	/**
	 * Sets up crash handling, records device identifiers, configures the push service, chooses a
	 * layout by screen shape, builds the game view and copies bundled assets. The static
	 * references (appContext, mActivity) are set here, before the calls that use them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// CrashHandler is given the previous default handler and becomes the default for uncaught
		// exceptions on every thread.
		Thread.UncaughtExceptionHandler defaultHandler = Thread
				.getDefaultUncaughtExceptionHandler();
		CrashHandler customCrashHandler = new CrashHandler(this,
				defaultHandler);
		Thread.setDefaultUncaughtExceptionHandler(customCrashHandler);

		Runtime runtime = Runtime.getRuntime();

		int nativeCommitMem = (int) Debug.getNativeHeapAllocatedSize();
		int totalMem = (int) runtime.totalMemory();
		int freeMem = (int) runtime.freeMemory();
		int maxMem = (int) runtime.maxMemory();

		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		int memoryClass = activityManager.getMemoryClass();

		nativeCommitMem = (int) Debug.getNativeHeapAllocatedSize();

		long allocatedMem = runtime.totalMemory() - runtime.freeMemory();
		maxMem = (int) runtime.maxMemory();

		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		int telephoneCallState = telephonyManager.getCallState();
		UtilMvLog.d(TAG, "TelephonyManager.getCallState()="
				+ telephoneCallState);
		// If a call is ringing or active at launch, the task is sent to the background instead of
		// taking the screen.
		if (telephoneCallState != TelephonyManager.CALL_STATE_IDLE) {
			this.moveTaskToBack(true);
			UtilMvLog.d(TAG, "this.moveTaskToBack()");
		}

		// These reads need the matching permissions; the results are exposed through getIMSI,
		// getICCID, getMacAddress and getAndroidID.
		imsi = telephonyManager.getSubscriberId();
		iccid = telephonyManager.getSimSerialNumber();
		WifiManager wifi = (WifiManager) this
				.getSystemService(Context.WIFI_SERVICE);
		android.net.wifi.WifiInfo info = wifi.getConnectionInfo();
		macAddress = info.getMacAddress();
		androidId = Settings.Secure.getString(
				getContentResolver(), Settings.Secure.ANDROID_ID);

		activityRef = this;
		context = getApplicationContext();
		appContext = context;

		// A flag value of 1 selects the production id and secret; every other value uses the
		// development ones.
		if (UtilProcessAPI.is_appent_flag != 1) {
			// developer
			a_2.rN().a(context, raltaLixDevAppId, raltaLixDevSecret, com.raltalix.b.c.development, true).bJ(senderId);
		} else {
			// product
			a_2.rN().a(context, raltaLixProdAppId, raltaLixProdSecret, com.raltalix.b.c.production, false).bJ(senderId);
		}
		a_2.rN().rO();

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		Display display = activityRef.getWindow().getWindowManager()
				.getDefaultDisplay();
		boolean isPortrait = false;
		// A square screen counts as landscape, because equal width and height take the first
		// branch.
		if (display.getWidth() >= display.getHeight()) 
		{
			isPortrait = false; // 横画面の時
		} else {
			isPortrait = true; // 縦画面の時
		}
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		int layoutId;

		if (isPortrait) {
			layoutId = R.layout.activity_raider21_raider21_view;
		} else {
			layoutId = R.layout.activity_raider21_raider21_view_h;
		}
		// settingGameMainView looks up gameSurfaceLayout, so the layout has to be set first.
		setContentView(layoutId);
		settingGameMainView();

		// dpi
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);

		int pointDp = 25;

		switch (metrics.densityDpi) {
		default:

			break;
		}

		final float scale = context.getResources().getDisplayMetrics().density;
		int point = (int) Math.ceil(pointDp * scale);
		int width = display.getWidth();
		int height = display.getHeight();
		// Passes the raw display size and the GL view, taken in the orientation at launch.
		dialogCenter.setContext(this, width, height, glView);

		UtilProcessAPI.initActivity(this, null);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String s;
		s = tm.getLine1Number();
		UtilMvLog.d("TM", "Line1Number " + s);
		s = tm.getDeviceId();
		UtilMvLog.d("TM", "DeviceId " + s);
		s = tm.getSimCountryIso();
		UtilMvLog.d("TM", "SimCountryIso " + s);
		s = tm.getSimOperator();
		UtilMvLog.d("TM", "SimOperator " + s);
		s = tm.getSimOperatorName();
		UtilMvLog.d("TM", "SimOperatorName " + s);
		s = tm.getSimSerialNumber();
		UtilMvLog.d("TM", "SimSerialNumber " + s);
		int i = tm.getSimState(); // SIM状態
		UtilMvLog.d("TM", "SimState " + String.valueOf(i));
		s = tm.getVoiceMailNumber();
		UtilMvLog.d("TM", "VoiceMailNumber " + s);

		activityInstance = this;
		mActivity = this;
		// Runs synchronously on the creating thread; an IOException only prints a message, and
		// startup continues.
		if (soundManager != null) {
			try {
				// リソースをローカルにコピー
				copy2Local();
			} catch (IOException e) {
				System.out.println("エラー");
			}
		}

		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 流入測定
		UtilMvLog.e("LTV", "AdManager.sendConversion");
		// A new AdManager is built with this activity on every launch.
		AdManager manager = new AdManager(this);
		manager.bZ("rider-bj://");
	}

	/**
	 * Returns true when no sound restart is pending. Otherwise the first call resumes all sounds,
	 * and the next calls count up to 10, returning false each time; the eleventh call clears the
	 * flag, sends GameSetAppRequest(2) and returns true.
	 */
	public static boolean ResumeSound_Step() {
		boolean bEnd = true;
		if (true == soundResumePending) {
			if (0 == soundResumeCounter) {
				if (soundManager != null) {
					soundManager.allResume();
				}
			}
			if (soundResumeCounter < 10) {
				soundResumeCounter++;
				bEnd = false;
			} else {
				soundResumePending = false;
				Raider21Natives.GameSetAppRequest(2);
			}

		} else {
			bEnd = true;
		}
		return bEnd;
	}

	/**
	 * Builds the GL view, attaches it to gameSurfaceLayout, resets the sound manager, registers
	 * this activity as the native listener and shares fontTexture with the view.
	 */
	private void settingGameMainView() {
		boolean translucent = true;
		glView = new Raider21GLView(getApplication(), translucent, 8, 0);

		// Surfaceを乗っける
		RelativeLayout layout_surface = (RelativeLayout) findViewById(R.id.gameSurfaceLayout);
		layout_surface.addView(glView);

		// サウンドの初期化
		soundManager.reset(this);

		// Native callbacks can only reach this activity after this call, so the texture, sound and
		// font callbacks need settingGameMainView to have run.
		Raider21Natives.setListener(this);

		glView.setFontTexture(fontTexture);
	}

	@Override
	public void onStart() {
		super.onStart();
		UtilMvLog.d(TAG, "call " + "onStart()");
	}

	@Override
	public void onStop() {

		super.onStop();
		UtilMvLog.d(TAG, "call " + "onStop()");
	}

	/**
	 * Ends the native game first, then the GL view, sounds and billing helper, and finally kills
	 * the process.
	 */
	@Override
	public void onDestroy() {
		UtilMvLog.d(TAG, "call onDestroy()[game_term()start]");
		// game_term
		Raider21Natives.GameTerm();
		UtilMvLog.d(TAG, "call onDestroy()[game_term()end]");
		glView.Term();

		if (soundManager != null) {
			soundManager.allRelease(this);
		}
		OnDestroyBilling();

		// Static fields outlive the activity, so these are cleared before the process ends.
		leftTransactions = null;
		appContext = null;
		soundResumePending = false;
		super.onDestroy();
		UtilMvLog.d(TAG, "call " + "onDestroy()");
		// Killing the process discards all static and native state, so the next launch starts from
		// fresh class initialization.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Returns true for the back key, so the framework does not finish the activity on its own;
	 * other keys return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return super.onKeyUp(keyCode, msg);

		case KeyEvent.KEYCODE_BACK:
			// In part 0 the back key asks whether to quit; in any other part it sets a native
			// back-key flag, which onKeyUp clears.
			if (Raider21Natives.GameGetPart() == 0) {

				UtilMvLog.d(TAG, "onKeyDown:BackKey:AppExitDialog");
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activityRef);
				alertDialog
						.setMessage("アプリを終了しますか？")
						.setCancelable(false)
						.setPositiveButton("はい", new FinishOnClickListener(this))
						.setNegativeButton("いいえ", new CancelOnClickListener(this));
				alertDialog.create().show();

			} else {
				Raider21Natives.SetBackKeyState(true);
			}
			break;
		default:
			return false;
		}

		return true;
	}

	/**
	 * Clears the flag that onKeyDown set for the back key, then defers to the framework.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Raider21Natives.SetBackKeyState(false);
		}
		return super.onKeyUp(keyCode, msg);
	}

	@Override
	public void onNewIntent(Intent intent) {
		UtilMvLog.d(TAG, "call onNewIntent() intent=" + intent);
	}

	/**
	 * Builds a fresh AdManager and LtvManager on each call; the price entry is added only when
	 * price is positive, while dv receives eventNo in every case.
	 */
	@Override
	public void OnSendLTV(int eventNo, int price) {

		AdManager manager = new AdManager(this);
		LtvManager ltv = new LtvManager(manager);

		// A price of zero or below adds no price entry.
		if (price > 0) {
			ltv.u("_price", price);
		}

		ltv.dv(eventNo);
	}
}

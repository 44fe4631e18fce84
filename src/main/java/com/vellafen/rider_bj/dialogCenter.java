/*
 * Keeps up to 20 dialog views in the static dialogs slot array, all shown inside one full-screen
 * root baseDialog. setContext creates that root, and it must run before newDialog, which fills the
 * lowest free slot. Most public methods only wrap their arguments in a task object and pass it,
 * with Raider21Activity.mHandler, to AwaitInvoker.runOnHandlerAndAwait. showDialogProc shows
 * pending dialogs and gathers their state into static fields such as dialogState,
 * backKeyDialogState and editTextValue, which getDialogState and the other getters then read. The
 * rest builds views and bitmaps, loading images from app-private files with a .smp file tried
 * first, then cropping, scaling or layering them.
 */
package com.vellafen.rider_bj;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class dialogCenter {

	private static final String LOG_TAG = "D CENTER";

	static final public float FRAME_TIME = 0.033F;
	/**
	 * Size of both slot arrays and the bound of every slot loop; newDialog returns -1 once all 20
	 * slots are filled.
	 */
	static final public int MAX_DIALOGS = 20;
	static final public float BASE_WIDTH = 640;
	static final public float BASE_HEIGHT = 960;
	static final public int NO_POS = 0 ;


	static final public int MAX_PERCENT = 100;
	/**
	 * Tags that mark a dialog's kind. showDialogProc and clearDialogEX compare a dialog's getTag()
	 * against NORMAL_VIEW_TAG, NO_USE_VIEW_TAG and TEXT_VIEW_TAG.
	 */
	static final public String LIST_VIEW_TAG = "TAG_LISTVIEW";
	static final public String NORMAL_VIEW_TAG = "TAG_NOMALVIEW";
	static final public String WEB_VIEW_TAG = "TAG_WEBVIEW";
	static final public String TEXT_VIEW_TAG = "TAG_TEXTVIEW";
	static final public String EDIT_TEXT_TAG = "TAG_EDITTEXT";
	/**
	 * While dialogs are pending, showDialogProc frees any slot whose dialog carries this tag by
	 * setting the slot to null.
	 */
	static final public String NO_USE_VIEW_TAG = "TAG_NOUSEEVIEW";
	static final public String NEED_TEXT_VIEW_TAG = "TAG_NEED_TEXTVIEW";
	static final public String NEED_NORMAL_VIEW_TAG = "TAG_NEED_NOMALVIEW";

	private static final int MODE_NORMAL = 0;
	private static final int MODE_TEXT = 1;
	private static final int MODE_MOVIE = 2;

	// ダイアログ種類
	static final private int TYPE_NONE			= 0;
	static final private int TYPE_OK			= 1;
	static final private int TYPE_CANCEL		= 2;
	static final private int TYPE_LIST			= 3;
	static final private int TYPE_BUTTON		= 4;

	//index
	static final private int NO_INDEX = 999;	//undefined

	/**
	 * Last text read from a dialog's edit field by showDialogProc. makeEditText resets it to "",
	 * and getEditTextText returns it trimmed, so one of these must run before it is read.
	 */
	static public String editTextValue;
	/**
	 * Value getQRDialogString returns when qrDialog is null.
	 */
	static public String qrDialogString;

	//dialog state
	static final private int DEFAULT_STATE = 0;

	/**
	 * Display size given to setContext; the root dialog's window is laid out to exactly this width
	 * and height.
	 */
	static public int displayWidth = 0;
	static public int displayHeight = 0;

	/**
	 * Number of dialogs waiting to be shown. showDialogProc runs its show pass only while this is
	 * above zero and decrements it once per dialog whose show() returns 1. setContext resets it to
	 * 0.
	 */
	static int			pendingShowCount		= 0;
	/**
	 * Layout scale for button and image view sizes and margins. setContext sets 1.0, and each
	 * newDialog call overwrites both axes with its scale argument, so every view built afterwards
	 * uses the newest dialog's scale. Example: a width of 100 at scale 1.5 becomes 150 px.
	 */
	static float		scaleX			= 0;
	static float		scaleY			= 0;
	/**
	 * Set by setContext to 0 and by newDialog to its d_offset_x argument.
	 */
	static float		offsetX			= 0;
	private static float		offsetY			= 0;
	/**
	 * Set by each newDialog call from its alpha argument.
	 */
	static float		dialogAlpha		= 0;
	/**
	 * Must be set by setContext before newDialog, closeKeyBoard or showToast can work.
	 */
	static Context		rootContext		= null;

	/**
	 * Read-once result. getDialogState returns it and resets it to DEFAULT_STATE. showDialogProc
	 * sets it to -1 while a dialog moves (animState 2).
	 */
	static int			dialogState		= DEFAULT_STATE;
	/**
	 * Read-once value, like cellItemTouchState: its getter returns it and then resets it to -1
	 * rather than to DEFAULT_STATE.
	 */
	static int			listDialogTouchState		= DEFAULT_STATE;
	static int			cellItemTouchState	= DEFAULT_STATE;
	/**
	 * Incremented by newDialog each time it finds a free slot; setContext doesn't reset it.
	 */
	static long			dialogCounter	= 0;
	/**
	 * Newest timeStamp seen during showDialogProc's scan; -1 means no dialog has been seen yet in
	 * this pass.
	 */
	private static long			lastShowTime	= -1;
	/**
	 * Fallback result for getDialogState: the timeCounter of the most recently stamped dialog, or
	 * 1 if that dialog has exactly one button. It stays 0 when no slot is filled.
	 */
	private static int			backKeyDialogState	= DEFAULT_STATE;

	/**
	 * setContext replaces this default with the fullscreen translucent theme before building the
	 * root dialog.
	 */
	static int			rootTheme	= android.R.style.Theme_Translucent_NoTitleBar;
	/**
	 * Written only by setAllButtonReaction within this class.
	 */
	static public int	allButtonReaction		= 1;
	static public Raider21GLView glView			= null;
	static public baseDialog rootDialog			= null;
	/**
	 * Indexed by dialog index; null marks a free slot. newDialog takes the lowest null slot, and
	 * getUsingDialogNum, isUseDialog and the scans in showDialogProc all read from here.
	 */
	static baseFrameLayout dialogs[]				= new baseFrameLayout[MAX_DIALOGS];	//ダイアログ バッファ
	/**
	 * Three entries; getToggleButtonState accepts only indexes 0 to 2, and setContext zeroes them.
	 */
	static public int toggleStates[] = new int[3];	//トグルボタン バッファ

	static private baseFrameLayout cachedDialogs[]				= new baseFrameLayout[MAX_DIALOGS];

	static public float globalScale = 1.0f;

	/**
	 * When non-null, the QR getters read its result text and scan state instead of the fallbacks.
	 */
	static QRDialog qrDialog = null;

	static int rootAnmNum = DEFAULT_STATE;

	// ルートダイアログを作成し、ダイアログ管理を初期化する
	public static void setContext(Context context, int width, int height, Raider21GLView view)
	{
		mvLogUtil.d("D CENTER", "set ROOT CONTEXT");
		rootContext = context;

		// Empties all 20 slots, so a later newDialog starts again from index 0.
		for ( int i = 0; i < MAX_DIALOGS; i++ ) {
			dialogs[i] = null;
		}

		// Pending shows are forgotten along with the slots.
		pendingShowCount = 0;
		displayWidth = width;
		displayHeight = height;

		Log.d("D CENTER", "setContext");
		// A root dialog left from an earlier call is only logged; the code below replaces the
		// reference with a new one.
		if ( rootDialog != null ) {
			Log.e("D CENTER", "m_RootDialog is NOT NULL!!");
		}

		// Scale starts at 1.0 and offsets at zero; newDialog later overwrites scaleX, scaleY and
		// offsetX.
		scaleX = 1.0f;
		scaleY = 1.0f;
		offsetX = 0;
		offsetY = 0;

		mvLogUtil.d("D CENTER", String.format("DISPLAY W:%d H:%d SCALE : W:%f H:%f", width, height, scaleX, scaleY));

		glView = view;

		for ( int i = 0; i < 3; i++ ) {
			toggleStates[i] = 0;
		}

		Log.i("D CENTER", "HARDWARE:" + Build.HARDWARE);
		Log.i("D CENTER", "MODEL:" + Build.MODEL);
		Log.i("D CENTER", "PRODUCT:" + Build.PRODUCT);

		rootTheme = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
		rootDialog = new baseDialog(rootContext, rootTheme, scaleX, scaleY);
		new Random();
		// The root dialog's own frameLayout becomes its content view.
		rootDialog.setContentView(rootDialog.frameLayout);
		// The window spans the whole display and is pinned to the top-left corner at x 0 and y 0,
		// so child margins are measured from the screen origin.
		rootDialog.getWindow().setLayout(displayWidth, displayHeight);
		rootDialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.LEFT;
		rootDialog.getWindow().getAttributes().y = 0;
		rootDialog.getWindow().getAttributes().x = 0;
		rootDialog.show();
		rootDialog.frameLayout.setTag("RootLayout");
	}

	//QRコード
	public static void showQRDialog()
	{
		// [UI Thread]
		// Hands ShowQrDialogTask to Raider21Activity.mHandler through AwaitInvoker. The wrappers
		// below all follow this same pattern.
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new ShowQrDialogTask("showWebDialog"));
	}
	/**
	 * Prefers the live QR dialog's result and uses qrDialogString only when qrDialog is null.
	 */
	public static String getQRDialogString()
	{
		if(qrDialog != null){
			return qrDialog.getResultText();
		}else{
			return qrDialogString;
		}
	}

	/**
	 * Returns DEFAULT_STATE (0) when no QR dialog exists, otherwise its scanState.
	 */
	public static int getQrDialogState()
	{
		if(qrDialog != null){
			return qrDialog.scanState;
		}else{
			return DEFAULT_STATE;
		}
	}
	public static void closeQRDialog()
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new DismissDialogTask("showWebDialog"));
	}

	public static void startAnimImage(final int D_INDEX)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new CreateImageViewTask("startAnimImage", D_INDEX));
	}

	/**
	 * The shadow edges go to the task in top, right, left, bottom order, not in the order of this
	 * method's parameters.
	 */
	public static void setTextShadow(final int D_INDEX, final float F_LEFT, final float F_TOP, final float F_RIGHT, final float F_BOTTOM)
	{
		// An index of -1, which newDialog returns when every slot is full, is logged and ignored,
		// and no task is posted.
		if (D_INDEX == -1) {
			mvLogUtil.e("D CENTER", "index -1:setTextShadow");
			return;
		}
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetTextShadowTask("setTextShadow", D_INDEX, F_TOP, F_RIGHT, F_LEFT, F_BOTTOM));
	}

	public static void setAnimImage(final int D_INDEX, final String file, final int ANIM_FRAME, final int ANIM_SPEED, final int INTERVALX, final int INTERVALY, final float FADE_SPEED)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetImageTextTask("setAnimImage", D_INDEX, file, ANIM_FRAME, ANIM_SPEED, INTERVALX, INTERVALY, FADE_SPEED));
	}
	public static void endAnimImage(final int D_INDEX)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new AddImageViewTask("endAnimImage", D_INDEX));
	}

	public static String getEditTextText()
	{
		return editTextValue.replaceAll("^[\\s　]*", "").replaceAll("[\\s　]*$", "");
	}

	/**
	 * Hides the soft keyboard once for each filled slot whose dialog has an edit field, using that
	 * dialog view's window token.
	 */
	static void closeKeyBoard()
	{
		View keybord = null;

		// DEFAULT_STATE is 0 here, so all slots are scanned.
		for ( int i = DEFAULT_STATE; i < MAX_DIALOGS; i++ ){
				if(dialogs[i] != null && dialogs[i].editText != null)
				{
					keybord = dialogs[i];

					if ( rootContext != null ) {
						if ( keybord != null ) {
							InputMethodManager inputManager = (InputMethodManager)rootContext.getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager.hideSoftInputFromWindow(keybord.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						}else{
							mvLogUtil.e("D CENTER","Close KeyBorad. view is NULL ");
						}
					}else{
						mvLogUtil.e("D CENTER","Close KeyBorad. rootContext is NULL ");
					}
				}
		}
	}

    /**
     * On a false condition it logs the message and then spins forever, so the calling thread stops
     * here instead of getting an exception.
     */
    private static void ASSERT(boolean cond, String cond_error_msg)
    {
        if(!cond)
        {
            mvLogUtil.e(LOG_TAG, cond_error_msg);
            while(true)
            {
            }
        }
    }




    /**
     * Loads the cropped base image and centres the second image on it. It returns null if the base
     * fails to load, the base alone if the overlay fails, and otherwise the layered copy from
     * bitmapOnBitmap(Bitmap, Bitmap), which recycles both inputs.
     */
    public static Bitmap bitmapOnBitmap(String baseBitmapPath, Context c, int rect_x, int rect_y, int rect_w, int rect_h, String onBmpPath) {

    	Bitmap basebmp = null;
    	Bitmap onBmp = null;
    	Bitmap tmp = null;

    	LOGBMP("bitmapOnBitmap");

        basebmp = getBitMapForRect(baseBitmapPath, c, rect_x, rect_y, rect_w, rect_h);
        if (basebmp == null) {
            return null;
        }

        onBmp = getBitMap(onBmpPath, c);
        if (onBmp == null) {
            return basebmp;
        }

        tmp = bitmapOnBitmap(basebmp, onBmp);
        return tmp;
    }

    /**
     * Centres bmp2 on bmp1 using integer halves: a 100x60 base with a 40x20 overlay gives position
     * (30, 20). Both bitmaps must be non-null, because their sizes are read before the null check
     * in bitmapOnBitmapForPos.
     */
    public static Bitmap bitmapOnBitmap(	Bitmap bmp1, Bitmap bmp2) {
    	LOGBMP("bitmapOnBitmap");
	    Bitmap bmOverlay = null;
	    int bmp1_w = bmp1.getWidth();
	    int bmp1_h = bmp1.getHeight();

		int bmp2_w = bmp2.getWidth();
		int bmp2_h = bmp2.getHeight();

        int pos_x = bmp1_w/2 - bmp2_w/2;
        int pos_y = bmp1_h/2 - bmp2_h/2;

	    bmOverlay = bitmapOnBitmapForPos(bmp1, bmp2, pos_x, pos_y);

		return bmOverlay;
    }

    /**
     * Returns a mutable copy of bmp1 with bmp2 drawn at (x, y), or the plain copy when bmp2 is
     * null. Both bmp1 and bmp2 are recycled, so callers may use only the returned bitmap.
     */
    public static Bitmap bitmapOnBitmapForPos(	Bitmap bmp1, Bitmap bmp2, int x, int y) {
    	LOGBMP("bitmapOnBitmapForPos");
	    Bitmap bmOverlay = null;
	    Canvas canvas = null;

		// API 12 and older get a 16-bit ARGB_4444 copy and newer ones ARGB_8888; either way the
		// copy is mutable, so the Canvas can draw on it.
		if (Build.VERSION.SDK_INT <= 12) {
			bmOverlay = bmp1.copy(Bitmap.Config.ARGB_4444, true);
		}else{
			bmOverlay = bmp1.copy(Bitmap.Config.ARGB_8888, true);
		}
		// bmp1 is recycled before the null check, so it is gone even when the early return is
		// taken.
		bmp1.recycle();

	    canvas = new Canvas(bmOverlay);

	    // With no overlay, the plain copy is returned and there is no bmp2 to recycle.
	    if ( bmp2 == null || canvas == null ) {
			mvLogUtil.e( LOG_TAG, "bitmapOnBitmapForPos is any null");
			return bmOverlay;
		}

	    canvas.drawBitmap(bmp2, x, y, null);
	    bmp2.recycle();
		return bmOverlay;
    }

	// NV21(YUV420SP)の指定範囲をARGBに変換する
	public static void decodeYUV420SP2(int[] rgb, byte[] yuv420sp, int width, int height, int left, int top, int w, int h)
	{
		// Writes the pixels of a sub-rectangle of an NV21 frame into rgb row by row from index 0,
		// so rgb must hold at least w times h entries after clamping. Example: a 640x480 frame has
		// a 307200-byte Y plane.
		int frameSize = width * height;
		int u = 0;
		int v = 0;

		// Clamps the rectangle's size to the frame: top 470 with h 20 on a 480-high frame gives h
		// 10. left and top themselves are not checked.
		if ( top + h > height ) {
			h = height - top;
		}
		if ( left + w > width ) {
			w = width - left;
		}

		int index = 0;
		for ( int j = top; j < top + h; j++ ) {
			// After the full Y plane, each pair of image rows shares one interleaved V,U row that
			// is width bytes long. Example: width 640, height 480 and row j 5 give uvp = 307200 +
			// 2 * 640 = 308480.
			int uvp = frameSize + (j >> 1) * width;
			// 奇数列から始まる場合は直前のVU値を使う
			if ( (left & 1) != 0 ) {
				int p = uvp + left - 1;
				v = (yuv420sp[p] & 0xff) - 128;
				u = (yuv420sp[p + 1] & 0xff) - 128;
			}
			for ( int i = left; i < left + w; i++ ) {
				// Luma is offset by 16 and floored at 0.
				int y = (yuv420sp[j * width + i] & 0xff) - 16;
				if ( y < 0 ) {
					y = 0;
				}
				// Chroma is read only on even columns; each odd column reuses the pair read at the
				// column before it.
				if ( (i & 1) == 0 ) {
					int p = uvp + i;
					v = (yuv420sp[p] & 0xff) - 128;
					u = (yuv420sp[p + 1] & 0xff) - 128;
				}

				// Fixed-point YUV-to-RGB with the coefficients multiplied by 1000. Example: Y 235
				// with U and V at 128 gives 219 * 1164 = 254916 in each channel, which becomes 248
				// after the shifts below.
				int y1164 = y * 1164;
				int r = y1164 + v * 1596;
				int g = y1164 - u * 391 - v * 813;
				int b = y1164 + u * 2018;

				// Each channel is clamped to 0 to 262143, an 18-bit range, so the shifts below
				// keep its top 8 bits.
				if ( r < 0 ) {
					r = 0;
				} else if ( r > 262143 ) {
					r = 262143;
				}
				if ( g < 0 ) {
					g = 0;
				} else if ( g > 262143 ) {
					g = 262143;
				}
				if ( b < 0 ) {
					b = 0;
				} else if ( b > 262143 ) {
					b = 262143;
				}

				// Packs opaque ARGB: b >> 10 puts blue in bits 0-7, g >> 2 masked by 0xff00 puts
				// green in bits 8-15, r << 6 masked by 0xff0000 puts red in bits 16-23, and alpha
				// is forced to 0xff.
				rgb[index] = b >> 10 & 0xff | (g >> 2 & 0xff00 | (r << 6 & 0xff0000 | 0xff000000));
				index++;
			}
		}
	}


	/**
	 * Loads an image from the app's private files, first trying the same name with a .smp
	 * extension and falling back to the given path only when that file doesn't exist. Example:
	 * "icon.png" is first tried as "icon.smp". It returns null on a decode failure or a read
	 * error.
	 */
	public static Bitmap getBitMap(String path, Context c) {

        InputStream is = null;

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // inPurgeable lets the decoded pixels be discarded under memory pressure.
        opt.inPurgeable = true;						// メモリの一時破棄OK
        // API level 10 and below decode to 16-bit ARGB_4444 instead of the default 32-bit format.
        if(Build.VERSION.SDK_INT <= 10) {
        	opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
        }

		Bitmap basebmp = null;

		if ( path == "null.png" ) {
			return null;
		}

    	LOGBMP("getBitMap");
    	Runtime r = Runtime.getRuntime();
    	long use = (r.totalMemory()-r.freeMemory());
    	long timeMax = r.maxMemory();
    	LOGBMP("LOADING MAX:"+timeMax+" HEAP:"+use);
    	long time = System.currentTimeMillis();

    	// get SMP file path
    	int s = path.length();
    	// Drops the last four characters (".png" for the callers in this class) before ".smp" is
    	// appended; path must have at least four characters, or substring throws.
    	String extpathSMP = path.substring(0,s-4);

    	extpathSMP = extpathSMP.concat(".smp");

        try {
        	is = c.openFileInput(extpathSMP);
            // openFileInput reads from the app's private file storage.
            basebmp = BitmapFactory.decodeStream(is, null, opt);
            is.close();
            is = null;

    		// A .smp file that exists but fails to decode still returns null, without trying the
    		// .png.
    		if ( basebmp == null ) {
    			mvLogUtil.e( "DCENTER",  String.format( "no read BMP to Assets :%s\n", extpathSMP ) );
    		}

            LOGBMP("LOAD [SMP] getBitMap:"+path+" loaded TIME:"+(System.currentTimeMillis()-time)+" m.timeMAX:"+timeMax+" HEAP:"+(r.totalMemory()-r.freeMemory()));

            return basebmp;

        } catch (FileNotFoundException e) {	//SMPがなければPNGに切り替える
            try {
                if (is != null) {
                    is.close();
                }

                is = c.openFileInput(path);
                basebmp = BitmapFactory.decodeStream(is, null, opt);
                is.close();
                is = null;

	    		if ( basebmp == null ) {
	    			mvLogUtil.e( "DCENTER",  String.format( "no read BMP to Assets :%s\n", path ) );
	    		}

                LOGBMP("LOAD [PNG] getBitMap:"+path+" loaded TIME:"+(System.currentTimeMillis()-time)+" m.timeMAX:"+timeMax+" HEAP:"+(r.totalMemory()-r.freeMemory()));

                return basebmp;

            } catch (IOException e2) {
            	// A failed .png read is recorded through Raider21Natives.WriteErrorSave unless the
            	// name is "null.png"; the method then falls through to return null.
            	if(!path.equals("null.png")){
            		Raider21Natives.WriteErrorSave(e2.getMessage());
            	}
            }
        } catch (IOException e) {
            // Any other IOException from the .smp attempt ends the load without trying the .png.
            mvLogUtil.e( "D CENTER",  String.format( "no read BMP to Assets :%s\n", path ) );
        } catch (OutOfMemoryError e) {
        	// These sibling catch clauses cover only the .smp attempt; an error thrown inside the
        	// FileNotFoundException handler isn't caught here, though finally still runs.
        	mvLogUtil.e( LOG_TAG,  String.format( "out of memory to BMP :%s\n", path ) );
        } finally {
            // Closes a stream that an exception left open.
            if (is != null) {
                try { is.close(); } catch (Exception e) {}
            }
        	mvLogUtil.d("D CENTER", "getBitmap finally!");
        }

		mvLogUtil.w("D CENTER", "no loaded SMP and PNG :"+path);
        return null;
    }

	/**
	 * Returns the whole bitmap for an all-zero rect or a rect that matches the image exactly, and
	 * otherwise a cropped copy, recycling the original. It returns null when loading fails or
	 * rect_y + rect_h exceeds the image height.
	 */
	public static Bitmap getBitMapForRect(String path, Context c, int rect_x, int rect_y, int rect_w, int rect_h)
	{
		Bitmap ret = null;

		LOGBMP("getBitMapForRect");

		Bitmap basebmp = getBitMap(path, c);
		if ( basebmp != null ) {
			// This check runs before any clamping, so an over-tall rect returns null instead of
			// being clamped. Example: a 100-high image with rect_y 50 and rect_h 60 fails here.
			if ( basebmp.getHeight() < rect_y + rect_h ) {
				mvLogUtil.e("D CENTER", "ANDROID BMP RECT ERROR:" + path);
			} else if ( rect_x == 0 && rect_y == 0 && rect_w == 0 && rect_h == 0 ) {
				ret = basebmp;
			} else if ( rect_x == 0 && rect_y == 0 && basebmp.getWidth() == rect_w && basebmp.getHeight() == rect_h ) {
				ret = basebmp;
			} else {
				// Only the crop size is clamped: a 200-wide rect on a 150-wide image becomes 150
				// wide.
				if ( basebmp.getWidth() < rect_w ) {
					mvLogUtil.e("D CENTER", "over bmp original W:" + basebmp.getWidth() + "need :" + rect_w);
					rect_w = basebmp.getWidth();
				}
				if ( basebmp.getHeight() < rect_h ) {
					mvLogUtil.e("D CENTER", "over bmp original H:" + basebmp.getHeight() + "need :" + rect_h);
					rect_h = basebmp.getHeight();
				}

				// Collects garbage before the crop; on OutOfMemoryError it collects again and
				// tries once more, and a second failure propagates to the caller.
				System.gc();
				try {
					ret = Bitmap.createBitmap(basebmp, rect_x, rect_y, rect_w, rect_h);
					basebmp.recycle();
				} catch (OutOfMemoryError e) {
					mvLogUtil.w("D CENTER", "no create BMP 2nd try:" + path);
					System.gc();
					ret = Bitmap.createBitmap(basebmp, rect_x, rect_y, rect_w, rect_h);
					basebmp.recycle();
				}
			}
		}

		return ret;
	}

	/**
	 * Loads the image and, when width and height are both non-zero and differ from the image's
	 * size, scales it to exactly that size without filtering. With a non-zero size the load must
	 * succeed, since its size is read without a null check.
	 */
	public static Bitmap getBitmapForSize(String path, Context c, int width, int height)
	{
		LOGBMP("getBitmapForSize");

		Bitmap bmp = getBitMap(path, c);
		if ( width != 0 && height != 0 && (bmp.getWidth() != width || bmp.getHeight() != height) ) {
			Bitmap scaled = Bitmap.createScaledBitmap(bmp, width, height, false);
			// The hash-code check keeps the source alive when createScaledBitmap hands back the
			// same bitmap.
			if ( bmp.hashCode() != scaled.hashCode() ) {
				bmp.recycle();
			}
			bmp = scaled;
		}

		return bmp;
	}

	/**
	 * Crops bmp to the given rect and recycles the source unless createBitmap returned that same
	 * object; callers may use only the returned bitmap.
	 */
	public static Bitmap getCutBitMap(Bitmap bmp, int x, int y, int width, int height)
	{
		LOGBMP("getCutBitMap");

		Bitmap cut = Bitmap.createBitmap(bmp, x, y, width, height);
		if ( bmp.hashCode() != cut.hashCode() ) {
			bmp.recycle();
		}

		return cut;
	}

	/**
	 * The body is empty, so LOGBMP calls produce no output, although their message strings are
	 * still built.
	 */
	static private void LOGBMP( String msg )
	{
	}


	//デフォルトのダイアログをクリアする
	public static void clearDialog(int kazu)
	{
		 // NOMAL mode skips dialogs tagged TEXT_VIEW_TAG.
		 clearDialogEX(kazu, dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_NOMAL.ordinal());
	}
	//テキストタグだけのダイアログをクリアする
	public static void clearTextDialog(int kazu)
	{
		 // TEXT mode clears the slot only if its dialog is tagged TEXT_VIEW_TAG.
		 clearDialogEX(kazu, dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_TEXT.ordinal());
	}

	//使用中のダイアログ数を取得する
	public static int getUsingDialogNum()
	{
		int use_count = 0;

		for ( int i=0; i<MAX_DIALOGS; i++ ){
			if ( dialogs[i] != null ) {
				use_count += 1;
			}
		}

		return use_count;

	}

	public static void showDialog(int kazu)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new ShowDialogTask("showDialog", kazu));
	}

	public static void showDialogUpdate()
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new ShowDialogProcAltTask("showDialogUpdate"));
	}

	// 表示待ちのダイアログを表示し、各ダイアログの状態を集計する
	public static void showDialogProc()
	{
		// The show pass runs only while dialogs are pending; the state scan further down runs on
		// every call.
		if ( pendingShowCount > 0 ) {
			for ( int i = 0; i < MAX_DIALOGS; i++ ) {
				// Slots are skipped entirely while there is no root dialog.
				if ( dialogs[i] != null && rootDialog != null ) {
					// If the root window has been hidden, it is shown again before any child
					// dialog is shown.
					if ( !rootDialog.isShowing() ) {
						mvLogUtil.e("D CENTER", "not showed DIALOG");
						rootDialog.show();
					}

					// A slot tagged NO_USE_VIEW_TAG is freed by nulling its reference.
					if ( dialogs[i].getTag().equals(NO_USE_VIEW_TAG) ) {
						mvLogUtil.e("D CENTER", "BACKKEY PRESSED DIALOG ERRER @  \u57fa\u672c\u306f\u767a\u751f\u3057\u306a\u3044\u3002\u30d0\u30c3\u30af\u30dc\u30bf\u30f3\u3092\u62bc\u3057\u305f\u3066\u6b8b\u3063\u3066\u3044\u305f\u306e\u3092\u524a\u9664");
						dialogs[i] = null;
					} else if ( dialogs[i].getShowFlag() != 0 && dialogs[i].show() == 1 ) {
						// Reached only when the show flag is set and show() returns 1; otherwise
						// the dialog stays pending and is tried again on the next call. Each newly
						// shown dialog hides the soft keyboard of every dialog that has an edit
						// field.
						closeKeyBoard();
						pendingShowCount--;
						mvLogUtil.i("D CENTER", "SHOW DIALOG[" + i + "]: " + dialogs[i].getTag());
						// NO_INDEX (999) marks that nothing is selected yet.
						dialogs[i].selectedIndex = NO_INDEX;

						// A normal dialog with buttons, no toggle buttons and stateFlag 0 calls
						// setToucheState(TOUCHE_NOT). One that holds an edit field skips this.
						if ( dialogs[i].getTag().equals(NORMAL_VIEW_TAG) ) {
							if ( dialogs[i].getUseButtonNum() >= 1 && dialogs[i].getUseToggleButtonNum() == 0 && dialogs[i].editText != null ) {
								mvLogUtil.d("D CENTER", "no touche ags skip setting");
							} else if ( dialogs[i].getUseButtonNum() > 0 && dialogs[i].getUseToggleButtonNum() == 0 && dialogs[i].stateFlag == 0 ) {
								mvLogUtil.i("D CENTER", "Stop AGS Touche");
								setToucheState(dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_NOT.ordinal());
							}
						}
					}
				}
			}
		}

		// Reset before the scan so the newest dialog is found again from scratch on each call;
		// with no filled slots, backKeyDialogState stays 0.
		lastShowTime = -1;
		backKeyDialogState = 0;

		for ( int i = 0; i < MAX_DIALOGS; i++ ) {
			if ( dialogs[i] != null ) {
				// animState 2 (moving) is reported as -1 through dialogState. animState 1 keeps the
				// queued move's end position.
				if ( dialogs[i].animState == 2 ) {
					dialogState = -1;
				} else if ( dialogs[i].animState == 1 ) {
					dialogs[i].keepAnimResult();
				}

				// With several edit dialogs open, the one in the highest slot wins, since each one
				// overwrites editTextValue.
				if ( dialogs[i].editText != null ) {
					editTextValue = dialogs[i].editText.getText().toString();
				}

				// 最後に表示したダイアログの状態をバックキー用に保持する
				if ( lastShowTime == -1 || lastShowTime < dialogs[i].timeStamp ) {
					// Example: slots stamped 5 and 9 leave lastShowTime at 9 with that dialog's
					// timeCounter. With equal stamps the lower slot stays, because the comparison
					// is strict.
					lastShowTime = dialogs[i].timeStamp;
					backKeyDialogState = dialogs[i].timeCounter;
					// A dialog with exactly one button reports 1, whatever its timeCounter is.
					if ( dialogs[i].buttonCount == 1 ) {
						backKeyDialogState = 1;
					}
				}
			}
		}
	}


	public static void showToast(String stateString)
	{
		Toast.makeText(rootContext, stateString, Toast.LENGTH_SHORT).show();
	}

	public static void setAllButtonReaction(int reaction)
	{
		allButtonReaction = reaction;
	}

	/**
	 * The body is empty, so calls have no effect.
	 */
	public static void setToucheControll(int button_index, int TOGGLE_SELF)
	{
	}

	//トグルボタンの状態を取得する
	public static int getToggleButtonState(int button_index)
	{
		// Only indexes 0 to 2 fit toggleStates; any other index is logged and returns 0.
		if(button_index >= 0 && button_index <= 2)
		{
			mvLogUtil.i("D CENTER", "i_ToggleState["+button_index+"]="+toggleStates[button_index]);
			return toggleStates[button_index];
		}else{
			//错误
			mvLogUtil.e("D CENTER", "i_ToggleState over:"+button_index);
			return 0;
		}
	}

	/**
	 * Forwards to the root dialog, so setContext must already have created it.
	 */
	static void setToucheState(int SET_IS_TOUCHE)
	{
		rootDialog.setToucheState(SET_IS_TOUCHE);
	}

	public static void setCellBgImage(final int D_INDEX, final String file, final float WIDTH, final float HEIGHT, final float X, final float Y, final int INTERVALX, final int INTERVALY, final int FRAMEMAX, final int ANIMSPEED, final float FADESPEED)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new CellBackgroundTask("setCellBgImage", D_INDEX, file, WIDTH, HEIGHT, X, Y, INTERVALX, INTERVALY, FRAMEMAX,ANIMSPEED, FADESPEED));
	}

	public static void newListDialog(final int D_INDEX)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new ListViewSetupTask("newListDialog", D_INDEX));
	}

	public static void setWebDialogXYWH(final int D_INDEX, final int offsetX, final int offsetY, final int width, final int height)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetWebDialogBoundsRunnable("newWebDialog", D_INDEX, offsetX, offsetY, width, height));
	}

	public static void setDialogWH(final int D_INDEX, final int newWidth, final int newHeight)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetDialogSizeTask("setDialogWH", newWidth, newHeight, D_INDEX));
	}
	public static void setDialogOffsetXY(final int D_INDEX, final int offsetX, final int offsetY)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetDialogOffsetTask("setDialogOffsetXY", offsetX, offsetY, D_INDEX));
	}


	@SuppressLint("SetJavaScriptEnabled")
	public static void setUrl(final int S_INDEX, final String url, final int INPT_MODE)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new LoadWebRunnable("setUrl", INPT_MODE, url, S_INDEX));

	}
	public static void showWebDialog(final int DSP_MODE)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new WebDialogEndRunnable("showWebDialog", DSP_MODE));
	}

	public static void showListDialog(final int SET_ALPHA)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new ShowListViewRunnable("showListDialog", SET_ALPHA));
	}

	public static void setListData(final int S_INDEX, final int i_OFFSETX, final int i_OFFSETY, final int i_INTERVALX, final int i_INTERBALY, final int i_DATALIMIT, final int i_ALLNUM)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new ListDataTask("setListData", S_INDEX, i_OFFSETX, i_OFFSETY, i_INTERVALX, i_INTERBALY, i_DATALIMIT, i_ALLNUM));
	}

	/**
	 * Returns the stored value and resets it to -1, so a second call before a new touch returns
	 * -1.
	 */
	static public int getCellItemToucheState()
	{
		int tmp = cellItemTouchState;

		//クリアする。
		cellItemTouchState = -1;

		return tmp;
	}

	/**
	 * Same read-once rule as getCellItemToucheState: the value is returned once, then reset to -1.
	 */
	static public int getListDialogToucheState()
	{
		int tmp = listDialogTouchState;

		//クリアする。
		listDialogTouchState = -1;

		return tmp;
	}

	static public void setCellItemText(final int S_INDEX, final int LINE_NUM, final String text, final int width, final int height, final int offset_x, final int offset_y, final int alpha, final int color_R, final int color_G, final int color_B, final int textSize, final int pos, final String font_name, final int dsp_mode, final int red, final int green, final int blue, final int back_color_alpha, final int text_mode)
	{
		// Folds alpha and the colour parts into one ARGB int: 255, 255, 0, 0 gives 0xFFFF0000.
		int textColor = Color.argb(alpha, color_R, color_G, color_B);

		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetCellTextRunnable("setCellItemText", S_INDEX, LINE_NUM, text, width, height, offset_x, offset_y, textColor, textSize, pos, text_mode));
	}

	static public void endCellITem(final int ITEM_CELL, final int ITEM_END)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new ListPositionRunnable("endCellITem", ITEM_CELL, ITEM_END));
	}

	static public void bigenCellItem(final int ITEM_CELL)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new ListRefreshTask("bigenCellItem", ITEM_CELL));
	}

	static public void setCellItemButton(final int S_INDEX, final int i_ITEM_CELL, final int i_OFFSET_X, final int i_OFFSET_Y, final int pos_x, final int pos_y, final boolean bUse, final String sName1_1, final String sName1_2, final String sName1_3, final String sName2_1, final String sName2_2, final String sName2_3, final String sName3_1, final String sName3_2, final String sName3_3, final int i_FramePosition1, final int i_FramePosition2, final int i_ChrPosition1, final int i_ChrPosition2, final int i_DeviceDigit1, final int i_NumberCount1, final int i_Position1_x, final int i_Position1_y, final int i_FramePosition1_on, final int i_FramePosition2_on, final int i_ChrPosition1_on, final int i_ChrPosition2_on, final int i_DeviceDigit1_on, final int i_NumberCount1_on, final int i_Position1_x_on, final int i_Position1_y_on, final int i_ClickMode)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetCellButtonRunnable("setCellItemButton", S_INDEX, i_ITEM_CELL, i_OFFSET_X,i_OFFSET_Y, pos_x, pos_y, bUse, sName1_1, sName1_2, sName1_3, sName2_1, sName2_2, sName2_3, sName3_1, sName3_2, sName3_3, i_FramePosition1, i_FramePosition2, i_ChrPosition1, i_ChrPosition2, i_DeviceDigit1, i_NumberCount1, i_Position1_x, i_Position1_y, i_FramePosition1_on, i_FramePosition2_on, i_ChrPosition1_on, i_ChrPosition2_on, i_DeviceDigit1_on, i_NumberCount1_on, i_Position1_x_on, i_Position1_y_on, i_ClickMode));
	}

	/**
	 * WIDTH and HEIGHT are truncated to int before the task is built, so 12.9 becomes 12.
	 */
	static public void setCellIcon(final int S_INDEX, final String file, final float WIDTH, final float HEIGHT, final int X, final int Y)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new CellIconTask("setCellIcon", S_INDEX, file, (int)WIDTH, (int)HEIGHT, X, Y));
	}

	static public void setCellImage(final int S_INDEX, final int LINE_NUM, final String file, final int WIDTH, final int HEIGHT, final int X, final int Y, final int INTERVALX, final int INTERVALY, final int FRAMEMAX, final int ANIMSPEED, final float FADESPEED)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetCellImageRunnable("setCellImage", S_INDEX, LINE_NUM, file, WIDTH, HEIGHT, X, Y, INTERVALX, INTERVALY, FRAMEMAX, ANIMSPEED, FADESPEED));
	}

	static public void setCellNumFont(final int S_INDEX, final int LINE_NUM, final int POSX, final int POSY, final int WIDTH, final int HEIGHT, final int DIGITS, final int NUMBER, final String bmp_path, final float scale)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetCellNumFontRunnable("setCellNumFont", NUMBER, DIGITS, bmp_path, S_INDEX, LINE_NUM, POSX, POSY, WIDTH, HEIGHT, scale));
	}

	public static void setCellItemWeb(final int LINE_NUM, final String url, final float offset_x, final float offset_y, final float scale_w, final float scale_h, final int dlg_mod_type, final float color_r, final float color_g, final float color_b, final float alpha, final int object_mod)
	{
		mvLogUtil.i("D CENTER", "setCellItemWeb");

		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetCellWebRunnable("setCellItemWeb", LINE_NUM, url, offset_x, offset_y, scale_w, scale_h, dlg_mod_type, color_r, color_g, color_b, alpha, object_mod));
	}

	//テキストを設定する
	public static void setText(final int D_INDEX, final String text, final int width, final int height, final int color_R, final int color_G, final int color_B, final int align, final int offset_x, final int offset_y, final int dsp_pri, final int lv_num, final String font_name, final int art_mag, final int outline_disp, final int dialog_posx, final int dialog_posy, final int number, final int width2)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetTextTask("setText", D_INDEX, text, width, height, color_R, color_G, color_B, align, offset_x, offset_y, dsp_pri, lv_num, font_name, art_mag, outline_disp, dialog_posx, dialog_posy, number, width2));
	}

	//！ ダイアログにテキストと一緒に背景表示されるバージョン
	//Textビューを作成する
	public static baseTextView makeTextViewEX(Context p_context, String text, int x, int y, int width, int height, String font_name, int baseSize, int color, int align, int offset_y, int offset_x, int dsp_pri, boolean background_disp)
	{
		// align is 0-based here, while getLayoutGravity takes 1-based codes: align 0 gives
		// TOP|LEFT, 1 gives TOP|RIGHT, 2 gives TOP|CENTER_HORIZONTAL, and any other value gives
		// gravity 0.
		int layoutGravity = getLayoutGravity(align+1, true);
		// The helper takes y before x, and these margins are used as given, without scaleX or
		// scaleY, unlike in makeButton.
		FrameLayout.LayoutParams param = getTopLeftFrameLayoutParam(width, height, offset_y, offset_x);

		baseTextView ret = new baseTextView(p_context);
		ret.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)baseSize);
		ret.setTextColor(color);
		ret.setText(text);

		mvLogUtil.i("D CENTER", "TEXT SIZE:"+baseSize+"("+baseSize/2+") W:"+width+" H:"+height);
		ret.setLayoutParams(param);
		ret.setGravity(layoutGravity);
		ret.ready = false;

		// The background starts fully transparent (alpha 0); background_disp swaps in the
		// text_back drawable.
		ret.setBackgroundColor(Color.argb(DEFAULT_STATE, 255, 255, DEFAULT_STATE));
		if ( background_disp ) {
			ret.setBackgroundResource(R.drawable.text_back);
		}

		return ret;
	}


	//！ Textビューを作成する
	public static baseTextView makeTextView(Context p_context, String text, int x, int y, int width, int height, String font_name, int baseSize, int color, int align, int offset_y, int offset_x, int dsp_pri)
	{

		baseTextView ret = makeTextViewEX(p_context, text, x, y, width, height, font_name, baseSize, color, align, offset_y, offset_x, dsp_pri, false);

		ret.ready = false;
		return ret;
	}

	//テキストを設定する
	public static void setTextOnry(final int D_INDEX, final String text, final int offset_x, final int offset_y, final int width, final int height, final int color_R, final int color_G, final int color_B, final int align, final int size, final int pos)
	{
		mvLogUtil.i("D CENTER", "TEXT ONRY["+D_INDEX+"]:"+text+" X:"+offset_x+" Y:"+offset_y + " POS:"+pos+ " S:"+size+ " H:"+height);

		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetTextOnlyTask("setTextOnry", D_INDEX, text, offset_x, offset_y, width, height, color_R, color_G, color_B, align, size, pos));

	}

	public static void setNumFont(final int D_INDEX, final int POSX, final int POSY, final int WIDTH, final int HEIGHT, final int DIGITS, final int NUMBER, final String path, final float scale)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetNumFontTask("setNumFont", NUMBER, DIGITS, path, POSX, POSY, WIDTH, HEIGHT, scale, D_INDEX));
	}

	public static void setDialogButtonEnable(final int D_INDEX, final int button_index, final boolean enable)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetViewFlagTask("setTextShadow", D_INDEX, button_index, enable));
	}

	public static void setAGSTouche(final int D_INDEX, final int position)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetTouchFlagTask("setAGSTouche", D_INDEX, position));
	}

	//枠無し！テキストのAlpha値を設定する
	public static void setTextDialogAlpha( float alpha)
	{
		mvLogUtil.i ("D CENTER" ,"setTextDialogAlpha:"+alpha);
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetAllTextVisibleTask("clearDialogEX", alpha));
	}

	//ターゲットバッチを設定する。
	public static Bitmap getBatchOnButtonnBitmap(String path, Context p_context, int rectX, int rectY, int rectW, int rectH, String batchBmpPath, int number, int offset_x, int offset_y)
	{


		// Builds a button face: the cropped base, a centred layer, then for number >= 0 a badge
		// and two digit images. Returns null only when the base fails to load; a missing layer
		// returns the base alone, and a missing badge or digit image is left out.
		Bitmap basebmp = null;
		Bitmap BatchBmp = null;
		Bitmap bmpNum10 = null;
		Bitmap bmpNum01 = null;
		String territory_num10;
		String territory_num01;

		// Badge backing image drawn under the two digit images.
		String bmpBatchDodai_path = "0199_frame_parts_05.png";
		Bitmap bmpBatchDodai = null;

		// The badge sits at x = rectW/2 + 185 and y 0, with the digits at +7 and +24 from there, 6
		// px down. Example: rectW 400 puts the badge at x 385 and the digits at 392 and 409.
		int BatchOffsetX = 185;

		LOGBMP("getBatchOnButtonnBitmap");
		//背景読み込み
		basebmp = getBitMapForRect(path, p_context, rectX, rectY, rectW, rectH);
		if (basebmp == null) {
			return null;
		}

		//テリトリーバッチなければかいてもしょうがない。
		BatchBmp = getBitMap(batchBmpPath, p_context);
		if ( BatchBmp == null ){
			return basebmp;
		}

		// A negative number only layers the second image on the base; 0 and above also add the
		// badge and the digits.
		if ( number < DEFAULT_STATE ) {
			mvLogUtil.i("D CENTER", "getBatchOnButtonnBitmap: No Batch Button");
			Bitmap basebmp2 = null;
			basebmp2 = bitmapOnBitmap(basebmp, BatchBmp);
			basebmp.recycle();
			basebmp = basebmp2;
		}else {

			// Each digit picks its own file: 47 reads "0199_cmn_num_s04.png" and
			// "0199_cmn_num_s07.png".
			int num10 = number/10;				//10の位
			int num01 = number%10;				//1の位

			territory_num10 = "0199_cmn_num_s0"+num10+".png";	//10の位ナンバーファイル名
			territory_num01 = "0199_cmn_num_s0"+num01+".png";	//1の位ナンバーファイル名

			Bitmap basebmp2 = null;

			//BaseBitmapとターゲットベージをはりあばせる。
			basebmp2 = bitmapOnBitmap(basebmp, BatchBmp);

			if( !BatchBmp.isRecycled() )
			{
				mvLogUtil.i("D CENTER", "onBmp recycle");
				BatchBmp.recycle();
			}
			basebmp.recycle();
			basebmp = basebmp2;

			bmpBatchDodai = getBitMap(bmpBatchDodai_path, p_context);
			// A missing badge image (null) leaves the copy unchanged, because bitmapOnBitmapForPos
			// draws nothing when its second bitmap is null.
			basebmp2 = bitmapOnBitmapForPos(basebmp, bmpBatchDodai, rectW/2+BatchOffsetX, 0);

			if( bmpBatchDodai != null && !bmpBatchDodai.isRecycled() )
			{
				mvLogUtil.i("D CENTER", "bmpBatchDodai recycle");
				bmpBatchDodai.recycle();
			}
			basebmp.recycle();
			basebmp = basebmp2;

			bmpNum10 = getBitMap(territory_num10, p_context);
			basebmp2 = bitmapOnBitmapForPos(basebmp, bmpNum10, rectW/2+BatchOffsetX+7, 6);

			if( bmpNum10 != null && !bmpNum10.isRecycled() )
			{
				mvLogUtil.i("D CENTER", "bmpNum10 recycle");
				bmpNum10.recycle();
			}
			basebmp.recycle();
			basebmp = basebmp2;

			bmpNum01 = getBitMap(territory_num01, p_context);
			basebmp2 = bitmapOnBitmapForPos(basebmp, bmpNum01, rectW/2+BatchOffsetX+24, 6);

			if( bmpNum01 != null && !bmpNum01.isRecycled() )
			{
				mvLogUtil.i("D CENTER", "bmpNum01 recycle");
				bmpNum01.recycle();
			}
			basebmp.recycle();
			basebmp = basebmp2;

			System.gc();

		}

		return basebmp;

	}

	//ボタンビューを作成する
	public static baseButton makeButton(int offset_x, int offset_y, int width, int height, boolean bUse, String mapPath, String onBmpPath, String offBmpPath, String normalPath, String pressedPath, String disabledPath, String normalLayerPath, String pressedLayerPath, String disabledLayerPath, int tmpl_x, int tmpl_y, int tmplscale_w, int tmplscale_h, int tmpl_x2, int tmpl_y2, int tmplscale_w2, int tmplscale_h2, int tmpl_x3, int tmpl_y3, int tmplscale_w3, int tmplscale_h3, int mode_onclick, int number_dlg, int number_x, int number_y, Context p_context)
	{
		// The image paths come without the .png extension, which is added here. Each face (normal,
		// pressed, disabled) has its own crop rect and layer, and all three share number_dlg for
		// the badge.
		baseButton button1 = null;

		mvLogUtil.i("D CENTER", "makeButton:"+normalPath+" X:"+offset_x+" Y:"+offset_y);

		button1 = new baseButton(p_context);

        Bitmap backgroundBmp = null;
        Bitmap pressedBmp = null;
        Bitmap disabledBmp = null;

        //BG画像作成
        backgroundBmp = getBatchOnButtonnBitmap(normalPath + ".png", p_context, tmpl_x, tmpl_y, tmplscale_w, tmplscale_h, normalLayerPath + ".png", number_dlg, number_x, number_y);
        // Each face is built and loaded separately, so one missing file affects only that face.
        pressedBmp = getBatchOnButtonnBitmap(pressedPath + ".png", p_context, tmpl_x2, tmpl_y2, tmplscale_w2, tmplscale_h2, pressedLayerPath + ".png", number_dlg, number_x, number_y);
        disabledBmp = getBatchOnButtonnBitmap(disabledPath + ".png", p_context, tmpl_x3, tmpl_y3, tmplscale_w3, tmplscale_h3, disabledLayerPath + ".png", number_dlg, number_x, number_y);

        //ステートドローアブル
        button1.backgroundDrawable	= new BitmapDrawable(backgroundBmp);
        button1.pressedDrawable 	= new BitmapDrawable(pressedBmp);
        button1.disabledDrawable 	= new BitmapDrawable(disabledBmp);

        // USE_onCLICK has ordinal 0; any other mode shows only the normal face, while all three
        // drawables stay available on the button's fields.
        if(mode_onclick == dialogCenter$BUTTON_MAKE_MODE.USE_onCLICK.ordinal() )
        {
	        //ボタンに改めてドローアブルをセット
	        StateListDrawable drawable = new StateListDrawable();
	        // StateListDrawable uses the first entry that matches, so pressed has to come before
	        // enabled, or a pressed, enabled button would show the normal face.
	        drawable.addState(new int[] {android.R.attr.state_pressed}, button1.pressedDrawable);
	        drawable.addState(new int[] {android.R.attr.state_enabled}, button1.backgroundDrawable);
	        drawable.addState(new int[] {-android.R.attr.state_enabled}, button1.disabledDrawable);
	        button1.setBackgroundDrawable(drawable);
        } else {
            button1.setBackgroundDrawable(button1.backgroundDrawable);
        }

        // The compound assignment scales and truncates: a width of 101 at scale 1.5 becomes 151.
        width *= scaleX;
        height *= scaleY;


	    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);

	    param.topMargin = (int)(offset_y * scaleY);
	    param.leftMargin = (int)(offset_x * scaleX);

        button1.setLayoutParams(param);

        return button1;
	}

	//トグルボタンビューを作成する
	public static baseToggleButton makeToggleButton(int offset_x, int offset_y, int width, int height, boolean bChecked, String mapPath, String onBmpPath, String offBmpPath, String offTmplPath, String onTmplPath, String clickTmplPath, String offLayerPath, String onLayerPath, String clickLayerPath, int tmpl_x, int tmpl_y, int tmplscale_w, int tmplscale_h, int tmpl_x2, int tmpl_y2, int tmplscale_w2, int tmplscale_h2, int tmpl_x3, int tmpl_y3, int tmplscale_w3, int tmplscale_h3, Context p_context)
	{
		// The checked state shows the on face and the unchecked state the off face; each face is
		// the cropped template with its layer image centred on it.
		mvLogUtil.i("D CENTER", "ToggleButton2 X:"+offset_x+" Y:"+offset_y);

		baseToggleButton button1 = null;

		button1 = new baseToggleButton(p_context);

        Bitmap backgroundBmp = null;
        Bitmap pressedBmp = null;

        //BG画像作成
        backgroundBmp = bitmapOnBitmap(offTmplPath + ".png", p_context, tmpl_x, tmpl_y, tmplscale_w, tmplscale_h, offLayerPath + ".png");
        pressedBmp = bitmapOnBitmap(onTmplPath + ".png", p_context, tmpl_x2, tmpl_y2, tmplscale_w2, tmplscale_h2, onLayerPath + ".png");

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_checked}, new BitmapDrawable(pressedBmp));
        drawable.addState(new int[] {-android.R.attr.state_checked}, new BitmapDrawable(backgroundBmp));
        button1.setBackgroundDrawable(drawable);

        //テキストをくっつけるのはやめる
        button1.setTextOff("");
        button1.setTextOn("");

        width *= scaleX;
        height *= scaleY;

		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);

	    param.topMargin = (int)(offset_y * scaleY);
	    param.leftMargin = (int)(offset_x * scaleX);

        button1.setChecked(bChecked);
        button1.setLayoutParams(param);

        return button1;
	}

	/**
	 * Crops mapPath.png to the rect and shows it in a view of width by height, both scaled, with
	 * scaled margins and a fully transparent background.
	 */
	public static baseImageView makeImageView(String mapPath, int offset_x, int offset_y, int width, int height, int rect_x, int rect_y, int rect_w, int rect_h, Context p_context)
	{
		String baseBmpP = mapPath + ".png";

		baseImageView ret;

		Bitmap bmp = null;

		//BG画像作成

		bmp = getBitMapForRect(baseBmpP, p_context, rect_x, rect_y, rect_w, rect_h);

		int view_width = (int)(width * scaleX);
		int view_height = (int)(height * scaleY);

		ret = new baseImageView(p_context);
        ret.setImageBitmap(bmp);

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(view_width, view_height, Gravity.LEFT | Gravity.TOP);

        param.leftMargin =(int)(offset_x * scaleX);
        param.topMargin = (int)(offset_y * scaleY);

        ret.setLayoutParams(param);
        ret.setBackgroundColor(Color.argb(DEFAULT_STATE, 0, 255, DEFAULT_STATE));

		return ret;
	}

	/**
	 * Here offset_x and offset_y set the left and top margins, while rect_x/rect_y with
	 * rect_w/rect_h select the crop. Without a positive crop size, the whole image is used and
	 * the view takes the bitmap's size.
	 */
	public static baseImageView makeImageView(String mapPath, int offset_x, int offset_y, int rect_x, int rect_y, int rect_w, int rect_h, Context p_context)
	{

		Bitmap bmp = null;

		if ( rect_w > 0 && rect_h >0 ) {
			bmp = getBitMapForRect(mapPath + ".png", p_context, rect_x, rect_y, rect_w, rect_h);
		}else{

		bmp = getBitMap(mapPath + ".png", p_context);
		}

		// bmp must have loaded, because its size is read here even when the crop size replaces it
		// below.
		int view_width = (int)(bmp.getWidth() * scaleX);
		int view_height = (int)(bmp.getHeight() * scaleY);

		if ( rect_w > 0 && rect_h >0 ) {

		mvLogUtil.i("D CENTER", "makeImageView RectBitmap Use");
		 view_width = (int)(rect_w * scaleX);
		 view_height = (int)(rect_h * scaleY);

		}

		baseImageView ret = new baseImageView(p_context);
        ret.setImageBitmap(bmp);

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(view_width, view_height, Gravity.LEFT | Gravity.TOP);

        param.leftMargin =(int)(offset_x * scaleX);
        param.topMargin = (int)(offset_y * scaleY);

        ret.setLayoutParams(param);
        ret.setBackgroundColor(Color.argb(DEFAULT_STATE, 0, 255, DEFAULT_STATE));

		return ret;
	}


	public static baseImageView makeNumFontImageView(int pos_x, int pos_y, int width, int height, int digits, int number, String mapPath, float scale, Context p_context)
	{

		// Drops the last character of mapPath, and each digit file is that prefix plus the digit
		// plus ".png". Example: "num_0" with digit 7 reads "num_7.png".
		String trimMapPath = mapPath.substring(DEFAULT_STATE, mapPath.length() - 1);
		int num = number;
		// Decimal digit count: 305 has a log10 of 2.48, which gives 3. A number of 0 or less is
		// forced to one digit, since log10 of 0 is negative infinity.
		int text_length = (int) ( Math.log10(num) + 1 );

		if(num <= 0){
			text_length = 1;
		}

		Canvas canvas = null;
		Bitmap bmp = null;

		for(int i=DEFAULT_STATE;i<text_length;i++)
		{
			// Digits are taken from the least significant one first; if any digit image fails to
			// load, the partial bitmap is recycled and null is returned.
			String path = String.format("%s%d.png", trimMapPath, num%10);
			Bitmap bmp2 = null;
			bmp2 = getBitMap(path, p_context);
			if(bmp2 == null)
			{
				mvLogUtil.e("D CENTER","no read makeNumFontImageView!! return NULL");
				if (bmp != null) {
					bmp.recycle();
				}
				return null;
			}

			if(bmp == null)
			{
				// The canvas is sized from the first digit image: digits times its width, by its
				// height, in ARGB_4444.
				bmp = Bitmap.createBitmap(bmp2.getWidth() * digits, bmp2.getHeight(), Bitmap.Config.ARGB_4444);
				canvas = new Canvas(bmp);
			}

		    // Digit i, counted from the right, is drawn at (digits - i - 0.5) times half the image
		    // width. Example: three 20-px digits land at x 25, 15 and 5.
		    canvas.drawBitmap(bmp2, (int)((digits - i - 0.5f) * (bmp2.getWidth() * 0.5f)), 0, null);
		    bmp2.recycle();

			num /= 10;
		}

		baseImageView ret = new baseImageView(p_context);
        ret.setImageBitmap(bmp);

        // The view is width*digits by height, multiplied by the scale argument rather than by
        // scaleX; pos_y and pos_x become unscaled top and left margins.
        FrameLayout.LayoutParams param = getTopLeftFrameLayoutParam((int)((width*digits)*scale), (int)(height*scale), pos_y, pos_x);

		ret.setLayoutParams(param);
        return ret;
	}

	/**
	 * 左上基準のLayoutParamを作成する
	 */
	public static FrameLayout.LayoutParams getTopLeftFrameLayoutParam(int width, int height, int offset_y, int offset_x)
	{
		// Note the offset_y-before-offset_x parameter order; the margins are used exactly as
		// given, with no scaling.
		FrameLayout.LayoutParams rs = new FrameLayout.LayoutParams(width, height, Gravity.TOP|Gravity.LEFT);
		rs.topMargin = offset_y;
		rs.leftMargin = offset_x;

		return rs;
	}

	/**
	 * 指定したGravityでLayoutParamを作成する
	 */
	public static FrameLayout.LayoutParams getTextViewFrameLayoutParam(int width, int height, int gravity, int offset_y, int offset_x)
	{
		FrameLayout.LayoutParams rs = new FrameLayout.LayoutParams(width, height, gravity);
		rs.topMargin = offset_y;
		rs.leftMargin = offset_x;

		return rs;
	}

	public static void setDialogMove(final int D_INDEX, final int offset_x, final int offset_y, final float MoveTime)
	{
		// An index of -1 is logged and ignored, as in setTextShadow.
		if (D_INDEX == -1) {
			mvLogUtil.e("D CENTER", "index -1:setDialogMove");
			return;
		}

		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new MoveDialogViewTask("setDialogMove", D_INDEX, offset_x, offset_y, MoveTime));
	}


	public static void setDialogGoToMove(final int D_INDEX, final int offset_x, final int offset_y, final float SpeedScale)
	{
		if (D_INDEX == -1) {
			mvLogUtil.e("D CENTER", "index -1:setDialogMove");
			return;
		}

		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new LayoutDialogViewTask("setDialogGoToMove", D_INDEX, offset_x, offset_y));
	}


	public static void setDialogAlphaIn(final int D_INDEX, final float ALPHA, final float MoveTime)
	{
		if (D_INDEX == -1) {
			mvLogUtil.e("D CENTER", "index -1:setDialogAlphaIn");
			return;
		}

		baseRunnable runnabletoddler = null;

		// An ALPHA of exactly 0.0 selects the hide task and ignores MoveTime. Any other value
		// runs the timed fade-in task.
		if (ALPHA == 0.0F){
			// [UI Thread]
			runnabletoddler = new HideDialogViewTask("setAlphaForVisble", D_INDEX);
		}else{
			// [UI Thread]
			runnabletoddler = new FadeInDialogViewTask("setDialogAlphaIn", D_INDEX, ALPHA, MoveTime);
		}
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, runnabletoddler);
	}

	public static void setMovie(final int movieNum, final int x, final int y, final int cycle, final int width, final int height, final int dialog_x, final int dialog_y, final int dialog_w)
	{

	}

	/*! ダイアログを作成する
	 *
	 *	@param[in]	realDlgMode	ダイアログモード
	 *
	 *	@retval		index		設定したダイアログのIndex
	 *	@retval		-1			空きがない場合
	 */
	public static int newDialog(int realDlgMode, float d_offset_x, float scale, float alpha, int dlgOffsetType)
	{
		// setContext must have set rootContext first, or ASSERT halts the calling thread here.
		ASSERT(rootContext!=null, String.format( "no init rootContext \n" ));

		mvLogUtil.i("D CENTER", "[START] newDialog:mode:"+realDlgMode);

		// These values are shared, so this call changes the scale and offset for every view built
		// afterwards, not only for this dialog's views.
		scaleX = scale;
		scaleY = scale;
		offsetX = d_offset_x;

		dialogAlpha = alpha;

		int num = -1;
		//空いているIndexに追加する。一杯だったらスキップ
		for(int i=0;i<MAX_DIALOGS;i++)
		{
			// The lowest free slot wins: with slots 0 and 2 in use, the new dialog goes into slot
			// 1.
			if( dialogs[i]==null )
			{
				num = i;

				// [UI Thread]
				new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new NewDialogRunnable("newDialog", num, realDlgMode, dlgOffsetType));

				mvLogUtil.i("D CENTER", "[END] newDialog: mode:"+realDlgMode+" index:"+num);
				break;
			}
		}

		// The counter grows only when a slot was found.
		if( num != -1 )
		{
			dialogCounter +=1;
		}

		return num;
	}


	static public void newWebDialog(final int D_INDEX)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new NewWebDialogRunnable("newWebDialog", D_INDEX));
	}

	/**
	 * Code 1 is left, 2 right and 3 centre. rireki_disp true pins the view to the top, while false
	 * centres it vertically. Any other code returns 0, which means no gravity.
	 */
	static public int getLayoutGravity(int align, boolean rireki_disp)
	{
		int layoutGravity = DEFAULT_STATE;

		switch ( align ) {
			case 1 :
				if ( rireki_disp ) {
					layoutGravity = Gravity.TOP | Gravity.LEFT;
				} else {
					layoutGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
				}
				break;
			case 2 :
				if ( rireki_disp ) {
					layoutGravity = Gravity.TOP | Gravity.RIGHT;
				} else {
					layoutGravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
				}
				break;
			case 3 :
				if ( rireki_disp ) {
					layoutGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				} else {
					layoutGravity = Gravity.CENTER;
				}
			break;
			default:
				break;
		}

		return layoutGravity;
	}


	public static void setImage(final int D_INDEX, final String file, final int WIDTH, final int HEIGHT, final int X, final int Y, final int INTERVALX, final int INTERVALY, final int POINT, final int TYPE)
	{
		mvLogUtil.i("D CENTER", "setImage:"+file+" X:"+WIDTH+" Y:"+HEIGHT);

		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetImageRunnable("setImage", D_INDEX, file, WIDTH, HEIGHT, X, Y, INTERVALX, INTERVALY, POINT, TYPE));
	}

	public static void setBackImage(final int D_INDEX, final int WIDTH, final int HEIGHT, final int TYPE, final int ALPHA, final String file, final int MSK_TYPE, final int POINT)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new BackImageTask("setBackImage", D_INDEX, file, WIDTH, HEIGHT, TYPE, ALPHA, MSK_TYPE, POINT));
	}

	public static void setButton(final int i_D_INDEX, final int i_BUTTON_POINT, final int i_WIDTH, final int i_HEIGHT, final int i_POS_X, final int i_POS_Y,final boolean bUse, final String sName1, final String sName2, final String sName3, final String sName1_1, final String sName2_1, final String sName3_1, final String sName1_2, final String sName2_2, final String sName3_2, final int i_FramePosition_x, final int i_FramePosition_y, final int i_FramePosition_x_on, final int i_FramePosition_y_on, final int i_ChrPosition_x, final int i_ChrPosition_y, final int i_ChrPosition_x_on, final int i_ChrPosition_y_on, final int i_DeviceDigit, final int i_NumberCount, final int i_Position_x, final int i_Position_y, final int i_ClickMode, final int i_Number, final int i_NumberOffset_x, final int i_NumberOffset_y)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new SetButtonTask("setButton", i_ClickMode, i_BUTTON_POINT, bUse, i_D_INDEX, i_WIDTH, i_HEIGHT, i_POS_X, i_POS_Y, sName1, sName2, sName3, sName1_1, sName2_1, sName3_1, sName1_2, sName2_2, sName3_2, i_FramePosition_x, i_FramePosition_y, i_FramePosition_x_on, i_FramePosition_y_on, i_ChrPosition_x, i_ChrPosition_y, i_ChrPosition_x_on, i_ChrPosition_y_on, i_DeviceDigit, i_NumberCount, i_Position_x, i_Position_y, i_Number, i_NumberOffset_x, i_NumberOffset_y));
	}

	public static int getDialogState(int inhibitedbackkey)
	{
		// [UI Thread]
		new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new ShowDialogProcTask("getDialogState"));

		// dialogState is read once and reset to 0, so the next call reports only new state.
		int tmp = dialogState;
		dialogState = DEFAULT_STATE;

		//アップデート後、状態がなければバックキー用の状態を返す
		if ( tmp == DEFAULT_STATE && inhibitedbackkey == 1 ) {
			// Only when nothing else is pending and inhibitedbackkey is 1 does the back-key state
			// from the latest showDialogProc scan come back instead. Example: with no press and a
			// newest dialog that has one button, the result is 1.
			tmp = backKeyDialogState;
		}

		return tmp;
	}

	/**
	 * num must name a filled slot, since dialogs[num] is read without a check.
	 */
	public static void setButtonListener(final int num)
	{
		mvLogUtil.d("D CENTER","setButtonListener: btnnum:"+dialogs[num].buttonCount);

		// With any buttons, each filled button slot gets a DialogButtonClickListener and each
		// filled toggle slot an OptionToggleListener, both bound to (num, slot). Toggle slots on a
		// dialog with no buttons get no listener here.
		if(dialogs[num].buttonCount > DEFAULT_STATE)
		{
			for ( int i = DEFAULT_STATE; i < baseFrameLayout.MAX_SLOTS; i++ ){
				if ( dialogs[num].m_buttonSlots[i] != null ) {
					int buttonState = dialogs[num].m_buttonSlots[i].state;
					dialogs[num].setButtonOnClickListener(i, new DialogButtonClickListener(num, i));
				}

				if ( dialogs[num].m_toggleSlots[i] != null ) {
					dialogs[num].setToggleButtonClickListener(i, new OptionToggleListener(num, i));
				}
			}
		} else {
			// A dialog with no buttons gets an OutsideTouchListener instead.
			dialogs[num].setCallbackListener(new OutsideTouchListener());
		}

	}

	public static EditText makeEditText( Context p_context, int x, int y, int width, int height, String fontName, int fontSize, int color, int aligh, int posx, int posy, int inputMode, int editType, int maxLength)
	{
		EditText editText;

		// align is 0-based, as in makeTextViewEX, and text is always pinned to the top.
		int layoutGravity = getLayoutGravity( aligh + 1, true );
		FrameLayout.LayoutParams layoutParams = getTopLeftFrameLayoutParam(width, height, posx, posy);

		editText = new EditText(p_context);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		editText.setTextColor(color);
		editText.setGravity( layoutGravity );
		editText.setBackgroundResource(R.drawable.edit_text_back);

		// Top padding pushes the single line down: a height of 80 with fontSize 32 gives (80 - 16)
		// / 4 = 16 px.
		editText.setPadding(DEFAULT_STATE, (height-(fontSize/2))/4, DEFAULT_STATE, DEFAULT_STATE);

		// editType picks the keyboard and the character filter: 0 allows anything, 1 letters, 2
		// digits and symbols, 3 and 4 letters, digits and symbols, 5 digits on a number pad, and 6
		// digits on a phone pad. Other values set no filters, so maxLength isn't applied either.
		switch ( editType ) {
			case 0 :
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
				// The character filter runs before the LengthFilter, so rejected text never counts
				// toward maxLength.
				editText.setFilters(new InputFilter[] {new dialogCenter$TextFilter(dialogCenter$TextFilter$FILTER_TYPE.TYPE_ALL), new InputFilter.LengthFilter(maxLength)} );
				break;
			case 1 :
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
				editText.setFilters(new InputFilter[] {new dialogCenter$TextFilter(dialogCenter$TextFilter$FILTER_TYPE.TYPE_MOJI), new InputFilter.LengthFilter(maxLength)} );
				break;
			case 2 :
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
				editText.setFilters(new InputFilter[] {new dialogCenter$TextFilter(dialogCenter$TextFilter$FILTER_TYPE.TYPE_SUUZI_KIGOU), new InputFilter.LengthFilter(maxLength)} );
				break;
			case 3 :
			case 4 :
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
				editText.setFilters(new InputFilter[] {new dialogCenter$TextFilter(dialogCenter$TextFilter$FILTER_TYPE.TYPE_MOJISUUZIKIGOU), new InputFilter.LengthFilter(maxLength)} );
				break;
			case 5 :
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.setFilters(new InputFilter[] {new dialogCenter$TextFilter(dialogCenter$TextFilter$FILTER_TYPE.TYPE_SUUZI), new InputFilter.LengthFilter(maxLength)} );
				break;
			case 6 :
				editText.setInputType(InputType.TYPE_CLASS_PHONE);
				editText.setFilters(new InputFilter[] {new dialogCenter$TextFilter(dialogCenter$TextFilter$FILTER_TYPE.TYPE_SUUZI), new InputFilter.LengthFilter(maxLength)} );
				break;
			default :
				break;
		}

		editText.setMaxLines(1);
		editText.setLines(1);

		editText.setTag("EditText");
		editText.setLayoutParams ( layoutParams );
		editText.setOnLongClickListener(new ConsumeLongClickListener());

		// Resets the shared value, so getEditTextText returns "" until showDialogProc reads the
		// new field.
		editTextValue = "";

		return editText;
	}

    /*!
	 * ダイアログを削除します
	 * @param	kazu	消去するダイアログのインデックス
	 * @param	dType	クリアモード(CLEAR_DIALOG_TYPEのordinal)
	 */
	public static void clearDialogEX(int kazu, int dType)
	{
		// Index -1, which newDialog returns when full, and indexes above 19 are logged and
		// ignored.
		if (kazu != -1 && kazu <= MAX_DIALOGS-1)
		{
			if(dialogs[kazu]==null)
			{
				mvLogUtil.e("D CENTER","clear null dialog["+kazu+"]");
			}else{

				if ( dType == dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_TEXT.ordinal() ) {
					// TEXT mode leaves any dialog not tagged TEXT_VIEW_TAG in place.
					if(!dialogs[kazu].getTag().equals(TEXT_VIEW_TAG))
					{
						mvLogUtil.d("D CENTER","Skip clearDialogEX mode TEXT ["+kazu+"]");
						return;
					}
				}else if ( dType == dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_NOMAL.ordinal() ) {
					if(dialogs[kazu].getTag() == TEXT_VIEW_TAG) {
						mvLogUtil.d("D CENTER","Skip clearDialogEX mode TEXT ["+kazu+"]");
						return;
					}
				}else{
					// CLEAR_DIALOG_MOVIE and any other value reach ASSERT(false) and halt here.
					ASSERT(false, "ERROR clearDialogEX mode");
				}

				// The view reference is taken now and handed to RemoveDialogViewTask together with
				// its index.
				baseFrameLayout dialgTmp = dialogs[kazu];

				// [UI Thread]
				new AwaitInvoker().runOnHandlerAndAwait(Raider21Activity.mHandler, new RemoveDialogViewTask("clearDialogEX", kazu, dialgTmp));
			}
		}else{
			mvLogUtil.e ("D CENTER","out range Index. clearDialogEX : index : "+kazu);
		}
	}

	/*!
	 * 有効なダイアログ数を返す
	 */
	public static int getEnableBackKeyDialogCount()
	{
		// Counts filled slots whose timeCounter is non-zero.
		int counter = 0;
		for ( int i=0; i<MAX_DIALOGS; i++ ){
			if(dialogs[i] != null && dialogs[i].timeCounter != 0)
			{
				counter +=  1;
			}
		}

		return counter;
	}

	/*!
	 * ダイアログの最大数を返す
	 */
	static public int getDialogMax()
	{
		return MAX_DIALOGS;
	}
	
	static public int isUseDialog(int index)
	{
		// Returns 1 for a filled slot and 0 for a free one; index must be 0 to 19, or the array
		// access throws.
		if(dialogs[index] != null)
		{
			return 1;
		}else{
			return 0;
		}
	}

}

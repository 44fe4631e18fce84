/*
 * Builds one dialog layer as a FrameLayout. The set* methods fill it, through dialogCenter, with a
 * background image, texts, an edit field, images and up to MAX_SLOTS plain or toggle buttons, and
 * they record its size and default position scaled by scaleX/scaleY. setAlphaAnim and setMoveAnim
 * add animations to one shared AnimationSet, which show() starts after adding the layer to
 * ownerDialog. dismiss() releases the children and bitmaps, saves any edit text into
 * dialogCenter.editTextValue and retags the layer "TAG_NOUSEEVIEW", after which show() returns 0
 * for it.
 */
package com.vellafen.rider_bj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class baseFrameLayout extends FrameLayout {
	
	private static final String LOG_TAG = "LAYOUT";
	
	/**
	 * Size of both slot arrays; setButton indexes them by btnNo, so btnNo must lie in 0..7.
	 */
	public static final int MAX_SLOTS = 8;
	/**
	 * Animation lengths are given in frames at about 30 per second; e.g. 15 frames × 33.33 =
	 * 499.95, cut to 499 ms by the long cast.
	 */
	public static final float MS_PER_FRAME = 33.33F;

	// CallbackListener
	private View.OnClickListener callbackListener;
	
	public ArrayList<baseTextView>m_TextViews;
	public ArrayList<baseImageView>m_ImageViews;
	public ArrayList<baseButton>m_Buttons;
	/**
	 * Button slots indexed by button number, where null marks an unused slot; getUseButtonNum and
	 * getUseToggleButtonNum count the non-null entries.
	 */
	public baseButton [] m_buttonSlots=null;
	public baseToggleButton [] m_toggleSlots=null;
	public ArrayList<Bitmap>bitmaps;
	
	public int defaultX;
	public int defaultY;
	public int posX;
	public int posY;
	public float animFrames;
	/**
	 * 0 means no move is queued and show() places the layer at defaultX/defaultY; setMoveAnim sets
	 * 1, and keepAnimResult moves 1 to 2.
	 */
	public int animState;
	public int stateFlag;
	private float shadowDx;
	private float shadowDy;
	private float shadowRadius;
	public int shadowColor;
	/**
	 * Created lazily by setAlphaAnim or setMoveAnim and shared by both, so every queued animation
	 * runs together when show() starts the set.
	 */
	AnimationSet anim;
	
	// OWNER 
	baseDialog ownerDialog;
	public baseImageView animImage;
	private baseImageView backImage;
	
	private boolean shown;
	
	/**
	 * Non-zero lets onTouchEvent forward touches to callbackListener; init() sets 1, and
	 * setTouocheEventoProc also passes the value to the list view.
	 */
	private int touchEventProc;
	int offsetX;
	int offsetY;

	// List View Add
	int listAddY;
	/**
	 * Factors from design units to pixels; only the five-argument constructor sets them, so with
	 * the one-argument constructor they stay 0 and every scaled size and position becomes 0.
	 */
	float scaleX, scaleY;
	
	/**
	 * Size that show() gives the layer's layout params; set by setBackImage, setWH and
	 * setTextOnry, and grown by setImage.
	 */
	int height;
	int width;
	baseFrameLayout selfRef;
	public FrameLayout.LayoutParams layoutParams;
	
	public int showFlag;

	public int buttonCount;
	private baseListView listView;
	private baseWebView webView;
	Context viewContext;
	public boolean hasBackImage;

	public EditText editText;

	public String onryText;
	
	public int timeCounter;
	public long timeStamp;
	public String timeText;
	
	/**
	 * init() runs before scale, list offset and owner are stored, so init() must not read them.
	 */
	public baseFrameLayout(Context context, float scalex, float scaley, int listAddY, baseDialog onwer) {
		super(context);
		viewContext = context;
		selfRef = this;
		init();
		this.scaleX = scalex;
		this.scaleY = scaley;
		this.listAddY = listAddY;
		this.ownerDialog = onwer;
	}

	public baseFrameLayout(Context context) {
		super(context);
		viewContext = context;
		selfRef = this;
		init();
	}
	
	/**
	 * Allocates the collections and empty slot arrays and resets the state; selectedIndex starts
	 * at -1.
	 */
	private void init() {
		m_TextViews = new ArrayList<baseTextView>();
		m_ImageViews = new ArrayList<baseImageView>();
		m_Buttons = new ArrayList<baseButton>();
		bitmaps = new ArrayList<Bitmap>();
		m_buttonSlots = new baseButton [MAX_SLOTS];
		m_toggleSlots = new baseToggleButton [MAX_SLOTS];
		for (int i = 0; i < MAX_SLOTS; i++) {
			m_buttonSlots[i] = null;
		}
		for (int i = 0; i < MAX_SLOTS; i++) {
			m_toggleSlots[i] = null;
		}

		hasBackImage = false;
		animState = 0;
		touchEventProc = 1;
		showFlag = 0;
		buttonCount = 0;
		animImage = null;
		shown = false;
		selectedIndex = -1;
		stateFlag = 0;
		// Formats timeText from the current Tokyo-zone time; Time counts months from 0, hence the
		// +1.
		Time now = new Time("Asia/Tokyo");
		now.setToNow();
		timeText = "" + now.year + "年" + (now.month + 1) + "月" + now.monthDay + "日　" + now.hour + "時" + now.minute + "分"
				+ now.second + "秒";
	}

	/**
	 * Always returns 0. frameLayout gives the list a back-reference to this layout.
	 */
	public int createListView(Context context) {
		// The list's added Y offset comes from the listAddY given to the five-argument
		// constructor.
		listView = new baseListView(context);
		listView.setAddY(listAddY);
		addView(listView);
		listView.frameLayout = this;
		listView.setScrollbarFadingEnabled(true);
		listView.setVerticalScrollBarEnabled(false);
		if (listView == null) {
			mvLogUtil.e(LOG_TAG, "no create LIST VIEW");
		}
		return 0;
	}

	/**
	 * JavaScript is enabled in the web view before it is added as a child.
	 */
	public void createWebView(Context context) {
		webView = new baseWebView(context);
		if (webView == null) {
			mvLogUtil.e(LOG_TAG, "no create webView");
		}
		webView.setBasicClient();
		webView.getSettings().setJavaScriptEnabled(true);
		addView(webView);
	}

	/**
	 * Returns null, after logging, when createListView has not run or dismiss() has released the
	 * list.
	 */
	public baseListView getListView() {
		if (listView != null) {
			return listView;
		} else {
			mvLogUtil.e(LOG_TAG, "No Create LIST VIEW");
			return null;
		}
	}

	public int getShowFlag() {
		return showFlag;
	}

	public int getTouocheEventoProc() {
		return touchEventProc;
	}

	public int getUseButtonNum() {
		int num = 0;
		
		for(int i = 0 ; i < MAX_SLOTS ; ++i) {
			if(m_buttonSlots[i] != null) {
				num++;
			}
		}
		return num;
	}

	public int getUseToggleButtonNum() {
		int num = 0;
		
		for(int i = 0 ; i < MAX_SLOTS ; ++i) {
			if(m_toggleSlots[i] != null) {
				num++;
			}
		}
		return num;
	}

	public baseWebView getWebView() {
		if (webView != null) {
			return webView;
		} else {
			mvLogUtil.e(LOG_TAG, "No Create WEB VIEW");
			return null;
		}
	}

	/**
	 * Always returns false, so the touch is never consumed and passes to whatever lies beneath.
	 * A layer without buttons reports it through callbackListener (set by setButtonListener).
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		boolean result = false;
		
		String tag = (String)getTag();
		mvLogUtil.i(LOG_TAG,"TOUCHE VIEW TAG[ "+getTag()+" ]");
	
		// The layer itself is passed as the clicked view, so one listener can serve several layers
		// and tell them apart by the view.
		if (touchEventProc != 0 && callbackListener != null) {
			callbackListener.onClick(this);
		}
		if(getTag() == "TAG_NOUSEEVIEW") {
			// NO OPERATION
		}
		
		return result;
	}

	/**
	 * Returns 1 when the layer was added to its owner dialog, and 0 when it already has a parent,
	 * carries the dismissed tag or has no owner.
	 */
	public int show() {
		if( getParent() == null ) {
			// A tag must be set before the first show(), since equals is called on it.
			if(getTag().equals("TAG_NOUSEEVIEW"))
			{
				// NO ACTION
				mvLogUtil.d(LOG_TAG, "no use view not show");
				return 0;
			}
			if(ownerDialog == null)
			{
				return 0;
			}
			// The size comes from width/height set earlier by setBackImage, setWH or setTextOnry.
			baseFrameLayout.LayoutParams layoutParams = new baseFrameLayout.LayoutParams(width,height);
			// While a move is queued (animState 1 or 2) no margins are set, so the layer sits at
			// the top-left and the translate from defaultX/defaultY to posX/posY supplies its
			// place.
			if(animState ==0 ) {
				layoutParams.leftMargin = defaultX;
				layoutParams.topMargin = defaultY;
				layoutParams.rightMargin =  defaultX + width;
				layoutParams.bottomMargin =  defaultY + height;
				posX = defaultX;
				posY = defaultY;
				layoutParams.gravity= Gravity.LEFT| Gravity.TOP;
			}
			// Shadow goes only to text views of layers without a list; if setTextShadow was never
			// called the radius is 0, which draws no shadow.
			if(listView == null) {
				applyShadowToTexts();
			}
			
			// Adds the layer to the owner dialog's content; shown becomes true only on this path.
			ownerDialog.addContentView(this, layoutParams);
			shown = true;
			mvLogUtil.i(LOG_TAG,"[SHOW] SET: X:"+posX+": Y:"+posY+" FX:"+defaultX+" :FY"+defaultY+"  W:"+selfRef.getWidth()+":H:"+selfRef.getHeight()+" TAG:"+getTag());
			
			// ANIMATION
			if (anim != null) {
				// A set with no child animations is not started.
				if (anim.getAnimations().size() != 0) {
					mvLogUtil.i(LOG_TAG, "SHOW AND ANIM START["+getTag()+"]");
					startAnimation(anim);
				}
			}
			return 1;
		}
		
		return 0;
	}
	
	/**
	 * Makes x,y the layer's margins too, so that the next layout pass keeps it there. Before show()
	 * it has no layout params, and defaultX/defaultY carry the place to show().
	 */
	void keepPlaceInLayout(int x, int y) {
		baseFrameLayout.LayoutParams params = (baseFrameLayout.LayoutParams) getLayoutParams();
		if (params != null) {
			params.leftMargin = x;
			params.topMargin = y;
		}
	}

	/**
	 * Removes the children but not the layer itself from its parent; afterwards the text, image,
	 * button and bitmap lists and the owner are null.
	 */
	public void dismiss(){
		int childnum = getChildCount();
		
		// EditTextの値を保持する
		if(editText != null) {
			// The text is copied to the static dialogCenter.editTextValue so it outlives the
			// layer; a later dismiss of any layer with an edit field replaces it.
			dialogCenter.editTextValue = null;
			dialogCenter.editTextValue = editText.getText().toString();
			mvLogUtil.i(LOG_TAG, "dismiss :"+dialogCenter.editTextValue);
		}
		removeAllViews();
		// With this tag, show() returns 0 without adding the layer again.
		setTag("TAG_NOUSEEVIEW");
		childnum = getChildCount();
		if (animImage != null) {
			
			Drawable draw = animImage.getDrawable();
			// After startFrameAnim the drawable is an AnimationDrawable, whose frames are left
			// to the collector; only a plain bitmap is recycled here.
			if (draw instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable) draw).getBitmap();
				bitmap.recycle();
				mvLogUtil.d(LOG_TAG, "clean Anim Bitmap");
			}
			animImage = null;
		}
		if (backImage != null) {
			backImage.recycleBitmap();
			backImage = null;
		}
		if (m_TextViews != null) {
			m_TextViews = null;
		}
		if (m_ImageViews != null) {
			for(int i = 0; i < m_ImageViews.size() ; i++)
			{
				// Image view bitmaps are recycled before the list is dropped; text views are only
				// released with the list.
				m_ImageViews.get(i).recycleBitmap();
			}
			m_ImageViews.clear();
			m_ImageViews = null;
		}
		if (m_Buttons != null) {
			for(int i = 0; i < m_Buttons.size() ; i++)
			{
			}
			
			m_Buttons.clear();
			m_Buttons = null;
		}
		if (bitmaps != null) {

			for(int i = 0; i < bitmaps.size() ; i++)
			{
			}
			bitmaps.clear();
			bitmaps= null;
		}
		// Both slot arrays stay allocated and only their entries are released, so the use counts
		// return 0 afterwards.
		for(int i = 0 ; i < MAX_SLOTS ; ++i) {
			if (m_buttonSlots[i] != null) {
				m_buttonSlots[i].clean();
				m_buttonSlots[i] = null;
			}
		}
		for(int i = 0 ; i < MAX_SLOTS ; ++i) {
			if (m_toggleSlots[i] != null) {
				m_toggleSlots[i].release();
				m_toggleSlots[i] = null;
			}
		}
		if (listView != null) {
			listView.release();
			listView = null;
		}
		if (webView != null) {
			webView = null;
		}
		viewContext = null;
		selfRef = null;
		ownerDialog = null;
		anim = null;
		callbackListener = null;

		System.gc();
	}
	
	/**
	 * Acts only after setMoveAnim (animState 1): it replays the whole set with fill-after so the
	 * layer stays where the animation ends, and state 2 makes a second call do nothing.
	 */
	public void keepAnimResult() {
		
		if (anim != null && animState == 1) {
			anim.setFillAfter(true);
			startAnimation(anim);
			animState = 2;
		}
	}

	/**
	 * Each call adds another alpha animation to the shared set, e.g. 30 frames give (long)(30 ×
	 * 33.33) = 999 ms; AnimationSet(true) makes the children share its interpolator.
	 */
	public void setAlphaAnim(float fromAlpha, float toAlpha, float frame) {
		
		mvLogUtil.i(LOG_TAG,"ALPHA:"+fromAlpha+" toA:"+toAlpha+" Frame:"+frame+" tag:"+getTag());
		if (anim == null) {
			anim = new AnimationSet(true);
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
		}

		AlphaAnimation bacanim = new AlphaAnimation(fromAlpha, toAlpha);

		bacanim.setDuration((long) (frame * MS_PER_FRAME));
		anim.addAnimation(bacanim);
	}

	private void applyShadowToTexts() {
		
		int size =  m_TextViews.size();
		for(int i = 0; i < size ; i++)
		{
			m_TextViews.get(i).setShadowLayer(shadowRadius, shadowDx,
					shadowDy, shadowColor);
			
		}
	}
	
	/**
	 * Applies this layer's current shadow settings to a text view that is not in m_TextViews.
	 */
	public void applyShadow(TextView view) {
		view.setShadowLayer(shadowRadius, shadowDx,
				shadowDy, shadowColor);
	}
	
	/**
	 * Picks the layer size: with widthFix and heightFix both 0 it comes from the background
	 * bitmap, or from the display when filename is null, otherwise from the fixed sizes scaled.
	 */
	public void setBackImage(String filename, Context context, int posX, int posY, int widthFix, int heightFix, int sizeFixW, int sizeFixH, int listAddY) {
		
		Bitmap bitMap = null;

		if (widthFix == 0 && heightFix == 0) {
			
			// With no file, the layer covers the display and no default position is set.
			if(filename == null) {
				width = dialogCenter.displayWidth;
				height =  dialogCenter.displayHeight;
				return;
			}
			// The name is given without extension; ".png" is appended here.
			bitMap = dialogCenter.getBitMap(filename + ".png", context);
			
			width = (int) (bitMap.getWidth() * scaleX);
			height = (int) (bitMap.getHeight() * scaleY);
			backImage = new baseImageView(context);
			backImage.setImageBitmap(bitMap);
			backImage.setScaleType(ImageView.ScaleType.FIT_XY);
			backImage.setAlpha(255);
			
			baseFrameLayout.LayoutParams layoutParams = new baseFrameLayout.LayoutParams(
					width, height,Gravity.LEFT | Gravity.TOP);
			
			backImage.setBackgroundColor(Color.argb(0, 0, 255, 100));
			backImage.setTag("BackImage");
			addView(backImage, layoutParams);
	
			hasBackImage = true;
			int dw = 0;
			int dh = 0;
			// Scaled screen position of the layer; listAddY is added to x only.
			int sx = (int) (posX * scaleX) + listAddY;
			int sy = (int) (posY * scaleY);
			// A positive sizeFixW stretches the layer to the right display edge, e.g. display
			// width 1080 and sx 200 give 880. The back image keeps the bitmap size it was added
			// with.
			if(sizeFixW > 0) {
				dw = dialogCenter.displayWidth;
				dw -= sx;
				width = dw;
			}
			else {
				width =  (int) (bitMap.getWidth() * scaleX);
			}
			if(sizeFixH > 0) {
				dh = dialogCenter.displayHeight;
				dh -=  sy;
				height = dh;
			}
			else
			{
				height =  (int) (bitMap.getHeight() * scaleY);
			}
			
			int l = 0;
			int t = 0;
			int r = width ;
			int b = height;
			// Lays the layer out at its own origin with the final size; its place on screen comes
			// from the default position set next.
			layout(l,t,r,b);
			setDefaultPosition((int)(posX * scaleX)+listAddY,(int)(posY * scaleY));
			return ;
		}
		// Fixed size, e.g. widthFix 400 at scaleX 1.5 gives 600; listAddY is not added on this
		// path.
		width =  (int) (widthFix * scaleX);
		height = (int) (heightFix * scaleY);
		setDefaultPosition((int)(posX * scaleX),(int)(posY * scaleY));
	}

	public int selectedIndex;

	/**
	 * btnNo picks the slot and btnType picks a toggle or plain button; buttonCount rises on every
	 * call, also when a slot is filled again.
	 */
	public void setButton(int btnNo, int x, int y, int w, int h, boolean enabled,
			String mapPath, String onBmpPath, String offBmpPath, String tmplPath, String tmplPath2,
			String tmplPath3, String layerPath, String layerPath2, String layerPath3,
			int rectX, int rectY, int rectW, int rectH, int rectX2, int rectY2,
			int rectW2, int rectH2, int rectX3, int rectY3, int rectW3, int rectH3,
			int btnType, int batchNum, int numberX, int numberY, Context context) {
		mvLogUtil.d(LOG_TAG, "setButton:btn_no=" + btnNo + " btn_type=" + btnType + " batch_num=" + batchNum);
		buttonCount++;
		if (btnType == dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_ONOFF.ordinal()) {
			m_toggleSlots[btnNo] = dialogCenter.makeToggleButton(x, y, w, h, enabled,
					mapPath, onBmpPath, offBmpPath, tmplPath, tmplPath2, tmplPath3, layerPath, layerPath2, layerPath3,
					rectX, rectY, rectW, rectH, rectX2, rectY2, rectW2, rectH2, rectX3, rectY3, rectW3, rectH3, context);
			addView(m_toggleSlots[btnNo]);
			m_toggleSlots[btnNo].checkIndex = btnNo;
			// paired slot: even slots pair with the next one, odd with the previous
			m_toggleSlots[btnNo].uncheckIndex = btnNo % 2 == 0 ? btnNo + 1 : btnNo - 1;
		} else {
			m_buttonSlots[btnNo] = dialogCenter.makeButton(x, y, w, h, enabled,
					mapPath, onBmpPath, offBmpPath, tmplPath, tmplPath2, tmplPath3, layerPath, layerPath2, layerPath3,
					rectX, rectY, rectW, rectH, rectX2, rectY2, rectW2, rectH2, rectX3, rectY3, rectW3, rectH3,
					dialogCenter$BUTTON_MAKE_MODE.USE_onCLICK.ordinal(), batchNum, numberX, numberY, context);
			addView(m_buttonSlots[btnNo]);
			mvLogUtil.d(LOG_TAG, "add Button[" + btnNo);
			if (m_buttonSlots[btnNo] != null) {
				// pushTypes has ten rows indexed by btnType, so btnType must be below 10; row 0
				// holds two zeros.
				assert btnType >= 0 && btnType < dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_MAX.ordinal();
				// push type per button type, indexed by even/odd slot
				int[][] pushTypes = {new int[2],
						{dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal(),
						dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal()},
						{dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal(),
						dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNCANCEL.ordinal()},
						{dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_OPTIONBTN.ordinal(),
						dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_OPTIONBTN.ordinal()},
						{dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNX.ordinal(),
						dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNX.ordinal()},
						{dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal(),
						dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal()},
						{dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal(),
						dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal()},
						{dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK2.ordinal(),
						dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK2.ordinal()},
						{dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK2.ordinal(),
						dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNCANCEL2.ordinal()},
						{dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_ZOOM.ordinal(),
						dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_ZOOM.ordinal()}};
				// E.g. btnType 2 in odd slot 3 gets the cancel push type, and in even slot 2 the
				// OK push type.
				m_buttonSlots[btnNo].pushType = pushTypes[btnType][btnNo % 2];
			}
		}
	}
	
	/**
	 * Returns 1 if the slot holds a plain button, else 0; toggle slots are not looked at.
	 */
	public int setButtonEnabled(int num, boolean use) {

		if(m_buttonSlots[num] != null) {
			m_buttonSlots[num].setClickable(use);
			m_buttonSlots[num].setEnabled(use);
			return 1;
		}
		
		return 0;
	}


	/**
	 * Does nothing for an empty slot, so listeners must be set after setButton.
	 */
	public void setButtonOnClickListener(int num, View.OnClickListener  listener) {

		
		if(m_buttonSlots[num] != null) {
			mvLogUtil.d(LOG_TAG, "----- Set Use m_Button No[ "+num);
			m_buttonSlots[num].setOnClickListener(listener);
		}
	}
	
	public void setToggleButtonClickListener(int num, View.OnClickListener  listener) {

		
		if(m_toggleSlots[num] != null) {
			mvLogUtil.d(LOG_TAG, "----- Set Use m_TButton No[ "+num);
			m_toggleSlots[num].setOnClickListener(listener);
		}
	}
	
	public void setCallbackListener(View.OnClickListener  listener) {
		callbackListener = listener;
	}
	
	public void setDefaultPosition(int x, int y) {
		defaultX = x;
		defaultY = y;
		mvLogUtil.i(LOG_TAG,String.format("DefPos:%d::%d",x,y));
	}

	/**
	 * alpha in 0..1 becomes the alpha of a black shadow, e.g. 0.5 gives 127; it reaches
	 * m_TextViews when show() runs, or any view through applyShadow.
	 */
	public void setTextShadow(float dx, float dy, float radius, float alpha) {
		shadowDx = dx;
		shadowDy = dy;
		shadowRadius = radius;
		shadowColor = Color.argb((int) (255.0F * alpha), 0, 0, 0);
	}

	public void setTouocheEventoProc(int evproc) {
		touchEventProc = evproc;
		if (listView != null) {
			listView.setToucheEventProc(evproc);
		}
	}

	public void setWH(int w, int h) {
		height = h;
		width = w;
	}

	/**
	 * Sets the default position directly, with no scaling.
	 */
	public void setOffsetXY(int x, int y) {
		offsetX = x;
		defaultX = offsetX;
		offsetY = y;
		defaultY = offsetY;
	}

	public void setVisbleText(int visible) {
		setVisibility(visible);
	}

	// 所定の座標に移動
	public void setMoveAnim(int x, int y, float frame) {
		
		// Queues a translate from the default position to (x, y) scaled; it runs when show()
		// starts the shared set.
		mvLogUtil.i("LAUOUT", "LYOUT MOVE:"+x+" Y:"+y+" FRAME:"+frame+"OBJ:"+getTag()+" FX:"+defaultX+" FY:"+defaultY);
		
		// When the tag is the TAG_TEXTVIEW literal, only a log line is written and no move is
		// queued.
		if(this.getTag() == "TAG_TEXTVIEW") {
			mvLogUtil.e(LOG_TAG, "TEXT ONRY MOVE:"+onryText);
		}
		else {
			if (anim == null) {
				anim = new AnimationSet(true);
				anim.setInterpolator(new AccelerateDecelerateInterpolator());
			}
			// E.g. x 100 at scaleX 1.5 ends at 150; defaultX stays the start point.
			posX = (int) (x * scaleX);
			posY = (int) (y * scaleY);
			animFrames = frame;
			TranslateAnimation bacanim = new TranslateAnimation(defaultX, posX,
					defaultY, posY);
			
			bacanim.setAnimationListener(new MoveAnimationListener(this));
			bacanim.setDuration((long) (animFrames * MS_PER_FRAME));
			// Lays out at the origin so the translate offsets count from the top-left.
			layout(0, 0, width, height);
	
			animState = 1;
			anim.addAnimation(bacanim);
		}
	}

	/**
	 * Adds either an edit field (edit != 0), kept in editText and read back by dismiss(), or a
	 * read-only text view inside a scroll view; x and w are scaled first.
	 */
	public void setText(String text, int x, int y, int w, int h, 
			int alpha, int r, int g, int b,
			int textsize, int lap, 
			String typefacename, 
			int edit, int tx, int ty, int style, int color, int nochapt,
			Context context) {
		
		int size = textsize;
		baseTextView bmtview;

		float scalex = scaleX;
		float scaley = scaleY;
		
		x = (int) (x * scalex);
		w = (int) (w * scalex);

		int textColor = Color.argb(alpha, r, g, b);
		
		// aj evaluates to 1, so the text view sits one design unit below y.
		int aj = 0 - 6 + +7;
		if (edit != 0) {
			editText = dialogCenter.makeEditText(
				context,
				x,
				(int) (y * scaley),
				w,
				(int) (h * scaley),
				null,
				(int) (size * scaley),
				textColor,
				lap,
				(int) (y * scaley),
				x,
				0,
				tx,
				ty);
			
			addView(editText);
			return;
		} else {
			int posy = y + aj;
			bmtview = dialogCenter.makeTextView(context, text, x,
					(int) (posy * scaley),
					w, (int) (h * scaley), null, (int) (size * scaley),
					textColor, lap, 0, 0, 0);
			if(nochapt != 0) {
				bmtview.ready = true;
			}
			// Only read-only texts join m_TextViews and so get the shadow in show().
			m_TextViews.add(bmtview);
			baseFrameLayout.LayoutParams topLeftFrameLayoutParam;
			topLeftFrameLayoutParam = dialogCenter.getTopLeftFrameLayoutParam(w,
					(int) (h * scaley),(int) (posy * scaley),x);
			baseScrollView scrollv = new baseScrollView(context);
			scrollv.setLayoutParams(topLeftFrameLayoutParam);
			scrollv.addView(bmtview);
			addView(scrollv);

			return;
		}
	}

	/**
	 * Makes the layer one text box: its scaled box becomes width, height and default position, and
	 * the text size is twice textsize times scaleY, e.g. 12 at 1.5 gives 36 px.
	 */
	public void setTextOnry(String text, 
						int x, int y, int w, int h, 
						int alpha, int r, int g, int b,
						int textsize, int pos, Context context ) {
		
		mvLogUtil.i(LOG_TAG,String.format(
				">>>>>>>>>>>>>>>>>>>> SET TEXT ONRY x:%d y:%d w:%d h;%d pos:%d: size:%d",
				(int) (x * scaleX),(int) (y * scaleY),(int) (w * scaleX),(int) (h * scaleY),pos,textsize)+text);
		mvLogUtil.i(LOG_TAG, ">>> TEXT ONRY:"+text);
		if(text.length() == 0) {
			mvLogUtil.w(LOG_TAG, "No Length Text");
		}

		int prerotw = (int) (w * scaleX);
		int preroth = (int) (h * scaleY);
		int textHeight = textsize * 2;

		int flag = dialogCenter.getLayoutGravity(pos + 1, true);
		
		TextView textView = new TextView(context);
		textView.setGravity(flag);
		textView.setWidth(prerotw);
		textView.setHeight(preroth);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight * scaleY);
		if ((textHeight + 3) * 2 + textHeight > preroth) {
			int dispHeight = (preroth - textHeight) / 3;
		}
		int textpos = (int)(textHeight * 0.4f);
		textView.setTextColor(Color.argb(alpha, r, g, b));
		textView.setBackgroundColor(Color.argb(0, 0, 200, 0));
		textView.setText(text);
		addView(textView);
		width = prerotw;
		height = preroth;
		defaultX = (int) (x * scaleX);
		defaultY = (int) (y * scaleY);
		onryText = text;
	}
	
	/**
	 * Adds an image view; a non-zero useX or useY grows the layer by the unscaled bitmap size,
	 * loaded a second time only to measure it and then recycled.
	 */
	public void setImage(String name, int x, int y, Context context, int useX, int useY, int rectX, int rectY, int rectW, int rectH)
	{
		baseImageView image = dialogCenter.makeImageView(name, x, y, rectX, rectY, rectW, rectH,context);
		m_ImageViews.add(image);
		addView(image);
		// Tags are numbered from 1 in order of adding.
		image.setTag("IMAGEVIEW"+m_ImageViews.size());
		if(useX != 0 || useY != 0) {
			Bitmap bitmap= dialogCenter.getBitMap(name+".png", context);
			mvLogUtil.i(LOG_TAG, "ADD Layout Width:" + bitmap.getWidth() + " Height:" + bitmap.getHeight());
			if(useX != 0) {
				width += bitmap.getWidth();
			}
			if(useY != 0) {
				height += bitmap.getHeight();
			}
			bitmap.recycle();
		}
	}

}

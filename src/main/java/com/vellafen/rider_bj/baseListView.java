/*
 * ListView whose rows are assembled from absolutely placed child views instead of being inflated
 * by the adapter. A caller sets geometry and scale with setListData, optionally paints the shared
 * row background with setCellBgImage, then for each row calls createTmpItem, fills the pending
 * item through the setCell* methods and commits it with addCellItem, which stacks its views in a
 * frame layout and appends it to items. The pending item lives in a static field, so all instances
 * share it. setToucheEventProc passes touch enabling down to row buttons and web views, and
 * release frees rows, background and any pending item.
 */
package com.vellafen.rider_bj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;

import com.vellafen.rider_bj.util.UtilMvLog;

import java.util.ArrayList;
import java.util.Random;

/**
 * リストビュー
 */
public class baseListView extends ListView {

	/** ログタグ */
	static final String LOG_TAG = "LIST";

	/** 拡大縮小率 */
	private float scaleX;		// 横
	/**
	 * Both scale factors are stored by setListData and are 0 until then, so the setCell* methods
	 * that multiply by them yield zero positions and sizes if called first.
	 */
	private float scaleY;		// 縦

	/** セルの最大画像数、文字数、ボタン数 */
	final static int NUM_IMAGE_MAX = 7;
	/**
	 * baseListView$AdapterItem sizes its arrays with these bounds, and the loops below index up
	 * to them.
	 */
	final static int TEXT_MAX = 3;
	final static int BUTTON_MAX = 4;
	final static int IMAGE_MAX = 10;
	
	/** アダプタアイテム */
	private static baseListView$AdapterItem tmpItem = null;

	
	/**
	 * セルの背景ビットマップ。全てのセルで共通
	 */
	private baseListView$AdapterCellBitmap cellBgBitmap;

	/** 拡大縮小により、横のサイズを保持する */
	private int baseWidth = 0;
	
	/** アイテムセルの高さ */
	private int cellHeight = 0;

	
	/** リストの左上のY位置 */
	public int cellTop = 0;
	
	/** リストの左上のX位置 */
	public int cellLeft = 0;
	
	/** リストの大きさ */
	public  int cellWidth = 0;
	/**
	 * Scaled list height plus extraY, computed in setListData and used as the list's layout
	 * height.
	 */
	public int cellTotalHeight = 0;
	
	/** アイテム数 */
	private int cellNum = 0;
	
	/** リスト項目データ */
	public ArrayList<baseListView$AdapterItem> items;
	
	/** 親フレームレイアウト */
	public baseFrameLayout frameLayout;
		
	/** タッチの可否 */
	private int touchEventProc;
	
	/** ビットマップサーバ */
	private ArrayList<baseListView$BitmapServer> bitmapServers;

	/** リストの高さへの加算値 */
	private int extraY = 0;
	
	/**
	 * Every constructor sets this and release clears it; addCellItem and the setCell* methods
	 * create their views with it.
	 */
	Context context;


	/**
	 * コンストラクタ
	 */
	public baseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initFields();

	}

	public baseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initFields();
	}

	public baseListView(Context context) {
		super(context);
		initFields();
		
		this.context = context;

		// Only this constructor attaches the adapter and turns off the scrolling cache, divider,
		// scrollbar fading, fading edges and selector highlight; the two constructors taking an
		// AttributeSet leave these at ListView defaults, without an adapter.
		setAdapter(new baseListView$ListAdapter(this));
		setScrollingCacheEnabled(false);
		setDividerHeight(0);
		setScrollbarFadingEnabled(false);
		setFadingEdgeLength(0);
		setSelector(new PaintDrawable(Color.TRANSPARENT));
	}


	/**
	 * Also resets the static tmpItem, so constructing any list drops a pending item begun on
	 * another instance.
	 */
	private void initFields() {
		this.cellBgBitmap = null;
		tmpItem = null;
		items = new ArrayList<baseListView$AdapterItem>();
		// Nonzero lets onTouchEvent pass events on to ListView.
		this.touchEventProc = 1;
		bitmapServers = new ArrayList<baseListView$BitmapServer>();
	}


	/**
	 * リスト項目を追加する（createTmpItemで作られた項目を明示的に追加）
	 */
	public void addCellItem(int id) 
	{
		// Commits the pending item: it copies in the shared background, the id and the scaled cell
		// height, then builds a new frame layout and adds views in a fixed order, later ones drawn
		// on top: background, web view, buttons with pressedState 0, icon, images, number images,
		// buttons with nonzero pressedState, then texts.
		View view;
        
        UtilMvLog.i(LOG_TAG, String.format("ADD IN ITEM[%d]", items.size()));        	
		if (items == null) {
			return;
		}
		
		// If setCellBgImage was never called this is null and no background view is added to the
		// row.
		tmpItem.bgBitmap = cellBgBitmap;
		tmpItem.index = id;

        // cellHeight is already scaled by setListData; it becomes the row's minimum height.
        tmpItem.height = cellHeight;
        
        tmpItem.layout = new baseFrameLayout(context);

        tmpItem.layout.setMinimumHeight(tmpItem.height);
        
		baseFrameLayout frameLayout = new baseFrameLayout(context);

		Random generator = new Random();
		
		//値を生成
		frameLayout.setBackgroundColor(Color.argb(0, generator.nextInt(255),generator.nextInt(255),generator.nextInt(255)));

		frameLayout.setMinimumHeight(tmpItem.height);

		// 下層設定 １
		if (tmpItem.bgBitmap != null) {
			ImageView imageView = new ImageView(context);

			imageView.setTag("bgiv");
			
			FrameLayout.LayoutParams imageViewParams;
			// For the shared background, top and left stay 0 and width and height are the scaled
			// sizes from setCellBgImage, so FIT_XY stretches the unscaled bitmap to fill them.
			imageViewParams = dialogCenter.getTopLeftFrameLayoutParam(tmpItem.bgBitmap.width, tmpItem.bgBitmap.height, tmpItem.bgBitmap.top, tmpItem.bgBitmap.left);
			imageView.setScaleType(ScaleType.FIT_XY);
			imageView.setLayoutParams(imageViewParams);
			imageView.setImageBitmap(tmpItem.bgBitmap.bitmap);

			frameLayout.addView(imageView);
		}

		// WEB設定 ２
		if (tmpItem.webCell != null && tmpItem.webCell.webView != null) {
	        view = tmpItem.webCell.webView;
	        // A view can have only one parent and addView throws IllegalStateException otherwise,
	        // so each reused view is detached from any earlier parent first; the same step repeats
	        // for every view below.
	        ViewGroup parent =  (ViewGroup)view.getParent();
			if (parent != null) {
				parent.removeView(tmpItem.webCell.webView);
			}
	        
        	frameLayout.addView(tmpItem.webCell.webView);
		}

		// ボタン ３
		for (int i=0; i < BUTTON_MAX; i++) {
			// setCellItemButton stores its layer argument in pressedState: layer 0 places the
			// button below the icon, images and texts, while any other value adds it in the later
			// pass above the images.
			if (tmpItem.buttons[i] != null && tmpItem.buttons[i].pressedState == 0) {
		        view = tmpItem.buttons[i];
		        ViewGroup parent =  (ViewGroup)view.getParent();
		        
				if (parent != null) {
					parent.removeView(tmpItem.buttons[i]);
				}
				frameLayout.addView(tmpItem.buttons[i]);
			}
		}

		// アイコン ４
		if (tmpItem.iconBitmap != null) {
			// iconBitmap is created by the item constructor and never set to null, so an icon view
			// is added even when setCellIcon was not called; its bitmap is then null and its size
			// 0.
			ImageView iconView = new ImageView(context);
			FrameLayout.LayoutParams imageViewParams;
			imageViewParams = dialogCenter.getTopLeftFrameLayoutParam(tmpItem.iconBitmap.width, tmpItem.iconBitmap.height, tmpItem.iconBitmap.top, tmpItem.iconBitmap.left);
			iconView.setScaleType(ScaleType.FIT_XY);
			iconView.setTag("iconiv");
			iconView.setLayoutParams(imageViewParams);
			iconView.setImageBitmap(tmpItem.iconBitmap.bitmap);
			
			frameLayout.addView(iconView);
		}

		// 画像 ５
		for (int i=0; i < IMAGE_MAX; i++) {
			if (tmpItem.images[i] != null) {
				baseImageView imageView = tmpItem.images[i].image;

				if (imageView != null) {
		            view = imageView;
		            ViewGroup parent =  (ViewGroup)view.getParent();
					if (parent != null) {
						parent.removeView(imageView);
					}

	        		frameLayout.addView(imageView);
				}
			}
		}
		
		
		// 画像 数値フォント ５
		for (int i=0; i < NUM_IMAGE_MAX; i++) {
			if (tmpItem.numImages[i] != null) {
				baseImageView imageView = tmpItem.numImages[i].image;
				if (imageView != null) {
		            view = imageView;
		            ViewGroup parent =  (ViewGroup)view.getParent();
					if (parent != null) {
						parent.removeView(view);
					}
					
	        		frameLayout.addView(imageView);
				}
			}
		}

		// ボタン ６
		for (int i=0; i < BUTTON_MAX; i++) {
			if (tmpItem.buttons[i] != null && tmpItem.buttons[i].pressedState != 0) {
		        view = tmpItem.buttons[i];
		        ViewGroup parent =  (ViewGroup)view.getParent();
				if (parent != null) {
					parent.removeView(tmpItem.buttons[i]);
				}
				
	        	frameLayout.addView(tmpItem.buttons[i]);
			}
		}

		
		// 文字 ７
		for (int i=0; i < TEXT_MAX; i++) {
			if (tmpItem.texts[i] != null) {
				baseTextView textView = tmpItem.texts[i].textView;
		        if (textView != null) {

			        view = textView;
			        ViewGroup parent =  (ViewGroup)view.getParent();
			        
					if (parent != null) {
						parent.removeView(view);
					}
					
		        	frameLayout.addView(textView);
		        	// applyShadow runs on the list's public frameLayout field, which must
		        	// therefore be set before a row containing text is added.
		        	this.frameLayout.applyShadow(textView);
		        }
			}
		}

		// The frame becomes the row view that ListAdapter.getView returns for this position.
		tmpItem.layout = frameLayout;
		items.add(tmpItem);
		// Clearing the pending item marks it committed, so the next createTmpItem does not log the
		// missing-add error.
		tmpItem = null;
	}


	/** 
	 * touchEvent
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// The event is reported as consumed either way; with touchEventProc 0 it never reaches
		// ListView, so the list neither scrolls nor selects.
		if (touchEventProc != 0) {
      	  super.onTouchEvent(e);

		}
	    return  true;
	}
    

	/**
	 * リスト項目生成
	 */
	public void createTmpItem() 
	{
		// A non-null pending item means the previous one was never committed by addCellItem; the
		// error is logged and the item is replaced.
		if (tmpItem != null) {
			UtilMvLog.e(LOG_TAG, "NO ADD CELL ITEM");
		}
		
		tmpItem = null;
		tmpItem = new baseListView$AdapterItem(this);
	}

	/**
	 * リストの高さに加算する値を設定する
	 */
	public void setAddY(int yExtra) {
		// Only setListData reads extraY, so this must be called before it to affect
		// cellTotalHeight.
		extraY = yExtra;
	}
	

	/**
	 * リスト項目の背景画像を指定する
	 */
	public void setCellBgImage(
			String fileName, 
			float x, 
			float y, 
			float width, 
			float height,
			int left, 
			int top, 
			int totalWidth,
			int totalHeight,
			float scale) 
	{
		
		// The background bitmap is created once, on the first call, and later calls draw onto that
		// same bitmap, so several images can be layered into it. Its pixels are baseWidth by the
		// unscaled height, while its width and height fields hold the scaled display size:
		// baseWidth 300, height 80, scaleX 1.5 and scaleY 2.0 give a 300 by 80 bitmap shown at 450
		// by 160. baseWidth comes from setListData; while it is 0 Bitmap.createBitmap throws
		// IllegalArgumentException.
		if (cellBgBitmap == null) {
			cellBgBitmap = new baseListView$AdapterCellBitmap(this);
			
			cellBgBitmap.bitmap = Bitmap.createBitmap(this.baseWidth, (int)(height), Bitmap.Config.ARGB_8888);
			cellBgBitmap.height = (int)(height * (scaleY));
			cellBgBitmap.width = (int)(baseWidth * scaleX);
			
		}
		
		// 背景ビットマップに描画する
		Canvas canvas = new Canvas(cellBgBitmap.bitmap);
		
		Bitmap	tmpBitmap = null;
	
		if (fileName != null) {

			// The .png suffix is appended to fileName; with both totalWidth and totalHeight
			// non-zero, left, top, totalWidth and totalHeight go to getBitMapForRect, otherwise
			// the file is loaded with getBitMap.
			if (totalWidth != 0 && totalHeight != 0) {
				tmpBitmap = dialogCenter.getBitMapForRect(fileName+".png", this.context, left, top, totalWidth, totalHeight);
			} else {
				tmpBitmap = dialogCenter.getBitMap(fileName+".png", this.context);
			}
			
			// x and y are unscaled positions within the background bitmap; a null fileName leaves
			// the bitmap unchanged.
			canvas.drawBitmap(tmpBitmap, x, y, null);
		}
	}

	/** 
	 * リスト項目のアイコンを指定する
	 */
	public void setCellIcon(String fileName, int x, int y, int totalWidth, int totalHeight) 
	{
		if (tmpItem == null) {
			UtilMvLog.e(LOG_TAG, "no cleate tmpItem");
		}
		// The bitmap is requested at totalWidth by totalHeight, while its position and display
		// size are scaled: x 10, y 20 and a 64 by 64 size with scaleX 1.5 and scaleY 2.0 give left
		// 15, top 40, width 96 and height 128.
		tmpItem.iconBitmap.bitmap = dialogCenter.getBitmapForSize(fileName+".png", this.context, totalWidth, totalHeight);
		tmpItem.iconBitmap.left = (int)(x * scaleX);
		tmpItem.iconBitmap.top = (int)(y * scaleY);
		tmpItem.iconBitmap.width = (int)(totalWidth * scaleX);
		tmpItem.iconBitmap.height = (int)(totalHeight * scaleY);

		UtilMvLog.i(LOG_TAG, String.format("SET ICON[%d] FILE[%s]", items.size(), fileName));
	}

	
	/** 
	 * リスト項目の画像を設定する
	 */
	public void setCellImage (
			int index,
			String fileName, 
			int x, 
			int y, 
			int width, 
			int height, 
			int left, 
			int top, 
			int totalWidth,
			int totalHeight,
			float scale) {

		if (index < 0 || index >= IMAGE_MAX) {
			UtilMvLog.e(LOG_TAG, "setCellImage HAIRETU INDEX OUT :" + index);
		}
		
		if (tmpItem == null) {

			UtilMvLog.e(LOG_TAG, "no tmpItem is NULL");
		}

        // Unlike the icon, text and number-font methods, this passes coordinates to makeImageView
        // unscaled; a repeated index reuses the holder and overwrites its image.
        baseImageView imageView = 
    		dialogCenter.makeImageView(
    				fileName, 
    				x, 
    				y, 
    				width, 
    				height, 
    				left, 
    				top, 
    				totalWidth, 
    				totalHeight, 
    				this.context);
    
        if (tmpItem.images[index] == null) {
        	tmpItem.images[index] = new baseListView$AdapterCellImage(this);
        }
        
        tmpItem.images[index].image = imageView;
	}

	/** 
	 * リスト項目のボタンを設定する
	 */
	public void setCellItemButton(
			int index, 
			int x, 
			int y, 
			int w, 
			int h, 
			boolean use,
			String mapPath,
			String onBmpPath,
			String offBmpPath,
			String normalPath,
			String pressedPath,
			String disabledPath,
			String normalLayerPath, 
			String pressedLayerPath,
			String disabledLayerPath,
			int normalLeft,
			int normalTop,
			int normalWidth,
			int normalHeight, 
			int pressedLeft, 
			int pressedTop,
			int pressedWidth,
			int pressedHeight, 
			int disabledLeft,
			int disabledTop,
			int disabledWidth,
			int disabledHeight,
			int badgeNumber,
			int badgeX,
			int badgeY,
			int disable,		// 1:無効
			int layer
			) {

		if (index < 0 || index >= BUTTON_MAX) {
			UtilMvLog.e(LOG_TAG, String.format("setCellItemButton rangeNo@%d]", index));
		}
		if (tmpItem == null) {

			UtilMvLog.e(LOG_TAG, "no tmpItem is NULL");
		}

		// Coordinates are passed unscaled, always with the USE_onTOUCHE make mode.
		tmpItem.buttons[index] = dialogCenter.makeButton(
				x, 
				y, 
				w, 
				h, 
				use,
				mapPath,
				onBmpPath,
				offBmpPath,
				normalPath,
				pressedPath,
				disabledPath,
				normalLayerPath, 
				pressedLayerPath,
				disabledLayerPath,
				normalLeft,
				normalTop,
				normalWidth,
				normalHeight, 
				pressedLeft, 
				pressedTop,
				pressedWidth,
				pressedHeight, 
				disabledLeft,
				disabledTop,
				disabledWidth,
				disabledHeight,
				dialogCenter$BUTTON_MAKE_MODE.USE_onTOUCHE.ordinal(),
				badgeNumber, 
				badgeX,
				badgeY,
				context
				);

		// Keeping the button from taking focus leaves focus handling to the list row.
		tmpItem.buttons[index].setFocusable(false);
		// pressedState is read by addCellItem to pick the button's drawing layer.
		tmpItem.buttons[index].pressedState = layer;

		// Only the value 1 disables the button; any other value leaves it enabled.
		if (disable == 1) {
			tmpItem.buttons[index].setEnabled(false);
		}
	}


	/**
	 * リスト項目の文字を設定する
	 */
	public void setCellItemText(
   			int index, 
   			String text, 
   			int x, 
   			int y, 
   			int width, 
   			int height, 
			int color, 
			int textSize, 
			int align, 
			int total_height
   			) 
	{
		UtilMvLog.i(LOG_TAG, String.format("SET TEXT IDX[%d] :", index) + text);

		if (index < 0 || index >= TEXT_MAX) {
			UtilMvLog.e(LOG_TAG, "setCellItemText HAIRETU INDEX OUT:" + index);
		}
		if (tmpItem == null) {

			UtilMvLog.e(LOG_TAG, "no tmpItem is NULL");
		}

		// x, y, width, height and textSize are scaled here; color and align are passed as given.
		baseTextView textView = dialogCenter.makeTextView(
				this.context,
				text, 
				(int)(x * scaleX),
				(int)(y * scaleY),
				(int)(width * scaleX),
				(int)(height * scaleY),
				null,
				(int)(textSize * scaleY),
				color, 
				align,
				(int)(y * scaleY),
				(int)(x * scaleX),
				0);

		textView.setVerticalFadingEdgeEnabled(true);

		// The holder keeps the original string alongside the view built from it.
		if (tmpItem.texts[index] == null) {
			tmpItem.texts[index] = new baseListView$AdapterCellText(this);
		}
		tmpItem.texts[index].textView = textView;
		tmpItem.texts[index].text = text;
	}


	public void setCellItemWeb(
   			int index, 
   			String url, 
   			float x, 
   			float y, 
   			float width, 
   			float height, 
   			int left, 
			float top, 
			float right, 
			float total_height,
			float disableY, 
   			int fullWidth) 
	{
		mvLogUtil.i(LOG_TAG, "setCellItemWeb");
		if (tmpItem == null) {

			UtilMvLog.e(LOG_TAG, "no tmpItem is NULL");
		}

		if (tmpItem.webCell == null) {
			tmpItem.webCell = new baseListView$AdapterCellWebView(this);
		}
		// Webviewを作る。
	    baseWebView webView = new baseWebView(context);
	    webView.setBasicClient();
	    webView.loadUrl(url);
	    
	    WebSettings settings = webView.getSettings();
	    settings.setJavaScriptEnabled(true);
	    // LOAD_NO_CACHE makes the page load from the network instead of the cache.
	    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
       
	    webView.setVerticalScrollbarOverlay(true);
	    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

	    // Width, height and both margins are all multiplied by scaleY, including the horizontal
	    // ones: width 200 and x 10 with scaleY 2.0 give tmpW 400 and leftMargin 20.
	    int tmpH = (int)(height * this.scaleY);
	    int tmpW = (int)(width* this.scaleY);
	    
	    // A positive fullWidth makes the view span the full display width, ignoring width.
	    if (fullWidth > 0) {
		    tmpW = dialogCenter.displayWidth;
	    }

	    // Layoutを設定する。
	    FrameLayout.LayoutParams wvParams = new FrameLayout.LayoutParams(tmpW, tmpH);
	    wvParams.gravity = Gravity.LEFT | Gravity.TOP;
	    wvParams.leftMargin = (int)(x * this.scaleY);
	    wvParams.topMargin = (int)(y * this.scaleY);
	    
	    webView.setLayoutParams(wvParams);
      	
      	webView.setBackgroundColor(Color.argb(255,255,255,255));
      
      	// A repeated call replaces the item's previous web view; addCellItem places it just above
      	// the background.
      	tmpItem.webCell.webView = webView;
	}

	
	/**
	 * リスト項目の数字フォントを設定する
	 */
	public void setCellNumFont(
			int   index,
            int   left, 
            int   top, 
            int   width, 
            int   height, 
            int   digits, 
            int   number, 
            String path, 
            float scale
            ) {

		if (index < 0 || index >= NUM_IMAGE_MAX) {
			UtilMvLog.e(LOG_TAG, "CELL_IMAGE_NUM_MAX INDEX OVER");
		}

		if (tmpItem == null) {

			UtilMvLog.e(LOG_TAG, "no tmpItem is NULL");
		}

        // Position and size are scaled before the call, while scale is passed through as given:
        // left 5 and width 40 with scaleX 1.5 become 7 and 60.
        baseImageView imageView = dialogCenter.makeNumFontImageView(
                (int)(left * scaleX), 
                (int)(top * scaleY), 
                (int)(width * scaleX),
                (int)(height * scaleY),
                digits, 
                number, 
                path, 
                scale, 
                this.context);


        if (tmpItem.numImages[index] == null) {
        	tmpItem.numImages[index] = new baseListView$AdapterCellImage(this);
        }
      
        tmpItem.numImages[index].image = imageView;
	}
	
	

	/**
	 * リストの位置と大きさを設定する
	 */
	public void setListData(
			// 表示セル数
			int cellNum, 
			
			// リストの左上X座標
			int cellLeft, 
			
			// リストの左上Y座標
			int cellTop, 
			
			// リストのWIDTH
			int cellWidth, 
			
			// リストのHEIGHT
			int total_height, 

			// セルの高さ
			int cellHeight, 
			
			// X軸方向拡大倍率
			float scaleX, 
			
			// Y軸方向拡大倍率
			float scaleY, 
			
			// X座標の加算値
			float leftPositionRate){	
		
		UtilMvLog.i(LOG_TAG, "setListData  [cell num]" + cellNum);

		// Must run before setCellBgImage and the setCell* methods, which read the scale factors,
		// cellHeight and baseWidth stored here.
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.cellNum = cellNum;
		// The offset is truncated on its own and not scaled: cellLeft 20, scaleX 1.5 and
		// leftPositionRate 3.7 give 30 + 3 = 33.
		this.cellLeft = (int)(cellLeft * scaleX) + (int)leftPositionRate;
		this.cellTop = (int)(cellTop * (scaleY));

		this.cellWidth =(int)(cellWidth *(scaleX ));
		
		// extraY is added after scaling: total_height 400, scaleY 2.0 and extraY 10 give 810.
		this.cellTotalHeight = (int)(total_height * (scaleY)) + this.extraY;
		this.cellHeight = (int)(cellHeight *(scaleY));
		
		// baseWidth keeps the unscaled width, which setCellBgImage uses as the background bitmap's
		// pixel width.
		baseWidth = cellWidth;

		// フレーム作成
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(this.cellWidth, this.cellTotalHeight, Gravity.LEFT | Gravity.TOP);
		frameParams.topMargin = this.cellTop;
		frameParams.leftMargin = this.cellLeft;
		
		this.setLayoutParams(frameParams);
	}
	
	
	/**
	 * リストのタッチイベントの可否
	 */	
	public void setToucheEventProc(int proc) {
		
		// Committed items' buttons and web views get the same value; the pending item and rows
		// added afterwards keep their own setting, so call this again after adding rows.
		this.touchEventProc = proc;
		
		for (int i = 0; i < items.size(); i++) {
			baseListView$AdapterItem item = items.get(i);
			
			if (item.buttons != null) {
				for (int j =0; j < BUTTON_MAX; j++) {
		        			if (item.buttons[j] != null) {
		        				item.buttons[j].setToucheEventProc(proc);
		        			}
		        		
				}
			}
			
			if (item.webCell != null && item.webCell.webView != null) {
				item.webCell.webView.setToucheEventProc(proc);
			}
		}
	}

	/**
	 * リソースを解放する
	 */
	public void release() {
		// Each committed item, then the shared background, then any uncommitted pending item is
		// released.
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				baseListView$AdapterItem item = items.get(i);
				if (item != null) {
					item.release();
				}
			}
		}
		
		if (this.cellBgBitmap != null) {
			this.cellBgBitmap.release();
		}
		
		if (tmpItem != null) {
			tmpItem.release();
		}
		
		// With context null the list can no longer build rows or views, so release should be the
		// last call on it.
		context = null;
	}

}

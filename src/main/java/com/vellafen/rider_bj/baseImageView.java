/*
 * Image view holding either a plain bitmap or a frame animation built from PNG files:
 * createFrameAnim must run before addFrame, and startFrameAnim installs and starts the result.
 */
package com.vellafen.rider_bj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

public class baseImageView extends ImageView {
	
    public int x,y;
	AnimationDrawable frameAnim;
	public int imageHeight;
	public int imageWidth;

	Context context;

	static final String LOG_TAG = "IMAGEVIEW";
	
	public baseImageView(Context context) {
		super(context);
		init();
		this.context = context;
	}

	private void init() {
		frameAnim = null;
	}

	/**
	 * A second call keeps the existing animation and its one-shot setting.
	 */
	public void createFrameAnim(boolean oneShot) {
		
		if(frameAnim == null) {
			frameAnim = new AnimationDrawable();
			frameAnim.setOneShot(oneShot);
		}
		else {
			mvLogUtil.e(LOG_TAG,"frameAnime is new to late");
		}
	}
	
	public int addFrame(String filename, int x, int y,int w,int h ,float frame) {
		
		Bitmap bitmap;
		
		// Each frame is loaded at w×h; frame counts tenths of a second, e.g. 1.5 gives 150 ms, and
		// the last call's size and position remain.
		bitmap = dialogCenter.getBitmapForSize(filename+".png", context, w, h);
		BitmapDrawable mBitmapDrawable = new BitmapDrawable(bitmap);
		frameAnim.addFrame(mBitmapDrawable, (int)(frame * 100));
		
		imageHeight = h;
		imageWidth = w;
		
		this.x = x;
		this.y = y;
		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {

		super.onTouchEvent(e);

		// Touches reach ImageView's own handling but are never consumed.
		return false;
	}

	public void startFrameAnim() {
		setImageDrawable(frameAnim);
		frameAnim.start();
	}

	public void recycleBitmap() {
		
		// After startFrameAnim() the drawable is an AnimationDrawable, whose frames are left to
		// the collector; only a plain bitmap is recycled here.
		if (getDrawable() instanceof BitmapDrawable) {
			Drawable draw = getDrawable();
			mvLogUtil.d(LOG_TAG, "clean bitmap to imageview");
			BitmapDrawable bd = (BitmapDrawable)draw;
			Bitmap bitmap = bd.getBitmap();
			bitmap.recycle();
			setImageBitmap(null);
		}
	}

	
}

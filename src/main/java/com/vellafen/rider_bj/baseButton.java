/*
 * An ImageButton that passes touches to its normal press and click handling only when both its own
 * flag and the flag of its parent baseFrameLayout are nonzero. This lets baseDialog.updateFocus
 * switch whole layers off. clean releases its bitmap when the button is discarded.
 */
package com.vellafen.rider_bj;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

/**
 * Image button that only reacts to touches while its parent layer and its own toucheEventProc
 * allow touch handling.
 */
public class baseButton extends ImageButton
{
    public BitmapDrawable backgroundDrawable;
    public BitmapDrawable pressedDrawable;
    public BitmapDrawable disabledDrawable;
    public int pressedState;
    public int state;
    /** DLGPUSH_TYPE ordinal reported through dialogState when the button is clicked */
    public int pushType;
    private int toucheEventProc;

    static String LOG_TAG = "BUTTON";

    public baseButton(Context _aContext)
    {
        super(_aContext);
        init();
    }

    public baseButton(Context _aContext, AttributeSet _aAttrs)
    {
        super(_aContext, _aAttrs);
        init();
    }

    public baseButton(Context _aContext, AttributeSet _aAttrs, int defStyle)
    {
        super(_aContext, _aAttrs, defStyle);
        init();
    }

    private void init()
    {
        // Buttons accept touches by default until setToucheEventProc(0) is called.
        toucheEventProc = 1;

        backgroundDrawable = null;
        pressedDrawable = null;
        disabledDrawable = null;

        pressedState = 0;
    }

    /**
     * Always returns true, so a blocked touch is still consumed and does not reach views below.
     * With no parent the touch is dropped unprocessed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        boolean  ret = true;

        baseFrameLayout parentLayout = (baseFrameLayout)getParent();
        if(parentLayout == null)
        {
            return true;
        }
        int toucheProc = parentLayout.getTouocheEventoProc();
        if(toucheProc != 0 && toucheEventProc != 0)
        {
            super.onTouchEvent(e);
            mvLogUtil.i(LOG_TAG," BUTTON TOUCHE");
        }
        return ret;
    }

    public void setToucheEventProc(int flag)
    {
        this.toucheEventProc = flag;
    }

    public void clean()
    {
        mvLogUtil.i(LOG_TAG,"Button Clean");

        // The bitmap is recycled, so the button must not be drawn again after this call.
        Drawable pDrawable = this.getDrawable();
        if( pDrawable != null )
        {
            ((BitmapDrawable)pDrawable).getBitmap().recycle();
            mvLogUtil.d(LOG_TAG, "clean Button Bitmap");
        }

        backgroundDrawable = null;
        pressedDrawable = null;
        disabledDrawable = null;
        setBackgroundDrawable(null);
    }
}

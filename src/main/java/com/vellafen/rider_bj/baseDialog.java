/*
 * A dialog that stacks baseFrameLayout layers added through addContentView and keeps touch routing
 * consistent across them. Each addition reruns updateFocus, which lets only the topmost ordinary
 * layer plus all text, no-use and web layers take touches. Touches on the dialog itself go on to
 * dialogCenter.glView while toucheState is TOUCHE_OK. The back key is reported to the native side
 * instead of running default back handling. onStop dismisses and detaches every layer and empties
 * the list.
 */
package com.vellafen.rider_bj;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.vellafen.rider_bj.util.UtilMvLog;

import java.util.ArrayList;

public class baseDialog extends Dialog
{
    public static final int MAX_LAYERS = 8;
    /**
     * Layers in the order they were added; updateFocus treats the last entry as the top.
     */
    private ArrayList<baseFrameLayout> layoutList;
    private int toucheState;
    static final String LOG_TAG = "baseDialog";
    private float screenScaleX;
    private float screenScaleY;
    Context context;
    private int offsetX;
    private int offsetY;
    public baseFrameLayout frameLayout = null;
    public boolean enabled = true;
    public int mode;

    private VideoView videoView = null;
    private ViewGroup containerView = null;
    private int height;
    private int width;

    public baseDialog(Context _aContext) {
        super(_aContext);
        initialize(_aContext);
        setCancelable(false);
    }

    public baseDialog(Context _aContext, int _aTheme, float screenScaleX_, float screenScaleY_) {
        super(_aContext, _aTheme);
        this.context = _aContext;
        initialize(_aContext);

        screenScaleX = screenScaleX_;
        screenScaleY = screenScaleY_;
    }


    private void initialize(Context aContext) {
        offsetX = offsetY = 0;
        mode = 0;
        initSize(aContext);

        layoutList = new ArrayList<baseFrameLayout>();


        //レイアウトのタッチＯＫ
        this.toucheState = dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal();
    }

    private void createFrameLayout(Context _aContext) {
        frameLayout = null;
        frameLayout = new baseFrameLayout(_aContext);
    }

    void initSize(Context context) {
        createFrameLayout(context);
        // ディスプレイサイズをセット
        width = dialogCenter.displayWidth;
        // Only half the display height is kept here; setWH can replace both values.
        height = dialogCenter.displayHeight / 2;
    }


    /**
     * Detaches l from frameLayout and from any parent it still has, then drops it from layoutList.
     * Returns the number of layers left, or 1 when l is null.
     */
    public int removeLayout(baseFrameLayout l)
    {
        // NULLの場合は削除不要
        if (l == null) {
            return 1;
        }

        mvLogUtil.d("baseDialog", "removeArrayLayout: childeC:" + this.frameLayout.getChildCount());
        frameLayout.removeViewInLayout(l);
        frameLayout.removeView(l);
        l.removeAllViews();
        ViewGroup group = (ViewGroup) l.getParent();
        if (group != null) {
            int childC = group.getChildCount();

            group.removeView(l);
        }
        layoutList.remove(l);

        int ret = layoutList.size();

        return ret;

    }

    /**
     * Turns frameLayout black and adds a VideoView of width by height whose surface sits above the
     * window, starting playback at once.
     */
    public void addVideoView(int absw,int absh,int width,int height,int x,int y,int w,int h, Context context)
    {
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width,height);
        frameLayout.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);

        videoView.setZOrderOnTop(true);
        frameLayout.addView(videoView ,layout  );
        videoView.start();

    }


    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params)
    {
        super.addContentView(view,params);

        // The cast means only baseFrameLayout instances may be added. Focus is recomputed so the
        // new layer becomes the top one.
        layoutList.add((baseFrameLayout)view);
        updateFocus();
    }

    /**
     * Back is swallowed and reported to the native side as pressed. Every key except volume
     * returns true, while volume keys return whatever the superclass gives.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent i)
    {
        boolean ret = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ret = super.onKeyUp(keyCode, i);
                break;
            // 戻るキーの無効化
            case KeyEvent.KEYCODE_BACK:
                UtilMvLog.d(LOG_TAG, "System Message : " + Raider21Natives.GameGetPart());
                Raider21Natives.SetBackKeyState(true);
                break;
        }

        return ret;
    }

    /**
     * Any key release clears the native back-key state, not only the back key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent i)
    {
        boolean ret = true;
        super.onKeyUp(keyCode,i);


        Raider21Natives.SetBackKeyState(false);
        return ret;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        mvLogUtil.i(LOG_TAG,"-----------------dismiss---------------");

        int size = layoutList.size();

        // Each layer is dismissed and detached from its parent before the list is cleared, so the
        // dialog keeps no layers after it stops.
        if(size != 0)
        {
            for(int i = 0; i < layoutList.size() ;i++)
            {
                baseFrameLayout l = layoutList.get(i);
                    l.dismiss();
                    ViewGroup group = (ViewGroup) l.getParent();
                    if (group != null) {
                    int childC = group.getChildCount();
                              group.removeView(l);
                    }
            }
            this.layoutList.clear();
        }
    }

    /**
     * Always returns false after forwarding, whether or not the GL view received the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        boolean ret = false;
        super.onTouchEvent(e);
        int inputState = this.getToucheState();
        if(inputState == dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal())
        {
            mvLogUtil.i(LOG_TAG,"GLView onTouchEvent");
            dialogCenter.glView.onTouchEvent(e);
        }
       return ret;
    }

    public int getToucheState()
    {
        return this.toucheState;
    }

    public void updateFocus()
    {
        int size = layoutList.size();

        // The walk runs from the top down. With layers [A, B tagged TAG_TEXTVIEW, C], C is the
        // first ordinary layer and gets 1, B gets 1 for its tag, and A gets 0.
        boolean  find = false;

        //後からですよ
        for(int i = size-1; i >= 0;i--)
        {
            baseFrameLayout l = layoutList.get(i);

            if(l.getTag() == "TAG_TEXTVIEW" || l.getTag() == "TAG_NOUSEEVIEW" || l.getTag() == "TAG_WEBVIEW")
            {
                l.setTouocheEventoProc(1);
            }
            else
            {
                if(!find)
                {
                    find = true;
                    mvLogUtil.i(LOG_TAG,"top Forcus: "+l.getTag() +"TIME: "+ l.timeText );
                    l.setTouocheEventoProc(1);
                }
                else
                {
                    l.setTouocheEventoProc(0);
                }
            }
        }
    }

    public void setOffsetXY(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void setToucheState(int state)
    {
        this.toucheState = state;
    }
    public void setWH(int w, int h) {
        height = h;
        width = w;
    }
}

/*
 * Draws white anti-aliased text into an ARGB bitmap and uploads it as the pixels of the currently
 * bound GL 2D texture. init must run first, on the GL thread, because it creates the bitmap,
 * canvas and paint and allocates the texture. setTextSize must run before layoutText so the line
 * metrics exist. layoutText wraps the text, can draw it, and records its size, and updateTexture
 * copies the bitmap into the texture again.
 */
package com.vellafen.rider_bj;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

// 指定のテキストをテクスチャに展開します
public class FontTextureOnJava {
    Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;
    private int ascent, descent;
    private int maxHeight, textWidth, textHeight;
    private static final String TAG = "FontTexture";

    //最大幅とオフセット位置を受け取り、最大幅を超えないところまで改行文に応じて
    // テキストを分解し、offsetではじめた位置からmaxWidthまでの幅に改行しながら
    // フォントを描きいれます。
    public void layoutText(String text, int maxWidth, int maxTextHeight, int top, boolean kakikomi) {
        // line starts at 1 only so the loop is entered; the loop ends when breakText returns 0, as
        // happens once offset reaches the end of the text.
        int line = 1;
        int tKakikomiHeight = 0;
        int retWidth = 0;
        int offset = 0;
        //フォントの描画を行う
        while (line != 0) {
            // 改行を考慮して描きいれの文字列を切り出す
            String txt = text.substring(offset);
            line = paint.breakText(txt, true, maxWidth, null);  //行に描ける文字数の取得
            // For "ab\ncd", "ab" is drawn and offset stops at the newline. The next pass finds the
            // newline at 0 and steps past it, "cd" is drawn, and the empty remainder gives 0,
            // which ends the loop.
            int newLine = txt.indexOf("\n");
            if (newLine == 0) { //この場所も改行なら、文字の描きいれの必要はないのでスキップ
                offset++;
                continue;
            } else if (newLine > 0 && newLine < line) {//この場所よりも前に改行があるなら、それまで含めない
                line = newLine;
            }
            if (line == 0) {
                continue;  //line is 0,無限ループしたときの対応
            }
            String text2 = text.substring(offset, offset + line);

            //文字の縦横のサイズを取得
            int textHeight = -ascent + descent;
            //実際に文字を描きいれる位置を計算
            final int ypos = top + tKakikomiHeight - ascent;
            //マックスを超えてるか確認
            int nextHeight = top + textHeight;
            // maxTextHeight is in pixels, not lines. The loop also stops if top
            // plus one line reaches the bitmap height.
            if (nextHeight >= maxHeight || tKakikomiHeight + textHeight > maxTextHeight) {
                break;
            }
            //描きいれに使用する位置指定を行う
            if (kakikomi) {
                //文字を描く
                canvas.drawText(text2, 0, ypos, paint);
            }

            ////実際に幅がどれほどあるのかを取得する
            int textFullWidth = (int) paint.measureText(text2);
            // With kakikomi false nothing is drawn, but the widest line and the total height are
            // still recorded.
            retWidth = textFullWidth > retWidth ? textFullWidth : retWidth;
            tKakikomiHeight += textHeight;  //実際に書きこんだ縦サイズを足す
            offset += line;
        }
        this.textWidth = retWidth;
        this.textHeight = tKakikomiHeight;
    }

    // ブラシをテクスチャに反映します
    public void updateTexture(GL10 gl) {
        // Replaces texels from the origin without reallocating, so the bitmap must keep the size
        // given to init; the gl argument is not used.
        GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, bitmap);
    }
    //テクスチャ初期化
    public void init(GL10 gl, int width, int height) {
        this.maxHeight = height;

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        paint = new Paint();
        textHeight = textWidth = 0;

        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap,  0);
    }

    //渡されたサイズを使い、フォントのサイズや縁取りの設定を行う
    public void setTextSize(int size) {
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        paint.setARGB(255, 255, 255, 255);

        //現在選択されたフォントの縦サイズの取得を行う
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ceil rounds both values upward: an ascent of -11.2 becomes -11 and a descent of 2.9
        // becomes 3, so a line is 14 pixels high and its baseline sits 11 pixels below the line's
        // top.
        ascent = (int)Math.ceil(metrics.ascent + 0.0f); // paint.getFontMetrics に "0.0f"して
        descent = (int)Math.ceil(metrics.descent + 0.0f); // paint.getFontMetrics に "0.0f"して
    }

    //転送元のbitmapを取得します
    public Bitmap getBitmap() {
        return bitmap;
    }

    // リジューム時にテクスチャを再作成します
    public void onResume() {
        Raider21Natives.JniFontTextureOnResume();
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    public void clearBitmap(){
        bitmap.eraseColor(Color.TRANSPARENT);
    }

    //テキストの描かれたサイズから画像の推奨サイズを得る
    //高さを得る
    public int getTextHeight() {
        return textHeight;
    }
    //幅を得る
    public int getTextWidth() {
        return textWidth;
    }
}

/*
 * Limits what can be typed into a text field. The constructor maps a filter type to a regular
 * expression, and filter drops any inserted text that doesn't match that expression as a whole.
 * TYPE_ALL leaves the pattern null, so all input passes.
 */
package com.vellafen.rider_bj;

import android.text.InputFilter;
import android.text.Spanned;

class dialogCenter$TextFilter implements InputFilter
{
    private String pattern = null;

    dialogCenter$TextFilter(dialogCenter$TextFilter$FILTER_TYPE ftype){
   		switch (ftype)
   		{
   		case TYPE_MOJI:		//英字
   		    pattern = "^[a-zA-Z]+$";
   			break;
   		case TYPE_SUUZI_KIGOU:		//数字記号
   		    pattern = "^[-/:-@\\[0-9-\\`\\{-\\~]+$";
   			break;
   		case TYPE_MOJISUUZIKIGOU:		//英数字記号
   		    pattern = "^[a-zA-Z0-9 -/:-@\\[-\\`\\{-\\~]+$";
   			break;
   		case TYPE_SUUZI:		//数字
   		    pattern = "^[0-9]+$";
   			break;
   		default://ALL
   			break;
   		}
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
    		 Spanned dest, int dstart, int dend) {
        // Typing "a" into a TYPE_SUUZI field fails ^[0-9]+$, so "" is returned and nothing is
        // inserted.
        if (pattern != null && !source.toString().matches(pattern)) {
            return "";
        }
        return source;
    }
}

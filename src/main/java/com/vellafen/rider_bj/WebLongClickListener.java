/*
 * Reports every long press on a web view as handled, so nothing else reacts.
 */
package com.vellafen.rider_bj;

import android.view.View;

class WebLongClickListener implements View.OnLongClickListener {

	WebLongClickListener(LoadWebRunnable loadWebRunnable) {
	}

	public boolean onLongClick(View view) {
		return true;
	}
}

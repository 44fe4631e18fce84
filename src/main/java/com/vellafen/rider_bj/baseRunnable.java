/*
 * Runnable that only carries a debug label; its run does nothing, so subclasses such as
 * WebDialogEndRunnable override it.
 */
package com.vellafen.rider_bj;

/**
 * デバッグ用の文字列を持つRunnable
 */
public class baseRunnable implements Runnable {

	String dbgMes = "no title";

	public baseRunnable(String dbgMes) {
		this.dbgMes = dbgMes;
	}

	@Override
	public void run() {

	}

}

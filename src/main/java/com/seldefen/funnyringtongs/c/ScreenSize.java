/*
 * Caches the display width and height of the Activity passed to the first getInstance call, and
 * later calls return those same values. The context must be an Activity, or the cast throws
 * ClassCastException.
 */
package com.seldefen.funnyringtongs.c;

import android.app.Activity;
import android.content.Context;

public class ScreenSize {
	private static ScreenSize instance = null;
	private int width;
	private int height;
	
	private ScreenSize(Context context) {
		width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		height = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
	}
	
	public static ScreenSize getInstance(Context context) {
		if (instance == null) {
			instance = new ScreenSize(context);
		}
		return instance;
	}
	
	public int getWidth() {
		return width;
	}


}

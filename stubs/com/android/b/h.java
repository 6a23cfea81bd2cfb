/*
 * Stand-in for the outside image class com.android.b.h, which cannot be had: it wraps an
 * android.graphics.Bitmap.
 */
package com.android.b;

import android.graphics.Bitmap;

public class h {
	public final Bitmap bitmap;

	public h(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Frees the image. */
	public void e() {
		bitmap.recycle();
	}
}

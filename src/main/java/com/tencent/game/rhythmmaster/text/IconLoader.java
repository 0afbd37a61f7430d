package com.tencent.game.rhythmmaster.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileInputStream;
import java.io.InputStream;

public final class IconLoader {
	/**
	 * The image file at path as a drawable, or null when it cannot be read or decoded.
	 */
	public static Drawable loadDrawable(Context context, String path) {
		// A missing file throws FileNotFoundException, which is caught and gives null.
		try {
			InputStream in = new FileInputStream(path);
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				// decodeStream gives null for data that is not an image. Passing Resources gives
				// the drawable the screen's density.
				return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}

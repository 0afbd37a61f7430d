package com.tencent.game.rhythmmaster.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

public final class BitmapDrawables {
    public static Drawable loadDrawable(Context context, int index) {
        return null;
    }

    public static Bitmap loadBitmap(Context context, int index) {
        return null;
    }

    public static NinePatchDrawable loadNinePatch(Context context, int index) {
        return null;
    }

    public static Drawable toDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}

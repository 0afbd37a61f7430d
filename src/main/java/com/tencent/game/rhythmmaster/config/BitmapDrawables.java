package com.tencent.game.rhythmmaster.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.tencent.game.rhythmmaster.R;

/**
 * Stand-in art: the preview screen's images by index. The real art is missing, so each index is a
 * plain placeholder file in res/drawable (preview_art_N; 2 and 3 are nine-patches). An index
 * without art gives null, which every caller checks.
 */
public final class BitmapDrawables {
    private static final int[] ART = { 0, R.drawable.preview_art_1, R.drawable.preview_art_2,
            R.drawable.preview_art_3, R.drawable.preview_art_4, 0, R.drawable.preview_art_6,
            R.drawable.preview_art_7, R.drawable.preview_art_8, R.drawable.preview_art_9,
            R.drawable.preview_art_10, R.drawable.preview_art_11, R.drawable.preview_art_12,
            R.drawable.preview_art_13, R.drawable.preview_art_14, R.drawable.preview_art_15 };

    private static int resourceId(int index) {
        return index >= 0 && index < ART.length ? ART[index] : 0;
    }

    public static Drawable loadDrawable(Context context, int index) {
        int id = resourceId(index);
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    public static Bitmap loadBitmap(Context context, int index) {
        int id = resourceId(index);
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }

    public static NinePatchDrawable loadNinePatch(Context context, int index) {
        Drawable drawable = loadDrawable(context, index);
        return drawable instanceof NinePatchDrawable ? (NinePatchDrawable) drawable : null;
    }

    public static Drawable toDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}

/*
 * Horizontal gallery of bitmaps with a row of position markers drawn over its bottom edge, where
 * each fling moves one step. Items go through PreviewAdapter; setBitmaps supplies the two marker
 * images, and no markers are drawn until both are set.
 */
package com.tencent.game.rhythmmaster.ui.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.List;

public class PreviewGallery extends Gallery {

    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;
    /**
     * Passed as both width and height of each item's layout params.
     */
    int itemSize = LayoutParams.WRAP_CONTENT;

    public PreviewGallery(Context context) {
        super(context, null);
        setAdapter(new PreviewAdapter(this));
    }

    public PreviewGallery(Context context, int itemSize) {
        super(context, null);
        this.itemSize = itemSize;
        setAdapter(new PreviewAdapter(this));
    }

    /**
     * Assumes normalBitmap is set; drawItems checks that before calling.
     */
    private int getBitmapHeight() {
        return normalBitmap.getHeight();
    }

    private void drawItems(Canvas canvas) {
        int count = getAdapter().getCount();
        if (count <= 0 || normalBitmap == null || selectedBitmap == null) {
            return;
        }
        int width = normalBitmap.getWidth();
        int height = getBitmapHeight();
        int position = getSelectedItemPosition();

        // Centres the markers with 10-pixel gaps, 10 pixels above the bottom edge. Example: view
        // width 480, marker width 20 and count 3 give (480 - 60 - 20) / 2 = 200, so markers start
        // at x = 200, 230 and 260.
        int left = (getWidth() - width * count - (count - 1) * 10) / 2;
        int top = getHeight() - height - 10;
        for (int i = 0; i < count; ++i) {
            // The marker at the selected position uses selectedBitmap; all others use
            // normalBitmap.
            if (i != position) {
                canvas.drawBitmap(normalBitmap, left, top, null);
            } else {
                canvas.drawBitmap(selectedBitmap, left, top, null);
            }
            left += width + 10;
        }
    }

    private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    /**
     * Replaces one item in place and redraws; an out-of-range position or a list that rejects set
     * is printed and ignored.
     */
    @SuppressWarnings("unchecked")
    public void setItemBitmap(Bitmap bmp, int position) {
        try {
            PreviewAdapter adapter = (PreviewAdapter) getAdapter();
            adapter.getItems().set(position, bmp);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the call unless both bitmaps are given; both are marked as 240 dpi, which sets how
     * Canvas scales them when drawn.
     */
    public void setBitmaps(Bitmap normal, Bitmap selected) {
        if (normal == null || selected == null) {
            return;
        }
        normalBitmap = normal;
        selectedBitmap = selected;
        normalBitmap.setDensity(240);
        selectedBitmap.setDensity(240);
    }

    public void setItems(List list) {
        PreviewAdapter adapter = (PreviewAdapter) getAdapter();
        adapter.setItems(list);
    }

    @Override
    public void draw(Canvas canvas) {
        // Markers are drawn after the gallery's own content so they appear on top of the images.
        super.draw(canvas);
        drawItems(canvas);
    }

    /**
     * A drag from left to right sends DPAD_LEFT to move to the previous item, and any other fling
     * sends DPAD_RIGHT. Velocity is ignored, so each fling moves the selection by one item.
     * Returning true marks the fling as handled.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        if (isFlingRight(e1, e2)) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        }
        onKeyDown(keyCode, null);
        return true;
    }

}

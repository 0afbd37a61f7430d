/*
 * Supplies PreviewGallery with one ImageView per Bitmap in a list, each square at the gallery's
 * itemSize. Every item must be a Bitmap, since getView casts it.
 */
package com.tencent.game.rhythmmaster.ui.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.tencent.game.rhythmmaster.config.BitmapDrawables;

import java.util.ArrayList;
import java.util.List;

class PreviewAdapter extends BaseAdapter {
    final PreviewGallery gallery;
    private List items = new ArrayList();

    public PreviewAdapter(PreviewGallery gallery) {
        this.gallery = gallery;
    }

    public List getItems() {
        return items;
    }

    /**
     * Keeps the given list itself, not a copy, so PreviewGallery.setItemBitmap can change entries
     * in place through getItems.
     */
    public void setItems(List list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        // New views get FIT_CENTER scaling and square layout params; a recycled view is reused
        // with its settings as they are.
        if (convertView == null) {
            ImageView iv = new ImageView(gallery.getContext());
            itemView = iv;
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setLayoutParams(new Gallery.LayoutParams(gallery.itemSize,
                    gallery.itemSize));

        } else {
            itemView = convertView;
        }

        Drawable draw = BitmapDrawables.toDrawable(gallery.getContext(), (Bitmap) items.get(position));
        // A null drawable leaves the view's current image unchanged.
        if (draw != null) {
            ((ImageView) itemView).setImageDrawable(draw);
        }
        return itemView;
    }
}

/*
 * Closes the enlarged gallery when one of its items is tapped and moves the owner's thumbnail
 * strip to the same position, so the strip points at the image last viewed.
 */
package com.tencent.game.rhythmmaster.result;

import android.view.View;
import android.widget.AdapterView;

class ThumbnailHideListener implements AdapterView.OnItemClickListener {

	final WallpaperPreviewView owner;

	ThumbnailHideListener(WallpaperPreviewView owner) {
		this.owner = owner;

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A tap while the gallery is hidden does nothing.
		if(owner.enlargedGallery.getVisibility() == View.VISIBLE){
			owner.enlargedGallery.setVisibility(View.GONE);
			owner.thumbnailStrip.setSelection(position);
		}
	}
}

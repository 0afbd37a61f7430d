/*
 * On a thumbnail tap, shows the owner's enlarged gallery over the content and selects the same
 * position, so the tapped image opens in the full-view gallery.
 */
package com.tencent.game.rhythmmaster.result;

import android.view.View;
import android.widget.AdapterView;

class ThumbnailShowListener implements AdapterView.OnItemClickListener {

	final WallpaperPreviewView owner;

	ThumbnailShowListener(WallpaperPreviewView owner) {
		this.owner = owner;

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.enlargedGallery.setVisibility(View.VISIBLE);
		owner.enlargedGallery.setSelection(position);
	}
}

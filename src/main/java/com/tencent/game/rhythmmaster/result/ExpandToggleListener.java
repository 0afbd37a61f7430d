package com.tencent.game.rhythmmaster.result;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.game.rhythmmaster.config.BitmapDrawables;

/**
 * Toggles the description between collapsed and expanded. The owner's collapsed flag records
 * the current state.
 */
class ExpandToggleListener implements View.OnClickListener {
	final WallpaperPreviewView owner;

	ExpandToggleListener(WallpaperPreviewView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		try{
			// A collapsed description is expanded by this tap, which shows arrow icon 13.
			if(owner.collapsed){
				owner.descriptionView.setMaxLines(Integer.MAX_VALUE);
				Drawable arrowUp = BitmapDrawables.loadDrawable(owner.context, 13);
				if(arrowUp != null)
					owner.toggleImage.setImageDrawable(arrowUp);
				owner.collapsed = false;
			} else{
				// These values must match the constructor, which also uses 5 lines and icon 1, so
				// collapsing restores the first look.
				owner.descriptionView.setMaxLines(5);
				Drawable arrowDown = BitmapDrawables.loadDrawable(owner.context, 1);
				if(arrowDown != null)
					owner.toggleImage.setImageDrawable(arrowDown);
				owner.collapsed = true;
			}
		} catch(Exception ex){

		}
	}
}

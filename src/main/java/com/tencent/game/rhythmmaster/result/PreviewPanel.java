package com.tencent.game.rhythmmaster.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.game.rhythmmaster.config.BitmapDrawables;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the first preview images side by side. A tap on one opens the enlarged gallery at that
 * image and is handed on as a click to the same listener.
 */
public class PreviewPanel extends LinearLayout {

	private final List<ImageView> imageViews = new ArrayList<ImageView>();

	private View.OnClickListener clickListener;

	private PreviewListener previewListener;

	public PreviewPanel(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * One image per entry, each entry a Bitmap. The caller passes at most two.
	 */
	public void setImages(List images) {
		removeAllViews();
		imageViews.clear();
		for(int i = 0; i < images.size(); i++){
			final int index = i;
			ImageView image = new ImageView(getContext());
			image.setAdjustViewBounds(true);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setImageDrawable(BitmapDrawables.toDrawable(getContext(), (Bitmap) images.get(i)));
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(previewListener != null)
						previewListener.showEnlargedAt(index);
					if(clickListener != null)
						clickListener.onClick(view);
				}
			});
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
			param.leftMargin = param.rightMargin = AppHelper.dpToPx(getContext(), 4);
			addView(image, param);
			imageViews.add(image);
		}
	}

	/**
	 * Replaces the image at index; an index without an image is ignored.
	 */
	public void showBitmap(Bitmap bitmap, int index) {
		if(index >= 0 && index < imageViews.size())
			imageViews.get(index).setImageDrawable(BitmapDrawables.toDrawable(getContext(), bitmap));
	}

	public <T extends View.OnClickListener & PreviewListener> void setClickListener(T listener) {
		clickListener = listener;
		previewListener = listener;
	}
}

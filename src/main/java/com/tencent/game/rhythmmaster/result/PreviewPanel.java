package com.tencent.game.rhythmmaster.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class PreviewPanel extends LinearLayout {
	public PreviewPanel(Context context) {
		super(context);
	}

	public void setImages(List images) {
	}

	public void showBitmap(Bitmap bitmap, int index) {
	}

	public void setClickListener(View.OnClickListener listener) {
	}
}

package com.tencent.game.rhythmmaster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves an activity's window as target/NAME.png (drawn for real only in a class annotated
 * {@code @GraphicsMode(NATIVE)}) and lists the texts it shows.
 */
public final class RenderSupport {
	public static File render(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		int w = decor.getWidth(), h = decor.getHeight();
		// A window never laid out has zero size, which createBitmap rejects. It is then measured
		// and laid out at 480x800.
		if (w == 0 || h == 0) {
			w = 480;
			h = 800;
			decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory; FileOutputStream fails if target/ does
		// not exist.
		File out = new File("target/" + name + ".png");
		try (FileOutputStream fos = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		return out;
	}

	/** The texts of the shown TextViews (buttons included) under view, in layout order. */
	public static List<String> texts(View view) {
		List<String> result = new ArrayList<>();
		collect(view, result);
		return result;
	}

	private static void collect(View view, List<String> result) {
		// An invisible or gone view hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Views with empty text add nothing to the list.
			if (text != null && text.length() > 0)
				result.add(text.toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				collect(group.getChildAt(i), result);
		}
	}
}

package com.gardatec.tenpayplugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.tencent.game.rhythmmaster.RenderSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the new-card activity with its extras, saves target/payment.png and prints the texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPayment {
	/** Starts the activity and waits (up to 5 s) for the payment library's answer to show the dialog. */
	static TenpayNewCardActivity start(String trace, int payType, int backFrom) throws InterruptedException {
		// The extras trace, pay_type and backfrom are what the activity reports back in its
		// callback.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TenpayNewCardActivity.class)
				.putExtra("trace", trace).putExtra("pay_type", payType).putExtra("backfrom", backFrom);
		TenpayNewCardActivity activity = Robolectric.buildActivity(TenpayNewCardActivity.class, intent).setup().get();
		// Polls every 10 ms, running queued main-looper work each turn. It stops when dialog is
		// set or 5 s pass, and it returns even if the dialog never appeared.
		for (long end = System.currentTimeMillis() + 5000; activity.dialog == null && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void start() throws Exception {
		TenpayNewCardActivity activity = start("T-1", 1, 0);
		File png = RenderSupport.render(activity, "payment");
		byte[] bytes = Files.readAllBytes(png.toPath());
		// decodeByteArray gives an immutable bitmap; the mutable copy lets the Canvas draw on it.
		Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length).copy(Bitmap.Config.ARGB_8888, true);
		View dialog = activity.dialog.getWindow().getDecorView();
		Canvas canvas = new Canvas(picture);
		canvas.drawColor(0x99000000); // the dim behind a dialog
		// Centres the dialog. In a 480x800 picture, a 400x300 dialog is drawn from (40, 250).
		canvas.translate((picture.getWidth() - dialog.getWidth()) / 2f, (picture.getHeight() - dialog.getHeight()) / 2f);
		dialog.draw(canvas);
		// Overwrites the window-only PNG that render saved, using the same path.
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + png + "; dialog shows: " + RenderSupport.texts(dialog));
	}
}

package com.tencent.game.rhythmmaster.result;

import android.content.Context;

import com.tencent.game.rhythmmaster.text.DisplayUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class AppHelper {

	public static int dpToPx(Context context, int dp) {
		return DisplayUtils.dpToPx(context, dp);
	}

	/**
	 * Copies the file at url to path, replacing what is there.
	 */
	public static void downloadFile(String url, String path) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				byte[] buffer = new byte[8192];
				int length;
				while ((length = in.read(buffer)) != -1) {
					out.write(buffer, 0, length);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}

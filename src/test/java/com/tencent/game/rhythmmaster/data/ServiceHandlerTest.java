package com.tencent.game.rhythmmaster.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceHandlerTest {
	@Test
	public void settingsAreKeptAndOtherCodesBroadcast() {
		Application app = RuntimeEnvironment.getApplication();
		Bundle meta = new Bundle();
		meta.putString("primary", "p-1");
		meta.putString("secondary", "s-2");
		// The metadata is set before RecordStore is made, so it is there when RecordStore starts.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
		new RecordStore(app);

		// -10 is expected to copy primary and secondary into the settings prefs, and 7 to be
		// broadcast.
		RecordStore.handler.sendEmptyMessage(-10);
		RecordStore.handler.sendEmptyMessage(7);
		shadowOf(Looper.getMainLooper()).idle();

		SharedPreferences prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
		assertEquals("p-1", prefs.getString("primary", null));
		assertEquals("s-2", prefs.getString("secondary", null));
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Exactly one broadcast: the -10 message sends none.
		assertEquals(1, sent.size());
		assertEquals(app.getPackageName() + ".EVENT", sent.get(0).getAction());
		assertEquals(7, sent.get(0).getIntExtra("code", 0));
		// The broadcast carries kind 2 along with code 7.
		assertEquals(2, sent.get(0).getIntExtra("kind", 0));
	}
}

package com.gardatec.tenpayplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TenpayNewCardActivityTest {
	@Test
	public void unpaidAnswerShowsDialogWhoseButtonsReportAndFinish() throws Exception {
		// Each button is paired with the code its broadcast must carry: positive 5, negative 6.
		int[][] buttonAndCode = { { AlertDialog.BUTTON_POSITIVE, 5 }, { AlertDialog.BUTTON_NEGATIVE, 6 } };
		for (int[] bc : buttonAndCode) {
			// The trace differs per button so the two runs' broadcasts can be told apart. pay_type
			// 3 and backfrom 2 must come back unchanged.
			TenpayNewCardActivity activity = StartPayment.start("T-" + bc[1], 3, 2);
			assertTrue(activity.dialog.isShowing());

			activity.dialog.getButton(bc[0]).performClick();

			List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
			// The last broadcast is taken because the application's list keeps those of earlier
			// runs.
			Intent callback = sent.get(sent.size() - 1);
			assertEquals(activity.getPackageName() + ".PAY_CALLBACK", callback.getAction());
			assertEquals(bc[1], callback.getIntExtra("code", 0));
			assertEquals("T-" + bc[1], callback.getStringExtra("trace"));
			assertEquals(3, callback.getIntExtra("pay_type", 0));
			assertEquals(2, callback.getIntExtra("backfrom", 0));
			assertFalse(activity.dialog.isShowing());
			assertTrue(activity.isFinishing());
			// The activity must also finish with result code 100 and the same trace.
			assertEquals(100, shadowOf(activity).getResultCode());
			assertEquals("T-" + bc[1], shadowOf(activity).getResultIntent().getStringExtra("trace"));
		}
	}
}

package billing.standin;

import android.content.Context;

/**
 * Stand-in for the payment library (a billing service, outside code that cannot be had). It
 * charges nothing: every payment is answered UNPAID, called back from its own thread as a
 * service would.
 */
public final class BillingService {
	public static final int UNPAID = 0;

	public static void pay(Context context, String trace, int payType, final BLCallbackListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				listener.onResult(UNPAID, "Not paid");
			}
		}).start();
	}
}

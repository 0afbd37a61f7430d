package billing.standin;

/**
 * Stand-in for the payment library's callback: the library is outside code that cannot be had.
 * Called once per payment with the library's answer.
 */
public interface BLCallbackListener {
	/** status is BillingService.UNPAID; message is the library's own text. */
	void onResult(int status, String message);
}

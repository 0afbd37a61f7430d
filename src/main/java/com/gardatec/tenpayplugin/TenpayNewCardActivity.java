package com.gardatec.tenpayplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import billing.standin.BLCallbackListener;
import billing.standin.BillingService;

import com.tencent.game.rhythmmaster.R;

/**
 * Started with the extras "trace" (String), "pay_type" and "backfrom" (int); hands its
 * MyBLCallbackListener to the payment library, whose answer shows the dialog.
 */
public class TenpayNewCardActivity extends Activity
{
  String traceId;
  int backFrom;
  AlertDialog dialog;
  private int payType;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.traceId = getIntent().getStringExtra("trace");
    this.payType = getIntent().getIntExtra("pay_type", 0);
    this.backFrom = getIntent().getIntExtra("backfrom", 0);
    BillingService.pay(this, this.traceId, this.payType, new MyBLCallbackListener(this));
  }

  int getPayType()
  {
    return this.payType;
  }

  /**
   * The listener the payment library calls back, on the library's thread; shows the dialog on the
   * UI thread with the library's message.
   */
  static class MyBLCallbackListener
    implements BLCallbackListener
  {
    final TenpayNewCardActivity activity;
    String message;

    MyBLCallbackListener(TenpayNewCardActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onResult(int status, String message)
    {
      this.message = message;
      // Runs on the UI thread: shows activity.dialog with the library's message and two buttons,
      // the first reporting code 5, the second code 6.
      this.activity.runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          activity.dialog = new AlertDialog.Builder(activity).setMessage(MyBLCallbackListener.this.message)
            .setPositiveButton(R.string.pay_first_button, null).setNegativeButton(R.string.pay_second_button, null)
            .setCancelable(false).create();
          activity.dialog.show();
          // Reports callback code 5, then closes the dialog and the activity.
          activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View view)
            {
              Bundle bundle = new Bundle();
              bundle.putString("trace", activity.traceId.toString());
              bundle.putInt("pay_type", activity.getPayType());
              bundle.putInt("backfrom", activity.backFrom);
              // The callback fires before dismiss and finish, while the activity's fields are still
              // readable.
              TenpayUtil.onCallback(activity, 5, bundle);
              activity.dialog.dismiss();
              Intent intent = new Intent();
              intent.putExtra("trace", activity.traceId.toString());
              // Result code 100 with the same trace lets the caller match this close to the callback.
              activity.setResult(100, intent);
              activity.finish();
            }
          });
          // Same as the code-5 handler but reports callback code 6; the two differ only in that value.
          activity.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View view)
            {
              Bundle bundle = new Bundle();
              bundle.putString("trace", activity.traceId.toString());
              bundle.putInt("pay_type", activity.getPayType());
              bundle.putInt("backfrom", activity.backFrom);
              // Code 6 is all that separates this path from the other button.
              TenpayUtil.onCallback(activity, 6, bundle);
              activity.dialog.dismiss();
              Intent intent = new Intent();
              intent.putExtra("trace", activity.traceId.toString());
              activity.setResult(100, intent);
              activity.finish();
            }
          });
        }
      });
    }
  }
}

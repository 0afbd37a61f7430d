package com.gardatec.tenpayplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import billing.standin.BillingService;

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
    BillingService.pay(this, this.traceId, this.payType, new TenpayNewCardActivity$MyBLCallbackListener(this));
  }

  int getPayType()
  {
    return this.payType;
  }
}

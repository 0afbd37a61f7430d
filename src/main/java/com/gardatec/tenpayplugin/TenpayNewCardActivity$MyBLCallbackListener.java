package com.gardatec.tenpayplugin;

import billing.standin.BLCallbackListener;

/**
 * The listener the payment library calls back, on the library's thread; shows the dialog on the
 * UI thread with the library's message.
 */
class TenpayNewCardActivity$MyBLCallbackListener
  implements BLCallbackListener
{
  final TenpayNewCardActivity activity;
  String message;

  TenpayNewCardActivity$MyBLCallbackListener(TenpayNewCardActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(int status, String message)
  {
    this.message = message;
    this.activity.runOnUiThread(new TenpayNewCardActivity$MyBLCallbackListener$1(this));
  }
}

package com.gardatec.tenpayplugin;

import android.app.AlertDialog;

import com.tencent.game.rhythmmaster.R;

/**
 * Runs on the UI thread: shows activity.dialog with the library's message and two buttons, the
 * first wired to $1$1 (code 5), the second to $1$2 (code 6).
 */
class TenpayNewCardActivity$MyBLCallbackListener$1
  implements Runnable
{
  final TenpayNewCardActivity$MyBLCallbackListener listener;

  TenpayNewCardActivity$MyBLCallbackListener$1(TenpayNewCardActivity$MyBLCallbackListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    TenpayNewCardActivity activity = this.listener.activity;
    activity.dialog = new AlertDialog.Builder(activity).setMessage(this.listener.message)
      .setPositiveButton(R.string.pay_first_button, null).setNegativeButton(R.string.pay_second_button, null)
      .setCancelable(false).create();
    activity.dialog.show();
    activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new TenpayNewCardActivity$MyBLCallbackListener$1$1(this));
    activity.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new TenpayNewCardActivity$MyBLCallbackListener$1$2(this));
  }
}

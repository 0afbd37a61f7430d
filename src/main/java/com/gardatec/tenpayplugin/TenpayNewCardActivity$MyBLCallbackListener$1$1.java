package com.gardatec.tenpayplugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Click handler reached through its enclosing listener chain to the activity; reports callback
 * code 5, then closes the dialog and the activity.
 */
class TenpayNewCardActivity$MyBLCallbackListener$1$1
  implements View.OnClickListener
{
  final TenpayNewCardActivity$MyBLCallbackListener$1 parentListener;

  TenpayNewCardActivity$MyBLCallbackListener$1$1(TenpayNewCardActivity$MyBLCallbackListener$1 param1)
  {
    this.parentListener = param1;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Bundle bundle = new Bundle();
    bundle.putString("trace", this.parentListener.listener.activity.traceId.toString());
    bundle.putInt("pay_type", this.parentListener.listener.activity.getPayType());
    bundle.putInt("backfrom", this.parentListener.listener.activity.backFrom);
    // The callback fires before dismiss and finish, while the activity's fields are still
    // readable.
    TenpayUtil.onCallback(this.parentListener.listener.activity, 5, bundle);
    this.parentListener.listener.activity.dialog.dismiss();
    Intent intent = new Intent();
    intent.putExtra("trace", this.parentListener.listener.activity.traceId.toString());
    // Result code 100 with the same trace lets the caller match this close to the callback.
    this.parentListener.listener.activity.setResult(100, intent);
    this.parentListener.listener.activity.finish();
  }
}

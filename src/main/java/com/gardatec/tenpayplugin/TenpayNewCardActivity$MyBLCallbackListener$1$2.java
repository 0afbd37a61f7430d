package com.gardatec.tenpayplugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Same as the code-5 handler but reports callback code 6; the two differ only in that value.
 */
class TenpayNewCardActivity$MyBLCallbackListener$1$2
  implements View.OnClickListener
{
  final TenpayNewCardActivity$MyBLCallbackListener$1 parentListener;

  TenpayNewCardActivity$MyBLCallbackListener$1$2(TenpayNewCardActivity$MyBLCallbackListener$1 param1)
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
    // Code 6 is all that separates this path from the other button.
    TenpayUtil.onCallback(this.parentListener.listener.activity, 6, bundle);
    this.parentListener.listener.activity.dialog.dismiss();
    Intent intent = new Intent();
    intent.putExtra("trace", this.parentListener.listener.activity.traceId.toString());
    this.parentListener.listener.activity.setResult(100, intent);
    this.parentListener.listener.activity.finish();
  }
}

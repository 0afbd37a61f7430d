package com.gardatec.tenpayplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands the plug-in's answers to the app that started the payment, the app the plug-in runs in.
 */
public class TenpayUtil
{
  /**
   * Broadcast to the app's own receivers: action PACKAGE + ".PAY_CALLBACK", int extra "code" and
   * the bundle's extras.
   */
  public static void onCallback(Activity activity, int code, Bundle bundle)
  {
    Intent intent = new Intent(activity.getPackageName() + ".PAY_CALLBACK");
    intent.setPackage(activity.getPackageName());
    intent.putExtra("code", code);
    intent.putExtras(bundle);
    activity.sendBroadcast(intent);
  }
}

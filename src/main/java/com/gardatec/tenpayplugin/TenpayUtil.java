package com.gardatec.tenpayplugin;

import android.app.Activity;
import android.os.Bundle;

public class TenpayUtil {
  public static void onCallback(Activity activity, int code, Bundle bundle) {
  }
}

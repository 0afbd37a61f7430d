package com.gardatec.tenpayplugin;

import android.app.Activity;
import android.app.AlertDialog;

public class TenpayNewCardActivity extends Activity {
  String traceId;
  int backFrom;
  AlertDialog dialog;

  int getPayType() {
    return 0;
  }
}

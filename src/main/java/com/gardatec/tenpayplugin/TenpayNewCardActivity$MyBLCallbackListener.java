package com.gardatec.tenpayplugin;

class TenpayNewCardActivity$MyBLCallbackListener {
  final TenpayNewCardActivity activity;

  TenpayNewCardActivity$MyBLCallbackListener(TenpayNewCardActivity activity) {
    this.activity = activity;
  }
}

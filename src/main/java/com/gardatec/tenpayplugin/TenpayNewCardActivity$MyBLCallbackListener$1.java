package com.gardatec.tenpayplugin;

class TenpayNewCardActivity$MyBLCallbackListener$1 implements Runnable {
  final TenpayNewCardActivity$MyBLCallbackListener listener;

  TenpayNewCardActivity$MyBLCallbackListener$1(TenpayNewCardActivity$MyBLCallbackListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
  }
}

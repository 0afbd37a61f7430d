package com.tencent.game.rhythmmaster.data;

import android.os.Handler;
import android.os.Message;

import com.tencent.game.rhythmmaster.app.EventDispatcher;
import com.tencent.game.rhythmmaster.app.SettingsStore;
import com.tencent.game.rhythmmaster.strings.AppState;

final class ServiceHandler extends Handler {
    ServiceHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The what code -10 reapplies the settings from the primary and secondary AppState
            // values; every other code is forwarded to EventDispatcher with the fixed argument 2.
            case -10:
                SettingsStore.getInstance(RecordStore.context).apply(AppState.getPrimary(RecordStore.context), AppState.getSecondary(RecordStore.context));
                return;
            default:
                EventDispatcher.getInstance().dispatch(RecordStore.context, msg.what, 2);
                return;
        }
    }
}

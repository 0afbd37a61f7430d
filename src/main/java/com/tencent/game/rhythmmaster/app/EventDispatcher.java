package com.tencent.game.rhythmmaster.app;

import android.content.Context;
import android.content.Intent;

/**
 * Hands an event on to the app's own receivers as a broadcast: action PACKAGE + ".EVENT", int
 * extras "code" and "kind".
 */
public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void dispatch(Context context, int code, int kind) {
        Intent intent = new Intent(context.getPackageName() + ".EVENT");
        intent.setPackage(context.getPackageName());
        intent.putExtra("code", code);
        intent.putExtra("kind", kind);
        context.sendBroadcast(intent);
    }
}

package com.tencent.game.rhythmmaster.app;

import android.content.Context;

public class EventDispatcher {
    public static EventDispatcher getInstance() {
        return new EventDispatcher();
    }

    public void dispatch(Context context, int code, int kind) {
    }
}

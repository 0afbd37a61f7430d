package com.tencent.game.rhythmmaster.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * The start: builds the app-wall screen.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityLifecycle.buildContentView(this);
	}
}

package com.tencent.game.rhythmmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.tencent.game.rhythmmaster.applist.AppListAdapter;
import com.tencent.game.rhythmmaster.core.MainActivity;
import com.tencent.game.rhythmmaster.stub.AppWallServer;

import java.io.File;
import java.time.Duration;

import org.eclipse.jetty.server.Server;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Runs the app wall as a user would see it: starts the stand-in AppWallServer on the port of the
 * list address in res/values/appwall.xml, starts MainActivity, waits for the list and the fetched
 * icon, saves target/appwall.png and prints the window's texts.
 * mvn -q test -Dtest=StartAppWall -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppWall {
	@Test
	public void run() throws Exception {
		String listUrl = RuntimeEnvironment.getApplication().getString(R.string.appwall_list_url);
		// The server must listen on the port that the app's own list address names.
		Server server = AppWallServer.start(Uri.parse(listUrl).getPort());
		try {
			// Storage must read as mounted, or the storage checks in DownloadUtils fail.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			File icon = new File(Environment.getExternalStorageDirectory() + "/103");
			// Waits up to 20 s for the list, the icon file at /103 and an empty pendingIcons. The
			// main looper is advanced 50 ms per turn.
			for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
					&& (AppListAdapter.items == null || !icon.exists() || !AppListAdapter.pendingIcons.isEmpty());)
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// Gives remaining queued main-thread work 3 s of looper time before the window is
			// drawn.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			System.out.println("App wall from " + listUrl + " saved as " + RenderSupport.render(activity, "appwall"));
			System.out.println("Texts: " + RenderSupport.texts(activity.getWindow().getDecorView()));
		} finally {
			// Stopped even when the run fails, so the port is freed for the next start.
			server.stop();
		}
	}
}

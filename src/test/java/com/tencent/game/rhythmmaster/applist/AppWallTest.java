package com.tencent.game.rhythmmaster.applist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.tencent.game.rhythmmaster.R;
import com.tencent.game.rhythmmaster.core.MainActivity;
import com.tencent.game.rhythmmaster.data.store.DownloadLauncher;
import com.tencent.game.rhythmmaster.data2.ServerConfig;
import com.tencent.game.rhythmmaster.stub.AppWallServer;
import com.tencent.game.rhythmmaster.text.DownloadUtils;
import com.tencent.game.rhythmmaster.text.DownloadViews;
import com.tencent.game.rhythmmaster.text.FileNames;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The app-wall jobs, each started from MainActivity against the stand-in AppWallServer. */
@RunWith(RobolectricTestRunner.class)
public class AppWallTest {
	/**
	 * The package install() puts on the device; the list's first entry is expected to match it.
	 */
	static final String PUZZLE = "org.example.puzzle";
	Server server;
	Activity activity;

	@Before
	public void setUp() throws Exception {
		// The stand-in serves where the list address setting points.
		server = AppWallServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.appwall_list_url)).getPort());
		// Storage must read as mounted for the item folders and icon files to be used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The app's statics outlive a test in Robolectric's shared sandbox.
		FileNames.loadedApps = null;
		FileNames.statuses.clear();
		AppListAdapter.pendingIcons.clear();
		AppListPanel.adapter = null;
		DownloadViews.progressBars.clear();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	/** Starts MainActivity: its panel shows the spinner until the list comes. */
	AppListPanel open() {
		// Only created at first, so the spinner and the hidden grid can be checked before the list
		// can arrive.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		// loadingBar is not visible to the test, so it is read by reflection.
		assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(AppListHolder.view, "loadingBar")).getVisibility());
		assertEquals(View.GONE, AppListHolder.view.gridView.getVisibility());
		activity = controller.start().resume().visible().get();
		return AppListHolder.view;
	}

	AppListPanel openList() throws Exception {
		final AppListPanel panel = open();
		// The list is ready when the grid shows all four entries.
		waitFor(() -> panel.gridView.getChildCount() == 4);
		return panel;
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		// Each turn checks, then runs 20 ms of looper time and sleeps 20 ms for background
		// threads. It fails once 15 s have passed.
		for (long end = System.currentTimeMillis() + 15000; !done.call(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	static AppItemView item(AppListPanel panel, int position) {
		return (AppItemView) panel.gridView.getChildAt(position);
	}

	/**
	 * Installs PUZZLE with a launcher activity and a green icon, so its entry can launch it and
	 * show that icon.
	 */
	static void install() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowPackageManager pm = shadowOf(context.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = PUZZLE;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PUZZLE;
		pm.installPackage(info);
		ComponentName main = new ComponentName(PUZZLE, PUZZLE + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
		pm.setApplicationIcon(PUZZLE, new ColorDrawable(0xff00ff00));
	}

	@Test
	public void opensTheListWithLabelsOrNames() throws Exception {
		AppListPanel panel = openList();
		assertEquals(View.GONE, ((View) ReflectionHelpers.getField(panel, "loadingBar")).getVisibility());
		assertEquals("Puzzle Box", item(panel, 0).nameView.getText().toString());
		assertEquals("Star Quiz", item(panel, 1).nameView.getText().toString());
		assertEquals("Racer", item(panel, 2).nameView.getText().toString());
		// Addresses in the list are taken relative to the list's own.
		assertEquals(AppWallServer.listUrl(server).replace("apps.json", "racer.apk"),
				((ServerConfig) AppListAdapter.items.get(2)).key);
	}

	@Test
	public void aListThatCannotBeFetchedHidesTheSpinnerAndTellsTheUser() throws Exception {
		// Stopped before the activity opens, so the list fetch fails.
		server.stop();
		final AppListPanel panel = open();
		final View spinner = ReflectionHelpers.getField(panel, "loadingBar");
		waitFor(() -> spinner.getVisibility() == View.GONE);
		assertEquals(activity.getString(R.string.appwall_load_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, panel.gridView.getVisibility());
	}

	@Test
	public void iconsAreFetchedCachedAndShown() throws Exception {
		// Installed before the list opens so that the package read at load already includes it.
		install();
		final AppListPanel panel = openList();
		// The racer's icon is fetched by BitmapLoader, saved, and shown after PanelHandler's rebuild.
		waitFor(() -> item(panel, 2).icon.getDrawable() instanceof BitmapDrawable);
		Bitmap icon = ((BitmapDrawable) item(panel, 2).icon.getDrawable()).getBitmap();
		// AppWallServer's icon is expected to be 48 px wide, with 0xffff8c00 at its centre pixel.
		assertEquals(48, icon.getWidth());
		assertEquals(0xffff8c00, icon.getPixel(24, 24));
		// The fetched icon is written to a file at /103.
		assertTrue(new File(Environment.getExternalStorageDirectory() + "/103").isFile());
		// The same drawable object the package manager gives, not a copy.
		assertSame(activity.getPackageManager().getApplicationIcon(PUZZLE), item(panel, 0).icon.getDrawable());
		// The "s" entry, last of the list, shows the last launcher activity.
		ResolveInfo last = (ResolveInfo) FileNames.launcherActivities.get(FileNames.launcherActivities.size() - 1);
		assertEquals(last.loadLabel(activity.getPackageManager()).toString(),
				item(panel, 3).nameView.getText().toString());
	}

	@Test
	public void refreshRebuildsWithAMessageOnlyWithANetwork() throws Exception {
		AppListPanel panel = openList();
		View refresh = ReflectionHelpers.getField(panel, "refreshButton");
		refresh.performClick();
		// The refresh shows exactly one toast.
		assertEquals(1, ShadowToast.shownToastCount());
		AppListPanel rebuilt = AppListHolder.view;
		// A refresh with a network builds a new panel in place of the old one.
		assertNotSame(panel, rebuilt);
		waitFor(() -> rebuilt.gridView.getChildCount() == 4);

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, getNetworkInfo gives null.
		shadowOf(cm).setActiveNetworkInfo(null);
		((View) ReflectionHelpers.getField(rebuilt, "refreshButton")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.appwall_no_network), ShadowToast.getTextOfLatestToast());
		// Offline, the panel is left as it is.
		assertSame(rebuilt, AppListHolder.view);
	}

	@Test
	public void tapLaunchesOpensThePageOrDownloadsThenOpensTheFile() throws Exception {
		install();
		AppListPanel panel = openList();
		// The installed app's entry launches that package.
		panel.gridView.performItemClick(item(panel, 0), 0, 0);
		assertEquals(PUZZLE, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

		panel.gridView.performItemClick(item(panel, 1), 1, 1);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString().endsWith("/page.html"));
		// Opening the page also records status 1 for id 2.
		assertTrue(FileNames.isStarted("page.html", 2));

		ServerConfig racer = (ServerConfig) AppListAdapter.items.get(2);
		panel.gridView.performItemClick(item(panel, 2), 2, 2);
		assertEquals(DownloadLauncher.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		// The download of id 3 is recorded as started, and its progress bar shows.
		assertTrue(FileNames.isStarted("racer.apk", 3));
		assertEquals(View.VISIBLE, ((View) DownloadViews.progressBars.get(racer.key)).getVisibility());

		// The app starts again with the download's file unfinished: the kept status makes a tap
		// resume it rather than open the file.
		File file = new File(DownloadUtils.getTargetFile(3), "racer.apk");
		new FileOutputStream(file).close();
		// Clearing these makes the reopened list read the statuses again, as after a restart.
		FileNames.loadedApps = null;
		FileNames.statuses.clear();
		panel = openList();
		panel.gridView.performItemClick(item(panel, 2), 2, 2);
		assertEquals(DownloadLauncher.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		View bar = (View) DownloadViews.progressBars.get(racer.key);
		assertEquals(View.VISIBLE, bar.getVisibility());

		// The download ends (what=3): its views are put back and a tap opens the finished file.
		AppListHolder.handler.obtainMessage(3, racer.key).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, bar.getVisibility());
		panel.gridView.performItemClick(item(panel, 2), 2, 2);
		// With status 2 kept, the tap opens the file's Uri instead of starting the service.
		assertEquals(Uri.fromFile(file), shadowOf(activity).getNextStartedActivity().getData());
	}
}

package com.tencent.game.rhythmmaster.download2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.game.rhythmmaster.applist.AppGridView;
import com.tencent.game.rhythmmaster.applist.AppListAdapter;
import com.tencent.game.rhythmmaster.applist.AppListHolder;
import com.tencent.game.rhythmmaster.applist.AppListPanel;
import com.tencent.game.rhythmmaster.core.MainActivity;
import com.tencent.game.rhythmmaster.data.ImageLoader;
import com.tencent.game.rhythmmaster.data.RecordStore;
import com.tencent.game.rhythmmaster.data.store.DownloadStoreTest;
import com.tencent.game.rhythmmaster.data.store.DownloadLauncher;
import com.tencent.game.rhythmmaster.data2.ServerConfig;
import com.tencent.game.rhythmmaster.stub.AppWallServer;
import com.tencent.game.rhythmmaster.text.DownloadUtils;
import com.tencent.game.rhythmmaster.text.DownloadViews;
import com.tencent.game.rhythmmaster.text.FileNames;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Each test gets its own HTTP server and fresh static state. The download classes keep their state
 * in static fields, which outlive a single test in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
	private Server server;
	private String base;
	private Application app;
	private Set<Thread> before;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port. The base is the list address without
		// "apps.json", so file names such as "racer.apk" resolve next to the list.
		server = AppWallServer.start(0);
		base = AppWallServer.listUrl(server).replace("apps.json", "");
		app = RuntimeEnvironment.getApplication();
		// These statics would otherwise carry running, waiting and sized downloads, the current
		// downloader, the adapter and item statuses over from an earlier test.
		ImageLoader.loadingUrls.clear();
		ImageLoader.pendingLoads.clear();
		FileDownloadThread.totalSizes.clear();
		DownloadTask.currentDownloader = null;
		new RecordStore(null);
		AppListPanel.adapter = null;
		FileNames.statuses.clear();
		// External storage is reported as mounted, so code that checks its state goes on to write
		// files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppListHolder.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		// These are the threads alive before the test. awaitDownloads joins only threads that are
		// not in this set.
		before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	/** Waits for the download threads started since setUp, then runs what they posted. */
	private void awaitDownloads() throws InterruptedException {
		// Only unnamed threads started since setUp are joined. Their default names begin
		// "Thread-". Each join waits at most 10 s, so a hung download fails an assertion instead
		// of hanging the run.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (!before.contains(t) && t.getName().startsWith("Thread-"))
				t.join(10000);
		// Idling the main looper runs the handler messages the joined threads posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the app wall on the stand-in's list, as a user starting the app sees it. */
	private AdapterView showWall() throws Exception {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The settings' list address names the stand-in's usual port; this run's has its own.
		AppListHolder.handler.obtainMessage(6, new String[] { AppWallServer.listUrl(server) })
				.sendToTarget();
		// The list is fetched off the main thread. Each pass idles the looper so the message that
		// builds the adapter can run. The wait gives up after 10 s.
		long end = System.currentTimeMillis() + 10000;
		while ((AppListPanel.adapter == null) && (System.currentTimeMillis() < end)) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One more pass runs whatever was posted after the adapter was set.
		shadowOf(Looper.getMainLooper()).idle();
		return find(activity.getWindow().getDecorView(), AppGridView.class);
	}

	/**
	 * This is a depth-first search in child order that also checks the root itself. It returns the
	 * first match, or null if nothing matches.
	 */
	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return (T) view;
		for (int i = 0; (view instanceof ViewGroup) && (i < ((ViewGroup) view).getChildCount()); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void tapDownloadsTheAppThroughTheServiceAndItsBlocks() throws Exception {
		AdapterView grid = showWall();
		// Index 2 is the third list entry, the one whose key is the racer.apk address.
		int index = 2;
		ServerConfig racer = (ServerConfig) AppListAdapter.items.get(index);
		String key = racer.key;
		assertEquals(base + "racer.apk", key);
		grid.performItemClick(grid.getChildAt(index), index, index);
		assertEquals(View.VISIBLE, ((View) DownloadViews.progressBars.get(key)).getVisibility());
		assertEquals(View.VISIBLE, ((View) DownloadViews.percentViews.get(key)).getVisibility());
		assertEquals(View.GONE, ((View) DownloadViews.actionViews.get(key)).getVisibility());
		assertEquals(Integer.valueOf(1), FileNames.statuses.get("3"));
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(DownloadLauncher.class.getName(), intent.getComponent().getClassName());

		// The service reads the five extras, but their keys are hidden (""), so only the last put
		// survives and no mode reaches beginDownload: nothing is fetched.
		Robolectric.buildService(DownloadLauncher.class, intent).create().startCommand(0, 1);
		awaitDownloads();
		assertTrue(FileDownloadThread.totalSizes.isEmpty());

		// What the service starts with readable extras: the file's size comes from the server, and
		// the blocks stop at the request method (""), so the task hands the key back to the service.
		DownloadHelper.beginDownload(key, app, 1, racer.label, racer.id, racer.packageName);
		awaitDownloads();
		// 4096 is the size the server reported for racer.apk.
		assertEquals(Integer.valueOf(4096), FileDownloadThread.totalSizes.get(key));
		assertTrue(ImageLoader.loadingUrls.isEmpty());
		// The shared downloader slot now holds this run's task, and that task ended cancelled.
		assertTrue(DownloadTask.currentDownloader.isCancelled());
		intent = shadowOf(app).getNextStartedService();
		assertEquals(DownloadLauncher.class.getName(), intent.getComponent().getClassName());

		// Bytes reported for the key move the item's bar and percent through what=1.
		new DownloadProgressCallback(new DownloadTask(key, null, app, 1, null, 3, null))
				.onProgress(4096 * 3 / 100 + 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The grid rebuilds its item views on each layout; the shown ones are registered.
		assertEquals(2, find(grid.getChildAt(index), ProgressBar.class).getProgress());
		assertEquals("2%", ((TextView) DownloadViews.percentViews.get(key)).getText().toString());
	}

	@Test
	public void failedDownloadCancelsItsOwnAndNotOneStartedAfterIt() throws Exception {
		// Neither server answers, so each run waits for its file's size until its socket closes.
		ServerSocket failing = new ServerSocket(0);
		ServerSocket running = new ServerSocket(0);
		Thread failingRun = new Thread(new DownloadTask("http://127.0.0.1:" + failing.getLocalPort()
				+ "/a.apk", DownloadUtils.getTargetFile(5), app, 1, "a", 5, "pa"));
		failingRun.start();
		// currentDownloader is a single static slot. The second run overwrites it, so the first
		// run's downloader is captured here before that happens.
		DownloadStoreTest.await(() -> DownloadTask.currentDownloader != null);
		DownloadTask2 failingDownloader = DownloadTask.currentDownloader;
		Thread runningRun = new Thread(new DownloadTask("http://127.0.0.1:" + running.getLocalPort()
				+ "/b.apk", DownloadUtils.getTargetFile(6), app, 1, "b", 6, "pb"));
		runningRun.start();
		// Waiting for the slot to change ensures the second run has its own downloader before the
		// first one fails.
		DownloadStoreTest.await(() -> DownloadTask.currentDownloader != failingDownloader);
		DownloadTask2 runningDownloader = DownloadTask.currentDownloader;
		failing.close();
		failingRun.join(10000);
		// The failure must cancel the first run's own downloader, even though the slot now points
		// at the second.
		assertTrue(failingDownloader.isCancelled());
		assertFalse(runningDownloader.isCancelled());
		// Closing this socket lets the second thread end before the test returns.
		running.close();
		runningRun.join(10000);
	}

	@Test
	public void listShownAsksRecordStoreForTheStoredDownloads() throws Exception {
		showWall();
		// what=2 handed the activity to RecordStore, whose database name is hidden (""): opening
		// it fails, so no stored download reaches the service.
		assertTrue(RecordStore.getContext() instanceof MainActivity);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void queueRunsThreeAtOnceAndSendsTheNextAsWhat4() throws Exception {
		String[] urls = new String[4];
		// Held so no download can end (and free its place) before the fourth is queued.
		synchronized (ImageLoader.loadingUrls) {
			for (int i = 0; i < 4; i++) {
				// The query string makes four distinct keys for the same file.
				urls[i] = base + "racer.apk?n=" + i;
				DownloadLauncher.startDownload(urls[i], app, 2, "org.example.p" + i, 30 + i, "t" + i);
			}
			// Repeating a key that is already running adds nothing: the counts stay at 3 running
			// and 1 waiting.
			DownloadLauncher.startDownload(urls[0], app, 2, "org.example.p0", 30, "t0");
			assertEquals(3, ImageLoader.loadingUrls.size());
			assertEquals(1, ImageLoader.pendingLoads.size());
			// A waiting entry holds the address, the package, the id as a string (30 + 3 gives
			// "33") and the title.
			assertArrayEquals(new String[] { urls[3], "org.example.p3", "33", "t3" },
					(Object[]) ImageLoader.pendingLoads.get(urls[3]));
		}
		awaitDownloads();
		// The three asked the server for the size; each stream then stops at the file mode.
		assertEquals(Integer.valueOf(4096), FileDownloadThread.totalSizes.get(urls[2]));
		assertNull(FileDownloadThread.totalSizes.get(urls[3]));
		// The first to end sent the waiting entry as what=4: MessageHandler started it.
		assertTrue(ImageLoader.loadingUrls.isEmpty());
		assertTrue(ImageLoader.pendingLoads.isEmpty());
		assertEquals(Integer.valueOf(1), FileNames.statuses.get("33"));
		// Exactly one service start is recorded, the one for the entry sent as what=4.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(DownloadLauncher.class.getName(), started.getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void missingFileFailsButFreesItsPlaceForTheNext() throws Exception {
		String key = base + "missing.apk";
		// This waiting entry gives the failure something to send on as what=4.
		ImageLoader.pendingLoads.put("u", new String[] { "u", "p", "5", "t" });
		DownloadTask2 task = new DownloadTask2(app, key, DownloadUtils.getTargetFile(5), 1, 1,
				"t", 5, "p");
		try {
			task.download(new ProgressListener() {
				public void onProgress(int progress) {
					// A missing file must never report progress.
					fail();
				}
			});
			fail();
		} catch (IOException expected) {
		}
		assertFalse(ImageLoader.loadingUrls.contains(key));
		assertNull(FileDownloadThread.totalSizes.get(key));
		// The main looper is not idled here, so the posted message is still queued and can be
		// checked.
		assertTrue(AppListHolder.handler.hasMessages(4));
		assertFalse(AppListHolder.handler.hasMessages(3));
		assertFalse(AppListHolder.handler.hasMessages(5));
	}
}

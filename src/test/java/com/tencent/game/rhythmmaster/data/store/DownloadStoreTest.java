package com.tencent.game.rhythmmaster.data.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.tencent.game.rhythmmaster.result.net.HttpNetTask;
import com.tencent.game.rhythmmaster.result.net.RequestParams;
import com.tencent.game.rhythmmaster.result.net.TaskScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resumable download manager (data/store) and the scheduler it runs on (result/net). */
@RunWith(RobolectricTestRunner.class)
public class DownloadStoreTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		server = serve(new ConcurrentHashMap<>());
	}

	/** Answers every path with "body of PATH" and a Served header, with 404 under /missing; seen maps each path to its X-Probe header. */
	public static HttpServer serve(Map<String, String> seen) throws Exception {
		// Port 0 takes any free port, which url() reads back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			// String.valueOf stores a missing header as the text "null", since ConcurrentHashMap
			// refuses null values.
			seen.put(path, String.valueOf(ex.getRequestHeaders().getFirst("X-Probe")));
			byte[] body = ("body of " + path).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().add("Served", "yes");
			// Paths under /missing get 404 but still send the same body.
			ex.sendResponseHeaders(path.startsWith("/missing") ? 404 : 200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		return server;
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public static String closedUrl() throws Exception {
		// Binds a free port and closes it, so connecting there is refused unless the port is taken
		// again meanwhile.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return "http://127.0.0.1:" + socket.getLocalPort() + "/song";
	}

	public static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Checks first, then fails after 10 s. Otherwise it runs queued main-looper work and
		// sleeps 20 ms for background threads.
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	public static String read(InputStream in) throws Exception {
		// The given stream is closed once read, even when reading fails.
		try (InputStream stream = in) {
			return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void launcherSavesTheFileThenSendsTheMessageAndNothingOnFailure() throws Exception {
		List<Integer> got = new CopyOnWriteArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add(msg.what);
			}
		};
		DownloadLauncher launcher = Robolectric.setupService(DownloadLauncher.class);
		File saved = new File(app.getCacheDir(), "song.bin");
		// The refused download must never send its message 2.
		launcher.startDownload(closedUrl(), new File(app.getCacheDir(), "missing.bin").getPath(), handler,
				handler.obtainMessage(2));
		launcher.startDownload(url("/song"), saved.getPath(), handler, handler.obtainMessage(1));
		await(() -> got.contains(1));
		assertEquals("body of /song", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
		// The extra 300 ms gives a late message from the failed download time to arrive, so the
		// single-element check shows none was sent.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonList(1), got);
	}

	@Test
	public void schedulerRunsGetToSuccessWithHeadersAndContent() throws Exception {
		List<Integer> heard = new CopyOnWriteArrayList<>();
		HttpNetTask task = new HttpNetTask(app, new RequestParams(url("/song")));
		task.setListener((t, status) -> heard.add(status));
		new TaskScheduler().submit(task);
		await(() -> heard.contains(200));
		// Status -2 is heard before the final 200.
		assertEquals(Arrays.asList(-2, 200), heard);
		assertEquals("yes", task.getHeaders().get("Served"));
		assertEquals("body of /song", read(task.getContent()));
	}

	@Test
	public void schedulerReportsFailureThenNoNetwork() throws Exception {
		HttpNetTask refused = new HttpNetTask(app, new RequestParams(closedUrl()));
		new TaskScheduler().submit(refused);
		// A refused connection ends in -3 with an error kept.
		await(() -> refused.getStatus() == -3);
		assertNotNull(refused.getError());
		HttpNetTask missing = new HttpNetTask(app, new RequestParams(url("/missing")));
		new TaskScheduler().submit(missing);
		// A 404 answer also ends in -3.
		await(() -> missing.getStatus() == -3);

		// With no active network, a task ends in -4.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		HttpNetTask offline = new HttpNetTask(app, new RequestParams(url("/song")));
		new TaskScheduler().submit(offline);
		await(() -> offline.getStatus() == -4);
	}

	@Test
	public void taskSubmittedWhileAFailedHeadIsPassedOverStillRuns() throws Exception {
		TaskScheduler scheduler = new TaskScheduler();
		List<HttpNetTask> next = new CopyOnWriteArrayList<>();
		// Each failure submits the next task, which drops the failed head under the worker: the
		// third does so on the pass that removes the head, so the worker must not take the last.
		for (int i = 0; i < 3; i++) {
			HttpNetTask refused = new HttpNetTask(app, new RequestParams(closedUrl()));
			refused.setListener((t, status) -> {
				if (status == -3)
					scheduler.submit(next.remove(0));
			});
			next.add(refused);
		}
		HttpNetTask last = new HttpNetTask(app, new RequestParams(url("/last")));
		next.add(last);
		// Only the first task is submitted here; each failure submits the next.
		scheduler.submit(next.remove(0));
		await(() -> last.getStatus() == 200);
	}

	@Test
	public void managerListsAStartedTaskUpToTheHiddenTable() throws Exception {
		try {
			DownloadManager.getInstance(app);
		} catch (RuntimeException hiddenDatabaseName) {
			// ConfigStrings.DOWNLOAD_TABLE names the database and is hidden, so loading stored rows stops here.
		}
		DownloadManager manager = DownloadManager.getInstance();
		List<Integer> heard = new CopyOnWriteArrayList<>();
		DownloadListener listener = new DownloadListener() {
			@Override
			public void onStatusChanged(DownloadTask task, int status) {
				heard.add(status);
			}

			@Override
			public void onBytesChanged(DownloadTask task, long bytesReceived) {
			}
		};
		File done = new File(app.getCacheDir(), "done.bin");
		new FileOutputStream(done).close();
		// The target file already exists, so start reports only status 4.
		DownloadTask finished = new DownloadTask(url("/song"), done, 0);
		finished.setListener(listener);
		finished.start();
		assertEquals(Collections.singletonList(4), heard);

		heard.clear();
		DownloadTask task = new DownloadTask(url("/song"), new File(app.getCacheDir(), "new.bin"), 0);
		task.setListener(listener);
		try {
			task.start();
		} catch (RuntimeException hiddenTable) {
			// DownloadDao.insert opens the same hidden database; the submit to TaskScheduler comes after it.
		}
		// A new task reports status 1 first, before the database call that throws.
		assertEquals(1, (int) heard.get(0));
		// The task is listed even though its start threw.
		assertTrue(manager.getDownloads().contains(task));
	}
}

package com.tencent.game.rhythmmaster.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.tencent.game.rhythmmaster.data.store.DownloadStoreTest;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request library: TaskDispatcher, its worker queues and HttpTask. */
@RunWith(RobolectricTestRunner.class)
public class RequestLibraryTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/** Request path -> the X-Probe header it came with. */
	private final Map<String, String> seen = new ConcurrentHashMap<>();
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		// The server records each request path with its X-Probe header in seen.
		server = DownloadStoreTest.serve(seen);
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private HttpTask task(String path) {
		return new HttpTask(app, new RequestParams("http://127.0.0.1:" + server.getAddress().getPort() + path));
	}

	@Test
	public void getRunsOnTheWorkerWithHeadersBodyAndEveryStatusHeard() throws Exception {
		HttpTask task = task("/list");
		task.getRequest().putHeader("X-Probe", "42");
		List<Integer> heard = new CopyOnWriteArrayList<>();
		List<Thread> threads = new CopyOnWriteArrayList<>();
		task.setListener((t, status) -> {
			heard.add(status);
			threads.add(Thread.currentThread());
		});
		new TaskDispatcher().submit(task);
		DownloadStoreTest.await(() -> heard.contains(NetworkTask.STATUS_SUCCEEDED));
		// The listener hears exactly READY and then SUCCEEDED, in that order and nothing else.
		assertEquals(Arrays.asList(NetworkTask.STATUS_READY, NetworkTask.STATUS_SUCCEEDED), heard);
		// The SUCCEEDED callback runs on a QueueWorker, not on the test thread.
		assertTrue(threads.get(1) instanceof QueueWorker);
		assertEquals("42", seen.get("/list"));
		// The response headers and body stay readable from the task after it succeeds.
		assertEquals("yes", task.getHeaders().get("Served"));
		assertEquals("body of /list", DownloadStoreTest.read(task.getContent()));
	}

	@Test
	public void unreachableFailsKeepingTheExceptionAndNoNetworkIsReported() throws Exception {
		HttpTask refused = new HttpTask(app, new RequestParams(DownloadStoreTest.closedUrl()));
		new TaskDispatcher().submit(refused);
		DownloadStoreTest.await(() -> refused.getStatus() == NetworkTask.STATUS_FAILED);
		assertNotNull(refused.getException());
		// A path the server does not serve also ends in STATUS_FAILED.
		HttpTask missing = task("/missing");
		new TaskDispatcher().submit(missing);
		DownloadStoreTest.await(() -> missing.getStatus() == NetworkTask.STATUS_FAILED);

		// With no active network, the task ends as NO_CONNECTION without sending anything. seen is
		// fresh for each test, so /list must be absent.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		HttpTask offline = task("/list");
		new TaskDispatcher().submit(offline);
		DownloadStoreTest.await(() -> offline.getStatus() == NetworkTask.STATUS_NO_CONNECTION);
		assertFalse(seen.containsKey("/list"));
	}

	@Test
	public void failedTaskIsDroppedFromItsQueueOnTheNextSubmit() throws Exception {
		TaskDispatcher dispatcher = new TaskDispatcher();
		// With two workers, the retry could land on either queue. The assertion below shows which
		// one takes it.
		dispatcher.ensureWorkers(2);
		HttpTask refused = new HttpTask(app, new RequestParams(DownloadStoreTest.closedUrl()));
		HttpTask retry = task("/retry");
		List<Thread> threads = new CopyOnWriteArrayList<>();
		refused.setListener((t, status) -> {
			if (status == NetworkTask.STATUS_FAILED) {
				threads.add(Thread.currentThread());
				// The failed task still heads its queue; this submit drops it, so both queues are
				// empty and the first one, whose worker is this thread, takes the retry.
				dispatcher.submit(retry);
			}
		});
		retry.setListener((t, status) -> threads.add(Thread.currentThread()));
		dispatcher.submit(refused);
		DownloadStoreTest.await(() -> retry.getStatus() == NetworkTask.STATUS_SUCCEEDED);
		// The first and last recorded threads are the worker that ran the failed task.
		assertSame(threads.get(0), threads.get(threads.size() - 1));
	}

	@Test
	public void taskSubmittedWhileAFailedHeadIsPassedOverStillRuns() throws Exception {
		TaskDispatcher dispatcher = new TaskDispatcher();
		List<HttpTask> next = new CopyOnWriteArrayList<>();
		// Each failure submits the next task, which drops the failed head under the worker: the
		// third does so on the pass that removes the head, so the worker must not take the last.
		for (int i = 0; i < 3; i++) {
			HttpTask refused = new HttpTask(app, new RequestParams(DownloadStoreTest.closedUrl()));
			refused.setListener((t, status) -> {
				if (status == NetworkTask.STATUS_FAILED)
					dispatcher.submit(next.remove(0));
			});
			next.add(refused);
		}
		HttpTask last = task("/last");
		next.add(last);
		// Only the first task is submitted here. Each failure submits the next.
		dispatcher.submit(next.remove(0));
		DownloadStoreTest.await(() -> last.getStatus() == NetworkTask.STATUS_SUCCEEDED);
	}
}

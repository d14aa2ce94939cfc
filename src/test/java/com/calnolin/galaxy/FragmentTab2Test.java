/*
 * Tests the more-apps tab against a local HTTP server. serveFeed serves a two-app JSON feed and a
 * promo image, and sets the system property "appbrain.more_apps_json" to the feed's address;
 * AppBrain.getSettings().get looks up "appbrain." plus the key. Each test opens the tab through
 * showLoadedList, which waits with waitFor. waitFor idles the Robolectric main looper between
 * sleeps so that results posted from background work arrive. requested records every path the
 * server is asked for, and feedHeld lets a test hold back all responses.
 */
package com.calnolin.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/** The more-apps tab against a feed served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTab2Test {
	private HttpServer server;
	/**
	 * Written on the server's handler thread and read on the test thread, hence a concurrent list.
	 */
	private final List<String> requested = new CopyOnWriteArrayList<>();
	/**
	 * A count of zero lets await return at once. The rotation test swaps in a count of one to hold
	 * every response until countDown. It is volatile because the server thread reads it.
	 */
	private volatile CountDownLatch feedHeld = new CountDownLatch(0);

	@Before
	public void serveFeed() throws Exception {
		byte[] promo = Files.readAllBytes(Paths.get("src/main/res/drawable/galaxy_red.png"));
		// Port 0 lets the system pick a free port, and the next line reads the real one back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		byte[] apps = ("{\"apps\":[{\"Id\":\"com.example.one\",\"PictureLink\":\"" + base + "/promo.png\",\"Name\":\"One\"},"
				+ "{\"Id\":\"com.example.two\",\"PictureLink\":\"" + base + "/promo.png\",\"Name\":\"Two\"}]}")
				.getBytes(StandardCharsets.UTF_8);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requested.add(path);
			try {
				feedHeld.await();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			// Any path other than the feed and the image gets a 404 with no body (length -1), as
			// /gone.json does in failedRefreshKeepsRows.
			byte[] body = path.equals("/apps.json") ? apps : path.equals("/promo.png") ? promo : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Set after start, so the feed address only goes out once the server answers.
		System.setProperty("appbrain.more_apps_json", base + "/apps.json");
	}

	@After
	public void stopServer() {
		// Cleared so the next test's address, which has a new port, is the one read.
		System.clearProperty("appbrain.more_apps_json");
		server.stop(0);
	}

	@Test
	public void listsAppsWithImagesAndOpensStorePage() throws Exception {
		ListView list = showLoadedList(Robolectric.setupActivity(MainActivity.class));
		// Position 1 is the second served app, "Two".
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Two", ((TextView) row.findViewById(R.id.textAppName)).getText().toString());
		ImageView promo = row.findViewById(R.id.imgPromo);
		// The promo image loads asynchronously from the server, so the test polls until the view
		// has a drawable.
		waitFor(() -> promo.getDrawable() != null);
		assertTrue(requested.contains("/promo.png"));

		list.performItemClick(row, 1, 1);
		Intent store = shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store page is addressed by the app's Id from the feed.
		assertEquals(Uri.parse("market://details?id=com.example.two"), store.getData());
	}

	@Test
	public void failedRefreshKeepsRows() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = showLoadedList(activity);
		// Later loads go to a path the server answers with 404, so the refresh fails.
		System.setProperty("appbrain.more_apps_json", "http://127.0.0.1:" + server.getAddress().getPort() + "/gone.json");
		// A pull ends in a view animation that Robolectric doesn't draw: do what its end does.
		SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeContainer);
		// mListener is the layout's private field holding the registered OnRefreshListener;
		// calling it directly starts the refresh.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		swipe.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		waitFor(() -> !swipe.isRefreshing());
		assertTrue(requested.contains("/gone.json"));
		// The two rows from the first load survive the failed refresh.
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void rotatingWhileLoadingShowsListInNewActivity() throws Exception {
		// Holds every response so that the feed is still loading when the activity is recreated.
		feedHeld = new CountDownLatch(1);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		((FragmentTabHost) controller.get().findViewById(android.R.id.tabhost)).setCurrentTab(1);
		controller.get().getSupportFragmentManager().executePendingTransactions();
		// Recreates the activity as a configuration change does; the held load must then show up
		// in the new activity's list.
		controller.recreate();
		// Releases the held responses only after the recreate.
		feedHeld.countDown();
		showLoadedList(controller.get());
	}

	/** Opens the more-apps tab: the empty view shows until the served list of two apps is loaded. */
	private static ListView showLoadedList(MainActivity activity) throws InterruptedException {
		((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		activity.getSupportFragmentManager().executePendingTransactions();
		ListView list = activity.findViewById(android.R.id.list);
		View empty = activity.findViewById(android.R.id.empty);
		// The empty view is visible before the load ends, and it is gone once the adapter has two
		// rows.
		assertEquals(View.VISIBLE, empty.getVisibility());
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(View.GONE, empty.getVisibility());
		return list;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 200 tries of 50 ms give the ten seconds.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition still doesn't hold after the last try.
		assertTrue(condition.getAsBoolean());
	}
}

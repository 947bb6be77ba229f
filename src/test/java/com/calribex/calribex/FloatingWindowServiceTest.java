/*
 * Drives the floating-button service directly under Robolectric and inspects the windows held by
 * Robolectric's window manager. Before each test the XmwTimeData singleton is filled, the static
 * login and show flags are reset, and a game activity of this app's package is put in front. Then
 * start() creates the service and sends it one start command. tick() moves the main looper's clock
 * forward so the service's timed work runs. A loopback HTTP server catches the device report that
 * follows a login, and teardown destroys the service and drains the looper.
 */
package com.calribex.calribex;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.belsanex.cn.ganga.xmw.GameHost;
import com.calribex.app.lib.R;
import com.calribex.data.XmwTimeData;
import com.calribex.util.AppUtilConstants;
import com.calribex.util.DeviceUuidFactory;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final DisplayMetrics screen = app.getResources().getDisplayMetrics();
	/**
	 * The component only has to carry this app's package name; no such activity needs to exist for
	 * the top-task check.
	 */
	private final ComponentName game = new ComponentName(app, "com.example.game.MainActivity");
	private ServiceController<FloatingWindowService_bf> controller;

	@Before
	public void gameOnTop() {
		// These values are static and outlive a test, so each test sets them itself rather than
		// relying on an earlier test.
		XmwTimeData data = XmwTimeData.getInstance();
		data.PackageName = app.getPackageName();
		data.account = "bob";
		// Zero hints keeps the unread badge GONE until a test raises the count.
		data.hints = 0;
		FloatingWindowService_bf.islogin = false;
		FloatingWindowService_bf.showFloating();
		GameHost.putOnTop(game);
	}

	@After
	public void destroy() {
		// Every test calls start() first, so controller is set here.
		controller.destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void start() {
		controller = Robolectric.buildService(FloatingWindowService_bf.class,
				new Intent(app, FloatingWindowService_bf.class)).create().startCommand(0, 1);
	}

	private List<View> windows() {
		ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(WindowManager.class));
		return wm.getViews();
	}

	private View floating() {
		for (View window : windows())
			if (window.findViewById(R.id.xm_btn) != null)
				return window;
		return null;
	}

	private void touch(int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		// Events go to the button view itself rather than to its window.
		floating().findViewById(R.id.xm_btn).dispatchTouchEvent(event);
		event.recycle();
	}

	private static void tick(int seconds) {
		// idleFor runs every main-looper task that falls due within the given time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void showsOnGameScreenOnly() {
		start();
		View floating = floating();
		View unread = floating.findViewById(R.id.xmw_unread);
		assertEquals(View.VISIBLE, floating.getVisibility());
		assertEquals(View.GONE, unread.getVisibility());

		// With two hints, the badge is expected to appear after the next one-second check.
		XmwTimeData.getInstance().hints = 2;
		tick(1);
		assertEquals(View.VISIBLE, unread.getVisibility());

		FloatingWindowService_bf.dismissFloating();
		tick(1);
		assertEquals(View.GONE, floating.getVisibility());

		FloatingWindowService_bf.showFloating();
		// Even when showing is allowed, a payment screen of the same package in front keeps the
		// button hidden.
		GameHost.putOnTop(new ComponentName(app.getPackageName(), "com.alipay.sdk.app.H5PayActivity"));
		tick(1);
		assertEquals(View.GONE, floating.getVisibility());

		// A different package in front also hides the button.
		GameHost.putOnTop(new ComponentName("com.example.other", "com.example.other.MainActivity"));
		tick(1);
		assertEquals(View.GONE, floating.getVisibility());
	}

	@Test
	public void dragMovesAndSnapsToNearerEdge() {
		start();
		touch(ACTION_DOWN, 10, 200);
		touch(ACTION_MOVE, 250, 150);
		touch(ACTION_UP, 250, 150);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) floating().getLayoutParams();
		// x ends at half the screen width, the nearer-edge position that the test's name refers
		// to.
		assertEquals(screen.widthPixels / 2, params.x);
		// −50 is the drag's vertical move, 150 − 200.
		assertEquals(-50, params.y);
	}

	@Test
	public void tapOpensUserCentreOncePerCooldown() {
		start();
		touch(ACTION_DOWN, 10, 200);
		touch(ACTION_UP, 10, 200);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(InfomationNewActivity.class.getName(), opened.getComponent().getClassName());

		// The clock has not moved since the first tap, so a second tap inside the cooldown opens
		// nothing.
		touch(ACTION_DOWN, 10, 200);
		touch(ACTION_UP, 10, 200);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void dropInZoneRemovesWindowsAndStops() {
		start();
		// The drop point is the horizontal centre, 20 px above the bottom of the screen.
		int x = screen.widthPixels / 2, y = screen.heightPixels - 20;
		touch(ACTION_DOWN, 10, 200);
		touch(ACTION_MOVE, x, y);
		touch(ACTION_UP, x, y);
		tick(1);
		assertTrue(windows().isEmpty());
		// Expects a stopService call for this service's class, recorded by the application's
		// shadow.
		Intent stopped = shadowOf(app).getNextStoppedService();
		assertEquals(FloatingWindowService_bf.class.getName(), stopped.getComponent().getClassName());
	}

	@Test
	public void reportsDeviceAfterLogin() throws Exception {
		BlockingQueue<String> posts = new LinkedBlockingQueue<>();
		// Port 0 lets the system pick a free port on the loopback address.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/devices", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// A length of −1 sends a 200 status with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			posts.add(form);
		});
		server.start();
		try {
			XmwTimeData.getInstance().ahost = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
			XmwTimeData.getInstance().OAppId = "app-1";
			FloatingWindowService_bf.islogin = true;
			start();
			// The post runs on a background thread, so the test waits up to 10 s for it and fails
			// on null.
			String form = posts.poll(10, TimeUnit.SECONDS);
			assertNotNull(form);
			String imei = new DeviceUuidFactory(app).getDeviceUuid().toString();
			// The form is URL-encoded, so "platform=android+" means a space follows "android".
			assertTrue(form, form.startsWith("client_id=app-1&account=bob&imei=" + imei + "&mac="));
			assertTrue(form, form.contains("&name=") && form.contains("&platform=android+"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void messagesCollapseLeftThenClose() {
		start();
		View button = floating().findViewById(R.id.xm_btn);
		AppUtilConstants.floatServiceHandler.sendEmptyMessage(1);
		tick(2);
		// Checking for a nonzero width first keeps the next assertion from passing as 0 = −0.
		assertTrue(button.getWidth() > 0);
		// Message 1 collapses the button to the left by shifting its left padding by its full
		// width.
		assertEquals(-button.getWidth(), button.getPaddingLeft());

		// Message 11 is the same one that the billing stub's logout sends.
		AppUtilConstants.floatServiceHandler.sendEmptyMessage(11);
		tick(1);
		assertTrue(windows().isEmpty());
		// Here the service stops itself, unlike the drop test, which expects a stopService call.
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
	}
}

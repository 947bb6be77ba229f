/*
 * Runs one scripted session through the adapter's factory under Robolectric and prints what
 * happens, with no assertions. A resumed game activity is put in front and a GameHost is
 * registered as the listener, then the session logs in by answering the login dialog, starts the
 * service that the login asked for, pays, exits and logs out. After the service starts and again
 * after logout it prints whether the floating button is visible, and GameHost prints each listener
 * call as it arrives.
 */
package com.belsanex.cn.ganga.xmw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.xmw.stub.AdapterFactory;
import com.calribex.app.lib.R;
import com.calribex.calribex.FloatingWindowService_bf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The start: does the aggregator host's part, as Android and a player would, and prints each listener call. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// Makes the mocked ActivityManager report this activity as the front task; the floating
		// service test shows the button stays hidden while another package is in front.
		GameHost.putOnTop(game.getComponentName());
		GameHost host = new GameHost();
		AdapterFactory factory = new AdapterFactory();

		// Same order as AdapterFactoryTest's setup: init, then the listener, then login.
		factory.activityStub().onCreate(game);
		factory.userManager().setUserListener(game, host);
		factory.userManager().login(game, "login");
		// Running with -Daccount=name logs in as that name instead of alice.
		GameHost.answerDialog(DialogInterface.BUTTON_POSITIVE, System.getProperty("account", "alice"));

		// Robolectric only records startService, so the service is built and started by hand
		// below; this gives null if login started nothing, and the next line would then throw.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		System.out.println("started " + started.getComponent().getClassName());
		Robolectric.buildService(FloatingWindowService_bf.class, started).create().startCommand(0, 1);
		System.out.println("floating button on screen: " + buttonShown());

		PayInfo info = new PayInfo();
		info.itemName = "60 gems";
		info.callbackInfo = "role-1";
		// The price is in fen, so 600 × 1 is 6 yuan; the payment test checks the same rule with
		// 600 × 2 billing "12".
		info.unitPrice = 600;
		info.defaultCount = 1;
		info.payCallback = host;
		factory.charger().pay(game, info);

		factory.exiter().exit(game, host);
		// The positive button of the exit dialog is expected to give onSDKExit(true).
		GameHost.answerDialog(DialogInterface.BUTTON_POSITIVE, null);

		factory.userManager().logout(game, "logout");
		// Logout's close request reaches the floating service as a queued message, so the looper
		// must run before the second check.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("floating button on screen: " + buttonShown());
	}

	/**
	 * Looks for a window that holds xm_btn and checks that window's own visibility, not the
	 * button's.
	 */
	private static boolean buttonShown() {
		ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class));
		for (View window : wm.getViews()) {
			View button = window.findViewById(R.id.xm_btn);
			if (button != null && window.getVisibility() == View.VISIBLE)
				return true;
		}
		return false;
	}
}

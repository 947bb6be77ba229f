/*
 * Tests the adapter through its factory under Robolectric, with GameHost turning each listener
 * call into a string so a test can compare the whole list. Before each test the factory is
 * initialised and the host is registered. login() opens the login dialog and answers it. reply()
 * builds a server answer by hand, so tests can hand the adapter's callbacks failures that the
 * in-process server never produces.
 */
package com.belsanex.cn.ganga.xmw.stub;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.xmw.GameHost;
import com.calribex.calribex.FloatingWindowService_bf;
import com.calribex.control.XmwMatrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterFactoryTest {

	/**
	 * JUnit makes a new instance for each test, so each test starts with a fresh factory and an
	 * empty call list.
	 */
	private final AdapterFactory factory = new AdapterFactory();
	private final GameHost host = new GameHost();
	private Activity activity;

	@Before
	public void initAndListen() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		factory.activityStub().onCreate(activity);
		factory.userManager().setUserListener(activity, host);
	}

	private void login(String account) {
		factory.userManager().login(activity, "data");
		GameHost.answerDialog(BUTTON_POSITIVE, account);
	}

	/**
	 * The layout is one status byte, then each field as a two-byte length followed by its UTF-8
	 * bytes; for example reply(1, "u1") is 01 00 02 'u' '1'. The in-process server writes 0 for
	 * success, and status 1 is expected to be reported as a failure.
	 */
	private static IPR reply(int status, String... fields) {
		IPW writer = new IPW();
		writer.write(new byte[] { (byte) status }, 0, 1);
		for (String field : fields)
			writer.writeUTF8WithLength(field, 2);
		return new IPR(writer.toByteArray());
	}

	@Test
	public void initLogsSuccess() {
		// ShadowLog keeps the Android log from the init in setup.
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "init success".equals(log.msg)));
	}

	@Test
	public void loginWithTypedAccountSucceedsAndAsksForFloatingButton() {
		login("alice");
		assertEquals(List.of("onLoginSuccess(alice, data)"), host.calls);
		// The service is only recorded, not run, so this checks which class the login asked for.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(FloatingWindowService_bf.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void loginFailures() {
		// The callbacks are built directly to feed them input the stubs never send: text that is
		// not JSON, an unreachable network and a nonzero status.
		factory.userManager().login(activity, "data");
		GameHost.answerDialog(BUTTON_NEGATIVE, null);
		login("");
		XmwUserManager users = (XmwUserManager) factory.userManager();
		new LoginCallback(users).onFinished(0, "not json");
		new LoginResponseListener(users).response(false, null, "unreachable");
		new LoginResponseListener(users).response(true, reply(1, "u1", "alice", "t1"), null);
		// Five failure paths run but only four calls are expected, so the test also pins that one
		// of them reports nothing. "data" in the strings is the object given to login, and
		// "cancel" is the message the Cancel button sends.
		assertEquals(4, host.calls.size());
		assertEquals("onLoginFailed(fail, cancel)", host.calls.get(0));
		assertTrue(host.calls.get(1), host.calls.get(1).startsWith("onLoginFailed(org.json.JSONException"));
		assertEquals("onLoginFailed(fail, data)", host.calls.get(2));
		assertEquals("onLoginFailed(fail, data)", host.calls.get(3));
	}

	@Test
	public void logoutReachesListener() {
		// The data given to logout reaches onLogout unchanged.
		factory.userManager().logout(activity, "bye");
		assertEquals(List.of("onLogout(bye)"), host.calls);
	}

	@Test
	public void payAndChargeOrderThenBill() {
		login("alice");
		host.calls.clear();
		PayInfo info = new PayInfo();
		info.itemName = "60 gems";
		info.callbackInfo = "role-1";
		info.unitPrice = 600;
		info.defaultCount = 2;
		info.payCallback = host;

		factory.charger().pay(activity, info);
		com.calribex.model.PayInfo billed = XmwMatrix.lastPayInfo;
		// 600 fen × 2 = 1200 fen = 12 yuan.
		assertEquals("12", billed.getAmount());
		assertEquals("60 gems", billed.getApp_subject());
		assertEquals("role-1", billed.getApp_description());
		assertEquals(XmwUserManager.userId, billed.getApp_user_id());
		// The billing stub answers unpaid by default, so the order number comes first and then
		// onFailed with the purchase serial.
		assertEquals(List.of("onOderNo(" + billed.getApp_order_id() + ")", "onFailed(" + billed.getPurchase_serial() + ")"), host.calls);

		// The paid flag is static, so finally resets it and later tests still see unpaid.
		XmwMatrix.setPaid(true);
		try {
			factory.charger().charge(activity, info);
		} finally {
			XmwMatrix.setPaid(false);
		}
		// charge also adds two calls, the order number at index 2 and then onSuccess at index 3,
		// and bills a new PayInfo object.
		assertTrue(info.isCharge);
		assertNotEquals(billed, XmwMatrix.lastPayInfo);
		assertEquals("onSuccess(" + XmwMatrix.lastPayInfo.getPurchase_serial() + ")", host.calls.get(3));

		((DoAfter) factory.charger()).afterFailed("declined", null);
		assertEquals("onFailed(declined)", host.calls.get(4));

		// A network error is passed through as its message, while status 1 gives "fail".
		PayResponseListener order = new PayResponseListener((XmwCharger) factory.charger(), 12, info, activity);
		order.response(false, null, "unreachable");
		order.response(true, reply(1, "XO1", "SF1", XmwUserManager.userId), null);
		assertEquals(List.of("onFailed(unreachable)", "onFailed(fail)"), host.calls.subList(5, host.calls.size()));
	}

	@Test
	public void exitDialogButtons() {
		// Each pass opens a new dialog and answers the latest one: Exit, Switch account, then
		// Cancel.
		for (int button : new int[] { BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE }) {
			factory.exiter().exit(activity, host);
			GameHost.answerDialog(button, null);
		}
		assertEquals(List.of("onSDKExit(true)", "onLogout(swicthAccount)", "onSDKExit(false)"), host.calls);
	}
}

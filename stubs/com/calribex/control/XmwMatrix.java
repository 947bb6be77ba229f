// Stand-in for the account and payment SDK (a sign-in and billing service, not rebuilt): plain dialogs, unpaid by default.
package com.calribex.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.calribex.calribex.FloatingWindowService_bf;
import com.calribex.data.XmwTimeData;
import com.calribex.inface.XmwIDispatcherCallback;
import com.calribex.model.PayInfo;
import com.calribex.util.AppUtilConstants;

import org.json.JSONObject;

public final class XmwMatrix {

	private static Context context;
	private static String token;
	private static boolean paid;
	/** The last order handed to invokePay. */
	public static PayInfo lastPayInfo;

	public static void initxmw(Activity activity, String sdkKey, XmwIDispatcherCallback callback) {
		context = activity.getApplicationContext();
		XmwTimeData.getInstance().PackageName = activity.getPackageName();
		XmwTimeData.getInstance().OAppId = sdkKey;
		callback.onFinished(0, null);
	}

	public static void invokeLogin(Activity activity, final XmwIDispatcherCallback callback, boolean landscape) {
		final EditText account = new EditText(activity);
		account.setHint("account");
		new AlertDialog.Builder(activity).setTitle("Login").setView(account).setCancelable(false)
				.setPositiveButton("OK", (dialog, which) -> {
					String name = account.getText().toString().trim();
					if (name.length() > 0) {
						XmwTimeData.getInstance().account = name;
						FloatingWindowService_bf.islogin = true;
					}
					callback.onFinished(0, "{\"authorization_code\":" + JSONObject.quote(name) + "}");
				})
				.setNegativeButton("Cancel", (dialog, which) -> callback.onFinished(99, "cancel"))
				.show();
	}

	public static void logoutXMW(Activity activity, XmwIDispatcherCallback callback) {
		XmwTimeData.getInstance().account = null;
		token = null;
		if (AppUtilConstants.floatServiceHandler != null)
			AppUtilConstants.floatServiceHandler.sendEmptyMessage(11);
		callback.onFinished(0, null);
	}

	public static void exitAndChangeXMW(Activity activity, final XmwIDispatcherCallback callback) {
		new AlertDialog.Builder(activity).setTitle("Exit").setCancelable(false)
				.setPositiveButton("Exit", (dialog, which) -> callback.onFinished(0, null))
				.setNeutralButton("Switch account", (dialog, which) -> callback.onFinished(1, null))
				.setNegativeButton("Cancel", (dialog, which) -> callback.onFinished(2, null))
				.show();
	}

	/** Answers unpaid (99) unless a test's own call to setPaid(true) came first. */
	public static void invokePay(Context context, XmwIDispatcherCallback callback, PayInfo info) {
		lastPayInfo = info;
		callback.onFinished(paid ? 0 : 99, info.getPurchase_serial());
	}

	public static void setPaid(boolean paid) {
		XmwMatrix.paid = paid;
	}

	public static void xmw_settoken(Context context, String token) {
		XmwMatrix.token = token;
	}

	public static void showXMWFloating() {
		FloatingWindowService_bf.showFloating();
		context.startService(new Intent(context, FloatingWindowService_bf.class));
	}

	public static void dismissXMWFloating() {
		FloatingWindowService_bf.dismissFloating();
	}
}

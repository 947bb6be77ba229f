/*
 * Relays a logout result. Status 0 passes the data given to XmwUserManager.logout back through
 * onLogout to the user listener; any other status is only logged.
 */
package com.belsanex.cn.ganga.xmw.stub;

import android.util.Log;

import com.calribex.inface.XmwIDispatcherCallback;

final class LogoutCallback implements XmwIDispatcherCallback {

	private final Object callbackData;
	private XmwUserManager userManager;

	LogoutCallback(final XmwUserManager userManager, final Object data) {
		this.userManager = userManager;
		callbackData = data;
	}

	@Override
	public final void onFinished(int statusCode, String data) {
		if (statusCode == 0) {
			userManager.onLogout(callbackData);
		} else
			Log.i("", "logout_failed");

	}

}

/*
 * Turns the login dialog result into either a failure report or a token request.
 */
package com.belsanex.cn.ganga.xmw.stub;

import android.util.Log;

import com.calribex.inface.XmwIDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback implements XmwIDispatcherCallback {

	private XmwUserManager userManager;

	LoginCallback(final XmwUserManager userManager) {
		this.userManager = userManager;
	}

	@Override
	public final void onFinished(int code, String data) { // 获取授权结果

		// Code 99 reports cancel. Any other code parses data as JSON and passes a non-empty
		// authorization_code on to requestAccessToken.
		if (code == 99) {
			
			userManager.onLoginFailed("fail", "cancel");
			Log.e("", "cancel");
		} else {
			try {
				JSONObject jsonObject = new JSONObject(data);
				String at = jsonObject.optString("authorization_code", "");
				// A missing or empty code ends the flow with no callback at all.
				if (!"".equalsIgnoreCase(at)) {
					userManager.requestAccessToken(at);// 将授权码等信息传递给服务器
				}
			} catch (JSONException e) {
				// Data that cannot be parsed reports the exception text as the error, with null as
				// the data.
				userManager.onLoginFailed(e.toString(), null);
				e.printStackTrace();
			}
		}

	}

}

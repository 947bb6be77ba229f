/*
 * Runs the login flow. login opens the login UI, LoginCallback exchanges the returned code through
 * requestAccessToken, and LoginResponseListener reports back through this class to the caller's
 * listener. The listener, user id and token are static, so every instance shares them, and
 * ExitCallback and XmwCharger read them. login must run before requestAccessToken, because it
 * stores the context and data used by the request and its reply.
 */
package com.belsanex.cn.ganga.xmw.stub;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.base.ComReq;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.xmw.config.XmwConfig;
import com.calribex.control.XmwMatrix;
import com.calribex.inface.XmwIDispatcherCallback;

public final class XmwUserManager implements IUserManager, SFOnlineLoginListener {

	public static SFOnlineLoginListener listener;
	private XmwIDispatcherCallback loginCallback = new LoginCallback(this);
	Context context;
	protected static String userId;
	protected static String token;
	Object userData;

	public final void requestAccessToken(final String code) {
		IPW writer = new IPW();
		writer.writeUTF8WithLength(code, 2);
		writer.writeUTF8WithLength(XmwConfig.getInstance().appId, 2);
		// The fields go in the order code, appId, the literal grant name, appKey, each with length
		// argument 2.
		writer.writeUTF8WithLength("authorization_code", 2);
		writer.writeUTF8WithLength(XmwConfig.getInstance().appKey, 2);
		ComReq cr = new ComReq();
		cr.request(context, writer, 39, 40, new LoginResponseListener(this));
	}

	@Override
	public final void login(final Activity activity, final Object data) {
		userData = data;
		context = activity;
		// The login is landscape unless loginMode is exactly 1, so the default 0 and any other
		// value give landscape.
		boolean landscape = XmwConfig.getInstance().loginMode != 1;
		XmwMatrix.invokeLogin(activity, loginCallback, landscape);
		// The floating button stays hidden during login, and LoginResponseListener shows it again
		// on success.
		XmwMatrix.dismissXMWFloating();
	}

	@Override
	public final void logout(final Activity activity, final Object data) {
		XmwMatrix.logoutXMW(activity, new LogoutCallback(this, data));

	}

	@Override
	public final void setUserListener(Activity activity, SFOnlineLoginListener listener) {
		XmwUserManager.listener = listener;
	}

	/**
	 * These three forwarders drop the event when no listener has been set.
	 */
	@Override
	public final void onLogout(Object data) {
		if (listener != null)
			listener.onLogout(data);
	}

	@Override
	public final void onLoginSuccess(SFOnlineUser user, Object data) {
		if (listener != null)
			listener.onLoginSuccess(user, data);
	}

	@Override
	public final void onLoginFailed(String errno, Object data) {
		if (listener != null)
			listener.onLoginFailed(errno, data);
	}

}

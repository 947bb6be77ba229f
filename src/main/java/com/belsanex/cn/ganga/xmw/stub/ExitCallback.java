/*
 * Maps the exit result code onto the caller's exit listener. Code 0 calls onSDKExit(true), and
 * every code other than 0 and 1 calls onSDKExit(false).
 */
package com.belsanex.cn.ganga.xmw.stub;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.calribex.inface.XmwIDispatcherCallback;

final class ExitCallback implements XmwIDispatcherCallback {

	private final SFOnlineExitListener listener;

	ExitCallback(final XmwExiter exiter, final SFOnlineExitListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onFinished(int statusCode, String data) {
		switch (statusCode) {
		case 0:
			listener.onSDKExit(true);
			
			break;

		// Code 1 never calls the exit listener; it only forwards a logout to
		// XmwUserManager.listener, and nothing happens if that listener is unset.
		case 1: // 切换账号
			if (XmwUserManager.listener != null)
				XmwUserManager.listener.onLogout("swicthAccount");
			break;
		case 2:
		case 3:
		case 4:
		default:
			listener.onSDKExit(false);
			break;

		}

	}
}

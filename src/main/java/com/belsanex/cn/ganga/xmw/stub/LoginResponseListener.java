/*
 * Decodes the server reply to XmwUserManager.requestAccessToken: a status byte, then user id, name
 * and token strings. Status 0 builds the user, notifies the listener, gives the token to XmwMatrix
 * and shows the floating button. Any other status, or a failed request, reports login failure with
 * the caller's data.
 */
package com.belsanex.cn.ganga.xmw.stub;

import android.util.Log;

import com.belsanex.cn.ganga.base.IHttpListener;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.calribex.control.XmwMatrix;

final class LoginResponseListener implements IHttpListener {

	private XmwUserManager userManager;

	LoginResponseListener(final XmwUserManager userManager) {
		this.userManager = userManager;
	}

	@Override
	public final void response(final boolean success, final IPR reader, final String errMsg) {
		Log.e("", "xmw login response result= " + success);
		if (success) {
			int status = reader.readU8(); // 表示请求结果 SUC=0
			// userId and token are written to the shared static fields before the status is
			// checked, so a non-zero status still overwrites them. XmwCharger reads both fields
			// for its pay requests.
			XmwUserManager.userId = reader.readUTF8AsStringWithLength(2);
			String name = reader.readUTF8AsStringWithLength(2);
			XmwUserManager.token = reader.readUTF8AsStringWithLength(2);

			switch (status) {
			case 0x0:
				SFOnlineUser user = ISFOnlineUserHoloder.createUser(userManager.context, XmwUserManager.userId, name, XmwUserManager.token);
				userManager.onLoginSuccess(user, userManager.userData);
				XmwMatrix.xmw_settoken(userManager.context, XmwUserManager.token); //设置Token
				XmwMatrix.showXMWFloating(); // 显示悬浮球
				break;
			case 0x1:
			case 0x2:
			case 0x3:
			case 0x4:
			default:
				userManager.onLoginFailed("fail", userManager.userData);
				break;

			}
		} else {
			userManager.onLoginFailed("fail", userManager.userData);
		}

	}

}

/*
 * Starts the exit flow, wrapping the caller's exit listener in an ExitCallback that maps the
 * result code onto it.
 */
package com.belsanex.cn.ganga.xmw.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.calribex.control.XmwMatrix;

public final class XmwExiter implements IExiter {

	@Override
	public final void exit(final Activity activity, final SFOnlineExitListener listener) {
		XmwMatrix.exitAndChangeXMW(activity, new ExitCallback(this, listener));
	}

}

/*
 * Receives the result of the init started in XmwActivityStub.onCreate. It only logs code 0 and
 * ignores every other code.
 */
package com.belsanex.cn.ganga.xmw.stub;

import android.util.Log;

import com.calribex.inface.XmwIDispatcherCallback;

final class InitCallback implements XmwIDispatcherCallback {

	InitCallback(final XmwActivityStub activityStub) {
	}

	@Override
	public final void onFinished(int statusCode, String data) {
		if(statusCode == 0)
		    Log.i("", "init success");

	}
}

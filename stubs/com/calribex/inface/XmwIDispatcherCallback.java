// Stand-in for the account and payment SDK: the callback of its calls.
package com.calribex.inface;

public interface XmwIDispatcherCallback {

	void onFinished(int statusCode, String data);
}

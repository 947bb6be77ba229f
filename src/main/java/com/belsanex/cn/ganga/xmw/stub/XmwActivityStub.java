/*
 * Implements the activity lifecycle hooks for this adapter. Only onCreate does any work: it starts
 * initialization with the sdkKey from XmwConfig and an InitCallback that logs success. All other
 * hooks are empty.
 */
package com.belsanex.cn.ganga.xmw.stub;

import android.app.Activity;
import android.content.Intent;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.xmw.config.XmwConfig;
import com.calribex.control.XmwMatrix;

public final class XmwActivityStub implements IActivityStub {

	@Override
	public final void applicationDestroy(final Activity activity) {
	}

	@Override
	public final void applicationInit(final Activity activity) {
	}

	@Override
	public final void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
	}

	@Override
	public final void onCreate(final Activity activity) {
		// If XmwConfig could not read sdkKey, null is passed here.
		XmwMatrix.initxmw(activity,XmwConfig.getInstance().sdkKey,new InitCallback(this));
	}

	@Override
	public final void onDestroy(final Activity activity) {
	}

	@Override
	public final void onNewIntent(final Intent intent) {
	}

	@Override
	public final void onPause(final Activity activity) {
	}

	@Override
	public final void onRestart(final Activity activity) {
	}

	@Override
	public final void onResume(final Activity activity) {
	}

	@Override
	public final void onStop(final Activity activity) {
	}

	
}

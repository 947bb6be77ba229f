// Stand-in for the aggregator SDK (host program): its log, written to android.util.Log.
package com.belsanex.cn.ganga.base;

import android.util.Log;

public final class ILog {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}

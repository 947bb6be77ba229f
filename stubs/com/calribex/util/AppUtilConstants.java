// Stand-in for the account and payment SDK: where the floating button's service leaves its handler.
package com.calribex.util;

import android.os.Handler;

public final class AppUtilConstants {

	public static Handler floatServiceHandler;
}

// Stand-in for the aggregator SDK (host program): makes the user handed to the game on login.
package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class ISFOnlineUserHoloder {

	public static SFOnlineUser createUser(Context context, String id, String name, String token) {
		return new SFOnlineUser(id, name, token);
	}
}

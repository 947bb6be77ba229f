// Stand-in for the account and payment SDK: a device id, a random UUID kept in SharedPreferences.
package com.calribex.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUuidFactory {

	private static final String KEY = "device_id";
	private final SharedPreferences prefs;

	public DeviceUuidFactory(Context context) {
		prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
	}

	public UUID getDeviceUuid() {
		String id = prefs.getString(KEY, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString(KEY, id).apply();
		}
		return UUID.fromString(id);
	}
}

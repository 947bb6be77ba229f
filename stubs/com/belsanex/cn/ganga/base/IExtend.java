// Stand-in for the aggregator SDK (host program): the adapter's extra data part.
package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface IExtend {

	void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId, String zoneName);

	void setData(Context context, String key, Object value);
}

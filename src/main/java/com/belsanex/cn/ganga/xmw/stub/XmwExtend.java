/*
 * Accepts role data and key/value data from the caller but ignores both, since the two methods are
 * empty.
 */
package com.belsanex.cn.ganga.xmw.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IExtend;

public final class XmwExtend implements IExtend {

	@Override
	public final void setRoleData(Context context, final String roleId, final String roleName, final String roleLevel, final String zoneId, final String zoneName) {

	}

	@Override
	public final void setData(Context context, final String key, final Object value) {

	}


}

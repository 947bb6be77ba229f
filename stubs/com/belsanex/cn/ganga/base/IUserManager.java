// Stand-in for the aggregator SDK (host program): the adapter's account part.
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

public interface IUserManager {

	void login(Activity activity, Object data);

	void logout(Activity activity, Object data);

	void setUserListener(Activity activity, SFOnlineLoginListener listener);
}

// Stand-in for the aggregator SDK (host program): the game's login listener.
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {

	void onLogout(Object data);

	void onLoginSuccess(SFOnlineUser user, Object data);

	void onLoginFailed(String errno, Object data);
}

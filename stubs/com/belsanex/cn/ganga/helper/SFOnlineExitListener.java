// Stand-in for the aggregator SDK (host program): the game's exit listener.
package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {

	void onSDKExit(boolean exit);
}

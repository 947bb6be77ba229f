// Stand-in for the aggregator SDK (host program): the game's payment listener.
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {

	void onSuccess(String data);

	void onFailed(String data);

	void onOderNo(String orderNo);
}

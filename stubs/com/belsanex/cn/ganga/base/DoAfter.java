// Stand-in for the aggregator SDK (host program): what follows an order request.
package com.belsanex.cn.ganga.base;

public interface DoAfter {

	void afterFailed(String result, Exception ex);

	void afterSuccess(SFOrder order);
}

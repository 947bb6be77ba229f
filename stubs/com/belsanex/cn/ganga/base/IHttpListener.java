// Stand-in for the aggregator SDK (host program): the answer of a ComReq request.
package com.belsanex.cn.ganga.base;

public interface IHttpListener {

	void response(boolean success, IPR reader, String errMsg);
}

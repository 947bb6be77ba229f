// Stand-in for the aggregator SDK (host program): what the game asks to pay.
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public class PayInfo {

	public String itemName;
	public String callbackInfo;
	public String callbackUrl;
	/** 单价，单位：分 */
	public int unitPrice;
	public int defaultCount;
	public boolean isCharge;
	public SFOnlinePayResultListener payCallback;
}

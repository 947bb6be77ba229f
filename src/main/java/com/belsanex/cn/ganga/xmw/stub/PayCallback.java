/*
 * Reports the payment result to the callback of the charger's current PayInfo. Code 99 is a
 * failure, 0 is a success, 1 is only logged as still processing, and other codes are ignored.
 */
package com.belsanex.cn.ganga.xmw.stub;

import android.util.Log;

import com.calribex.inface.XmwIDispatcherCallback;

final class PayCallback implements XmwIDispatcherCallback {

	private XmwCharger charger;

	PayCallback(final XmwCharger charger) {
		this.charger = charger;
	}

	@Override
	public final void onFinished(int statusCode, String data) {
		
		if (statusCode == 99) {
			// payInfo is read when the result arrives, so it is the one from the latest pay or
			// charge call.
			if (charger.payInfo.payCallback != null)
				charger.payInfo.payCallback.onFailed(data);
		} else if (statusCode == 1) {
			Log.e("", "支付正在处理，充值卡重置可能比较慢 支付完成后会向服务器返回充值结果");
		} else if (statusCode == 0) {
			charger.payInfo.payCallback.onSuccess(data);
		}
	}
}

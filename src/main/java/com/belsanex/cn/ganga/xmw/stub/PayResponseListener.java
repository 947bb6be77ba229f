/*
 * Handles the server reply to XmwCharger's order request: a status byte, then order id, app order
 * id and app user id strings. On status 0 it reports the app order id, fills an XmwPayInfo, and
 * starts payment with the charger's shared PayCallback. Any other status reports failure.
 */
package com.belsanex.cn.ganga.xmw.stub;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IHttpListener;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.PayInfo;
import com.calribex.control.XmwMatrix;

final class PayResponseListener implements IHttpListener {

	private XmwCharger charger;
	private final Context context;
	private final int amount;
	private final PayInfo payInfo;

	PayResponseListener(final XmwCharger charger, final int amount,final PayInfo payInfo, final Context context) {
		this.charger = charger;
		this.amount = amount;
		this.payInfo = payInfo;
		this.context = context;
	}

	@Override
	public final void response(final boolean success, final IPR reader, final String errMsg) {
		Log.e("", "xmw pay response result= " + success);
		if (success) {
			int status = reader.readU8();
			String order_id = reader.readUTF8AsStringWithLength(2);
			String app_order_id = reader.readUTF8AsStringWithLength(2);
			String app_user_id = reader.readUTF8AsStringWithLength(2);
			
				switch (status) {
				case 0:
					
						// The caller gets its order number before payment starts. The server's
						// order_id becomes the purchase serial.
						payInfo.payCallback.onOderNo(app_order_id);
						XmwPayInfo pay_info = new XmwPayInfo();
						pay_info.setPurchase_serial(order_id);
						// amount is the whole-number value computed in requestPayOrder, sent here
						// as decimal text.
						pay_info.setAmount(String.valueOf(amount));
						pay_info.setApp_subject(payInfo.itemName);// 购买物品名
						pay_info.setApp_description(payInfo.callbackInfo);
						pay_info.setApp_order_id(app_order_id);
						pay_info.setApp_user_id(app_user_id);

						XmwMatrix.invokePay(context, charger.dispatcherCallback, pay_info);

					break;

				default:
					if (payInfo.payCallback != null)
						payInfo.payCallback.onFailed("fail");
					break;
				}

		} else if (payInfo.payCallback != null) {
			// A failed request passes on the transport error message, while a non-zero status
			// passes only "fail".
			payInfo.payCallback.onFailed(errMsg);
		}

	}

}

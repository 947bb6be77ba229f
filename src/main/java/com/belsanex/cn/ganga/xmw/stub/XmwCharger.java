/*
 * Turns a pay or charge request into a server order request, whose reply PayResponseListener uses
 * to start payment. pay and charge differ only in the isCharge flag. Both store the context and
 * PayInfo in fields that afterSuccess, afterFailed and PayCallback read later, so each new request
 * replaces the previous one's state. The token and user id come from the last login reply, so
 * login must finish first.
 */
package com.belsanex.cn.ganga.xmw.stub;

import android.annotation.SuppressLint;
import android.content.Context;

import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.ComReq;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.ILog;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.xmw.config.XmwConfig;
import com.calribex.inface.XmwIDispatcherCallback;

import java.math.BigDecimal;

public final class XmwCharger extends Charger implements DoAfter {

	PayInfo payInfo;
	private Context context;
	/**
	 * One PayCallback per charger, reused for every payment this charger starts.
	 */
	public XmwIDispatcherCallback dispatcherCallback = new PayCallback(this);

	@Override
	public final void pay(final Context context, final PayInfo info) {
		this.context = context;
		info.isCharge = false;
		payInfo = info;
		requestPayOrder(context, info);
	}

	@Override
	public final void charge(final Context context, final PayInfo info) {
		this.context = context;
		info.isCharge = true;
		payInfo = info;
		ILog.e("CHARGE", " payInfo "+info);
		requestPayOrder( context,  info);
	}

	@Override
	public final void afterFailed(final String result, final Exception ex) {
		if (payInfo.payCallback != null)
			payInfo.payCallback.onFailed(result);
	}

	@Override
	public final void afterSuccess(final SFOrder sf_order) {
		// Both branches do the same thing: request an order again with the stored context and
		// PayInfo.
		if (payInfo.isCharge) {
			startPayment();//充值			
		} else {
			startPayment();//支付	
		}
	}

	@SuppressLint("DefaultLocale")
	private void startPayment() {
		requestPayOrder(context, payInfo);//请求服务器获取订单号
	}
	
	private void requestPayOrder(final Context context, final PayInfo info) {
		IPW writer = new IPW();
		String token = XmwUserManager.token;
		String uid = XmwUserManager.userId;
		// The unit price is wrapped by SFMoney.createFromRMBFen, multiplied by defaultCount and
		// converted with valueOfRMBYuan. intValue then keeps only the integer part, so a value of
		// 12.5 is sent as 12.
		int amount = SFMoney.createFromRMBFen(new BigDecimal(info.unitPrice)).multiply(new BigDecimal(info.defaultCount)).valueOfRMBYuan().intValue();
		String channelId =XmwConfig.getInstance().channelId;


		// The field order and the length argument 2 must match what the server reads, and the
		// amount goes last as decimal text.
		writer.writeUTF8WithLength(info.callbackUrl, 2);
		writer.writeUTF8WithLength(info.callbackInfo, 2);
		writer.writeUTF8WithLength(token, 2);//用户token
		writer.writeUTF8WithLength(XmwConfig.getInstance().appId, 2);
		writer.writeUTF8WithLength(XmwConfig.getInstance().appKey, 2);

		writer.writeUTF8WithLength(uid, 2);
		writer.writeUTF8WithLength(channelId, 2);

		writer.writeUTF8WithLength(String.valueOf(amount), 2);
		
		
		ComReq cr = new ComReq();
		// The same amount goes to PayResponseListener, so the payment uses the value that was sent
		// to the server.
		cr.request(context, writer, 41, 48, new PayResponseListener(this, amount, info, context));
	}

}

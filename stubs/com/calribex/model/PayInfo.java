// Stand-in for the account and payment SDK: the order handed to XmwMatrix.invokePay.
package com.calribex.model;

public class PayInfo {

	private String purchase_serial;
	private String amount;
	private String app_subject;
	private String app_description;
	private String app_order_id;
	private String app_user_id;

	public String getPurchase_serial() {
		return purchase_serial;
	}

	public void setPurchase_serial(String purchase_serial) {
		this.purchase_serial = purchase_serial;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getApp_subject() {
		return app_subject;
	}

	public void setApp_subject(String app_subject) {
		this.app_subject = app_subject;
	}

	public String getApp_description() {
		return app_description;
	}

	public void setApp_description(String app_description) {
		this.app_description = app_description;
	}

	public String getApp_order_id() {
		return app_order_id;
	}

	public void setApp_order_id(String app_order_id) {
		this.app_order_id = app_order_id;
	}

	public String getApp_user_id() {
		return app_user_id;
	}

	public void setApp_user_id(String app_user_id) {
		this.app_user_id = app_user_id;
	}
}

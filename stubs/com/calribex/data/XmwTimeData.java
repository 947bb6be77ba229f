// Stand-in for the account and payment SDK: its session data.
package com.calribex.data;

public final class XmwTimeData {

	private static XmwTimeData instance;

	/** The SDK's server; the system property xmw.ahost points it elsewhere. */
	public String ahost = System.getProperty("xmw.ahost", "http://127.0.0.1:8080");
	public String account;
	public String OAppId;
	public String PackageName;
	public String ActivityClassName;
	/** 未读消息数 */
	public int hints;

	public static synchronized XmwTimeData getInstance() {
		if (instance == null) {
			instance = new XmwTimeData();
		}
		return instance;
	}
}

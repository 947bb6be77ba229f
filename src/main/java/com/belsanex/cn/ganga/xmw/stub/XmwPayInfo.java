/*
 * Adds nothing to its parent; PayResponseListener fills it through the inherited setters.
 */
package com.belsanex.cn.ganga.xmw.stub;

import com.calribex.model.PayInfo;

public final class XmwPayInfo extends PayInfo {
}

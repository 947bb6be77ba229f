// Stand-in for the aggregator SDK (host program): the adapter's payment part.
package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface ICharger {

	void pay(Context context, PayInfo info);

	void charge(Context context, PayInfo info);
}

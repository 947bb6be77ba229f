// Stand-in for the aggregator SDK (host program): the folder its resources are read from.
package com.belsanex.cn.ganga.base;

public final class IR {

	public static String Base() {
		return "/";
	}
}

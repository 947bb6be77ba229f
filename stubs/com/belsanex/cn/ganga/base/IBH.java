// Stand-in for the aggregator SDK (host program): the hidden configuration is not decoded here.
package com.belsanex.cn.ganga.base;

public final class IBH {

	public static byte[] decodeXorVB1(byte[] data, int key) {
		throw new UnsupportedOperationException("the hidden configuration is not decoded");
	}
}

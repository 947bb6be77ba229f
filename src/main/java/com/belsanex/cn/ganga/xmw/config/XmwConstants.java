/*
 * Holds byte arrays that XmwConfig turns into the suffix of its resource path.
 */
package com.belsanex.cn.ganga.xmw.config;

public final class XmwConstants {

	/**
	 * 默认配置文件后缀
	 */
	public final static byte[] configSuffix = new byte[] {},
					spare = new byte[] {};

}

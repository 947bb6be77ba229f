/*
 * Loads the adapter settings from a bundled resource once and keeps them in one shared instance.
 * getInstance reads the resource bytes through readConfigFile and passes them through
 * IBH.decodeXorVB1. It then checks a leading 32-bit marker and reads four length-prefixed strings
 * and one 32-bit int in a fixed order.
 */
package com.belsanex.cn.ganga.xmw.config;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;

public class XmwConfig {

	public String appId = "";
	public String appKey = "";
	public String sdkKey;
	public String channelId;
	public int loginMode = 0;
	
	private static XmwConfig instance = null;

	/**
	 * The first call creates and caches the instance before it tries to load anything, so a failed
	 * load is never retried, and every later call returns the cached object.
	 */
	public static XmwConfig getInstance(){
		if(instance == null){
			instance = new XmwConfig();
		}else{
			return instance;
		}
		
		try{
			instance = new XmwConfig();
			byte[] data = IBH.decodeXorVB1(readConfigFile().toByteArray(), 7);
			IPR reader = new IPR(data);
			if(reader.readI32() != 0x89090901){
				throw new Exception();
			}
			instance.appId = reader.readUTF8AsStringWithLength(2);
			instance.appKey = reader.readUTF8AsStringWithLength(2);
			instance.sdkKey = reader.readUTF8AsStringWithLength(2);
			instance.channelId = reader.readUTF8AsStringWithLength(2);
			instance.loginMode = reader.readI32();
		}catch(Throwable ex){
			// Any failure, including a null IPW from readConfigFile or a wrong marker, only prints
			// a trace. Fields read before the failure keep their values, and the rest keep their
			// initial values.
			new Exception("don't find the necessary configuration file").printStackTrace();
		}
		
		return instance;
	}

	/**
	 * Copies the whole resource into an IPW. It returns null if the resource cannot be opened or
	 * read, and it closes the stream whenever one was opened.
	 */
	private static IPW readConfigFile() {
		InputStream is = null;
		IPW writer = null;
		try {
			is = XmwConfig.class.getResourceAsStream(IR.Base() + new String(XmwConstants.configSuffix));
			writer = new IPW();
			byte[] bs = new byte[1024];
			int t;
			while ((t = is.read(bs, 0, bs.length)) >= 0)
				writer.write(bs, 0, t);
			return writer;
		} catch (Throwable ex) {
			return null;
		} finally {
			if(is != null){
				try{
					is.close();
				}catch(Throwable ex){}
			}
		}
	}
}

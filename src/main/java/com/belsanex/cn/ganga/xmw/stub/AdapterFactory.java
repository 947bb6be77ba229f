/*
 * Hands out this adapter's platform implementations. Each one is created lazily on first request
 * and cached in a field, so later calls on the same factory return that same object.
 */
package com.belsanex.cn.ganga.xmw.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory implements IAdapterFactory {
	
	/**
	 * Each field stays null until its getter first runs, and the getter then fills it for good.
	 */
	private XmwCharger chargerImpl;
	private XmwActivityStub activityStubImpl;
	private XmwExiter exiterImpl;
	private XmwUserManager userManagerImpl;
	private XmwExtend extend;

	@Override
	public ICharger charger() {
		if(chargerImpl == null){
			chargerImpl = new XmwCharger();
		}
		return chargerImpl;
	}

	@Override
	public IActivityStub activityStub() {
		if(activityStubImpl == null){
			activityStubImpl = new XmwActivityStub();
		}
		return activityStubImpl;
	}

	@Override
	public IExiter exiter() {
		if(exiterImpl==null){
			exiterImpl = new XmwExiter();
		}
		return exiterImpl;
	}

	@Override
	public IUserManager userManager() {
		if(userManagerImpl == null){
			userManagerImpl = new XmwUserManager();
		}
		return userManagerImpl;
	}

	@Override
	public IExtend extend() {
		if(extend==null){
			extend = new XmwExtend();
		}
		return extend;
	}
}

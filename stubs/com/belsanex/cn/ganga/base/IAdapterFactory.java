// Stand-in for the aggregator SDK (host program): the factory it loads a channel adapter through.
package com.belsanex.cn.ganga.base;

public interface IAdapterFactory {

	ICharger charger();

	IActivityStub activityStub();

	IExiter exiter();

	IUserManager userManager();

	IExtend extend();
}

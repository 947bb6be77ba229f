// Stand-in for the aggregator SDK (host program): the base class of an adapter's payment part.
package com.belsanex.cn.ganga.base;

public abstract class Charger implements ICharger {
}

// Stand-in for the aggregator SDK (host program): an order it hands to DoAfter.afterSuccess.
package com.belsanex.cn.ganga.base;

public class SFOrder {
}

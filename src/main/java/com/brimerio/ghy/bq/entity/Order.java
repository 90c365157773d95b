package com.brimerio.ghy.bq.entity;

/**
 * An order as the older list rows show it: the descriptions that PushOrder builds.
 */
public interface Order {
	String getDes();

	String getWeightDes();

	String getTransnameDes();

	String getTransnameDesWithStatus();

	boolean isBidPrice();
}

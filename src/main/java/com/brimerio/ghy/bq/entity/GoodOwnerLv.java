package com.brimerio.ghy.bq.entity;

import java.io.Serializable;

/**
 * A shipper's reputation on an order: name and rating.
 */
public class GoodOwnerLv extends BaseEntity implements Serializable {

	private String shipperName;
	private float rate;

	public String getShipperName() {
		return shipperName;
	}

	public void setShipperName(String shipperName) {
		this.shipperName = shipperName;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}
}

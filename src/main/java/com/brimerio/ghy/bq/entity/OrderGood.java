package com.brimerio.ghy.bq.entity;

import java.io.Serializable;

/**
 * One kind of goods on an order: its description and amount.
 */
public class OrderGood extends BaseEntity implements Serializable {

	private String des;
	private float amt;

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public float getAmt() {
		return amt;
	}

	public void setAmt(float amt) {
		this.amt = amt;
	}
}

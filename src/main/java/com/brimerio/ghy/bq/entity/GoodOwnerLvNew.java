package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class GoodOwnerLvNew implements Serializable {

	private String amt;
	private java.util.Map<String, Float> kpis;
	private String rate;
	private String shipperName;

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public java.util.Map<String, Float> getKpis() {
		return kpis;
	}

	public void setKpis(java.util.Map<String, Float> kpis) {
		this.kpis = kpis;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getShipperName() {
		return shipperName;
	}

	public void setShipperName(String shipperName) {
		this.shipperName = shipperName;
	}
}

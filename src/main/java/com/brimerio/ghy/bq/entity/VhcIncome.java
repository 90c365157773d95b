package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class VhcIncome implements Serializable {

	private String allpaid;
	private String paid;
	private String unpaid;

	public String getAllpaid() {
		return allpaid;
	}

	public void setAllpaid(String allpaid) {
		this.allpaid = allpaid;
	}

	public String getPaid() {
		return paid;
	}

	public void setPaid(String paid) {
		this.paid = paid;
	}

	public String getUnpaid() {
		return unpaid;
	}

	public void setUnpaid(String unpaid) {
		this.unpaid = unpaid;
	}
}

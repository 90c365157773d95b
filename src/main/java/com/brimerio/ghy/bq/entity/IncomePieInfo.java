package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class IncomePieInfo implements Serializable {

	private int cashAmount;
	private String month;
	private int oilAmount;

	public int getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(int cashAmount) {
		this.cashAmount = cashAmount;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public int getOilAmount() {
		return oilAmount;
	}

	public void setOilAmount(int oilAmount) {
		this.oilAmount = oilAmount;
	}
}

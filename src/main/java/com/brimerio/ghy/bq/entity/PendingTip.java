package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class PendingTip implements Serializable {

	private String order;

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}

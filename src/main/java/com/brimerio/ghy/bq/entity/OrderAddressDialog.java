package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class OrderAddressDialog implements Serializable {

	private OrderAddress orderAddress;
	private String typeName;

	public OrderAddress getOrderAddress() {
		return orderAddress;
	}

	public void setOrderAddress(OrderAddress orderAddress) {
		this.orderAddress = orderAddress;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class FeedTypeInfo implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

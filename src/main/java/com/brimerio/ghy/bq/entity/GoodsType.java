package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsType implements Serializable {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class RegionInfo implements Serializable {

	private String city;
	private String id;
	private String province;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}

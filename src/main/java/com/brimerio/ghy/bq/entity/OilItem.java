package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class OilItem implements Serializable {

	private String address;
	private String dieseloil_price;
	private String distc;
	private String lat;
	private String lon;
	private String name;
	private String type;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDieseloil_price() {
		return dieseloil_price;
	}

	public void setDieseloil_price(String dieseloil_price) {
		this.dieseloil_price = dieseloil_price;
	}

	public String getDistc() {
		return distc;
	}

	public void setDistc(String distc) {
		this.distc = distc;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

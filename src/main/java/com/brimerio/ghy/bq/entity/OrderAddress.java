package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class OrderAddress implements Serializable {

	private String address;
	private String deli_time;
	private String linkman;
	private String region;
	private String tel;
	private int type;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDeli_time() {
		return deli_time;
	}

	public void setDeli_time(String deli_time) {
		this.deli_time = deli_time;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}

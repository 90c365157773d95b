package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class OrderCharge implements Serializable {

	private String aft;
	private String all;
	private String insurance;
	private String pre;

	public String getAft() {
		return aft;
	}

	public void setAft(String aft) {
		this.aft = aft;
	}

	public String getAll() {
		return all;
	}

	public void setAll(String all) {
		this.all = all;
	}

	public String getInsurance() {
		return insurance;
	}

	public void setInsurance(String insurance) {
		this.insurance = insurance;
	}

	public String getPre() {
		return pre;
	}

	public void setPre(String pre) {
		this.pre = pre;
	}
}

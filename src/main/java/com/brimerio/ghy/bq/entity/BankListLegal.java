package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class BankListLegal implements Serializable {

	private String legal_name;

	public String getLegal_name() {
		return legal_name;
	}

	public void setLegal_name(String legal_name) {
		this.legal_name = legal_name;
	}
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class BankOrderUnusual implements Serializable {

	private String num;

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}

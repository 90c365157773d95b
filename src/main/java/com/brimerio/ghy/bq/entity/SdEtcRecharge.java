package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class SdEtcRecharge implements Serializable {

	private String amount;
	private String createTime;
	private String id;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SdEtcRecharge implements Serializable {

	private BigDecimal amount;
	private String createTime;
	private String id;

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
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

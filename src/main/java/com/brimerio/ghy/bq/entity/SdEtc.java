/*
 * A serializable bean for one ETC card: id, card number, and consumed, recharged and current
 * amounts as BigDecimal. Nothing here links the three amounts, so the current balance is whatever
 * was set, not computed from the other two.
 */
package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * ETC 卡信息
 *
 */
public class SdEtc implements Serializable {

	/**
	 * The fixed value keeps serialized instances readable after compatible field changes; changing
	 * it makes older serialized data fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6039724504509416562L;
	/**
	 * id
	 */
	private int id;
	
	/**
	 * 消费金额
	 */
	private BigDecimal consumeAmount;
	
	/**
	 * 充值金额
	 */
	private BigDecimal rehcargeAmount;
	
	/**
	 * 当前余额
	 */
	private BigDecimal currentAmount;

	/**
	 * ETC卡编号
	 */
	private String no;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * May be null until set; BigDecimal avoids binary rounding in money values.
	 */
	public BigDecimal getConsumeAmount() {
		return consumeAmount;
	}

	public void setConsumeAmount(BigDecimal consumeAmount) {
		this.consumeAmount = consumeAmount;
	}

	public BigDecimal getRehcargeAmount() {
		return rehcargeAmount;
	}

	public void setRehcargeAmount(BigDecimal rehcargeAmount) {
		this.rehcargeAmount = rehcargeAmount;
	}

	public BigDecimal getCurrentAmount() {
		return currentAmount;
	}

	public void setCurrentAmount(BigDecimal currentAmount) {
		this.currentAmount = currentAmount;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

}

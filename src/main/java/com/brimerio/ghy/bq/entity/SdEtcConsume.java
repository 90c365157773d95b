/*
 * A serializable bean for one ETC transaction: start and end stations, time as text, the amount,
 * and the balance after it as BigDecimal. It declares no serialVersionUID, so the JVM derives one
 * from the class shape. Adding or changing members therefore changes that ID and stops older
 * serialized instances from deserializing.
 */
package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * ETC 交易明细信息
 *
 */
public class SdEtcConsume implements Serializable {

	/**
	 * id
	 */
	private int id;

	/**
	 * 起始站
	 */
	private String startAddress;
	
	/**
	 * 终点站
	 */
	private String endAddress;
	
	/**
	 * 消费时间
	 */
	private String consumptionTime;
	
	/**
	 * 金额
	 */
	private BigDecimal transMoney;
	
	/**
	 * 余额
	 */
	private BigDecimal balanceMoney;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Amount of this one transaction; nothing here checks it against the balance.
	 */
	public BigDecimal getTransMoney() {
		return transMoney;
	}

	public void setTransMoney(BigDecimal transMoney) {
		this.transMoney = transMoney;
	}

	public BigDecimal getBalanceMoney() {
		return balanceMoney;
	}

	public void setBalanceMoney(BigDecimal balanceMoney) {
		this.balanceMoney = balanceMoney;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	/**
	 * Kept as raw text; no date parsing or format check happens here.
	 */
	public String getConsumptionTime() {
		return consumptionTime;
	}

	public void setConsumptionTime(String consumptionTime) {
		this.consumptionTime = consumptionTime;
	}

	
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;

/**
 * The bank card an order is paid to.
 */
public class OrderBank extends BaseEntity implements Serializable {

	private String bank;
	private String card_no;
	private String card_user;

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public String getCard_user() {
		return card_user;
	}

	public void setCard_user(String card_user) {
		this.card_user = card_user;
	}
}

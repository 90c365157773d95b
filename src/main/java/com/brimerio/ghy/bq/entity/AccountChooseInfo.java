package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class AccountChooseInfo implements Serializable {

	private String bank;
	private String card_no;
	private String card_user;
	private String payee_id;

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

	public String getPayee_id() {
		return payee_id;
	}

	public void setPayee_id(String payee_id) {
		this.payee_id = payee_id;
	}
}

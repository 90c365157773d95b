package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class BankItemInfo implements Serializable {

	public BankItemInfo() {
	}

	public BankItemInfo(String ebank_id, String card_no, String card_user, String bankName, int status, int flag,
			String province, String city, String card_site) {
		this.ebank_id = ebank_id;
		this.card_no = card_no;
		this.card_user = card_user;
		this.bank = bankName;
		this.status = status;
		this.flag = flag;
		this.province = province;
		this.city = city;
		this.card_site = card_site;
	}


	private String bank;
	private String bank_icon;
	private String bank_id;
	private String card_no;
	private String card_site;
	private String card_user;
	private String city;
	private String ebank_id;
	private int flag;
	private String province;
	private int status;

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBank_icon() {
		return bank_icon;
	}

	public void setBank_icon(String bank_icon) {
		this.bank_icon = bank_icon;
	}

	public String getBank_id() {
		return bank_id;
	}

	public void setBank_id(String bank_id) {
		this.bank_id = bank_id;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public String getCard_site() {
		return card_site;
	}

	public void setCard_site(String card_site) {
		this.card_site = card_site;
	}

	public String getCard_user() {
		return card_user;
	}

	public void setCard_user(String card_user) {
		this.card_user = card_user;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getEbank_id() {
		return ebank_id;
	}

	public void setEbank_id(String ebank_id) {
		this.ebank_id = ebank_id;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}

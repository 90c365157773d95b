package com.brimerio.ghy.bq.bean;

import java.io.Serializable;
import java.util.List;

public class AccountChangeInfo implements Serializable {

	private String deal_time;
	private String from_city;
	private String id;
	private String new_bank;
	private String new_cardno;
	private String new_carduser;
	private String old_bank;
	private String old_cardno;
	private String old_carduser;
	private String ord_no;
	private String shipper_name;
	private String status_name;
	private String to_city;

	public String getDeal_time() {
		return deal_time;
	}

	public void setDeal_time(String deal_time) {
		this.deal_time = deal_time;
	}

	public String getFrom_city() {
		return from_city;
	}

	public void setFrom_city(String from_city) {
		this.from_city = from_city;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNew_bank() {
		return new_bank;
	}

	public void setNew_bank(String new_bank) {
		this.new_bank = new_bank;
	}

	public String getNew_cardno() {
		return new_cardno;
	}

	public void setNew_cardno(String new_cardno) {
		this.new_cardno = new_cardno;
	}

	public String getNew_carduser() {
		return new_carduser;
	}

	public void setNew_carduser(String new_carduser) {
		this.new_carduser = new_carduser;
	}

	public String getOld_bank() {
		return old_bank;
	}

	public void setOld_bank(String old_bank) {
		this.old_bank = old_bank;
	}

	public String getOld_cardno() {
		return old_cardno;
	}

	public void setOld_cardno(String old_cardno) {
		this.old_cardno = old_cardno;
	}

	public String getOld_carduser() {
		return old_carduser;
	}

	public void setOld_carduser(String old_carduser) {
		this.old_carduser = old_carduser;
	}

	public String getOrd_no() {
		return ord_no;
	}

	public void setOrd_no(String ord_no) {
		this.ord_no = ord_no;
	}

	public String getShipper_name() {
		return shipper_name;
	}

	public void setShipper_name(String shipper_name) {
		this.shipper_name = shipper_name;
	}

	public String getStatus_name() {
		return status_name;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public String getTo_city() {
		return to_city;
	}

	public void setTo_city(String to_city) {
		this.to_city = to_city;
	}
}

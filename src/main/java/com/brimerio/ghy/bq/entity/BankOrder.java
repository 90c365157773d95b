package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class BankOrder implements Serializable {

	private String check;
	private String from_city;
	private String goostype;
	private String id;
	private String no;
	private String ord_mode;
	private String paid;
	private String to_city;
	private String trade_time;

	public String getCheck() {
		return check;
	}

	public void setCheck(String check) {
		this.check = check;
	}

	public String getFrom_city() {
		return from_city;
	}

	public void setFrom_city(String from_city) {
		this.from_city = from_city;
	}

	public String getGoostype() {
		return goostype;
	}

	public void setGoostype(String goostype) {
		this.goostype = goostype;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getOrd_mode() {
		return ord_mode;
	}

	public void setOrd_mode(String ord_mode) {
		this.ord_mode = ord_mode;
	}

	public String getPaid() {
		return paid;
	}

	public void setPaid(String paid) {
		this.paid = paid;
	}

	public String getTo_city() {
		return to_city;
	}

	public void setTo_city(String to_city) {
		this.to_city = to_city;
	}

	public String getTrade_time() {
		return trade_time;
	}

	public void setTrade_time(String trade_time) {
		this.trade_time = trade_time;
	}
}

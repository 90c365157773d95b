package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class LateOrder implements Serializable {

	private int agent;
	private String agent_name;
	private String agent_status;
	private int chg_id;
	private String deli_time;
	private String detail;
	private String fromCode;
	private String fromcity;
	private String goostype;
	private String id;
	private String is_oms;
	private String mileage;
	private String no;
	private int ord_mode;
	private String quote_vhc;
	private int status;
	private String status_name;
	private String toCode;
	private String tocity;
	private String vhc;
	private String weightDes;

	public int getAgent() {
		return agent;
	}

	public void setAgent(int agent) {
		this.agent = agent;
	}

	public String getAgent_name() {
		return agent_name;
	}

	public void setAgent_name(String agent_name) {
		this.agent_name = agent_name;
	}

	public String getAgent_status() {
		return agent_status;
	}

	public void setAgent_status(String agent_status) {
		this.agent_status = agent_status;
	}

	public int getChg_id() {
		return chg_id;
	}

	public void setChg_id(int chg_id) {
		this.chg_id = chg_id;
	}

	public String getDeli_time() {
		return deli_time;
	}

	public void setDeli_time(String deli_time) {
		this.deli_time = deli_time;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getFromCode() {
		return fromCode;
	}

	public void setFromCode(String fromCode) {
		this.fromCode = fromCode;
	}

	public String getFromcity() {
		return fromcity;
	}

	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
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

	public String getIs_oms() {
		return is_oms;
	}

	public void setIs_oms(String is_oms) {
		this.is_oms = is_oms;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public int getOrd_mode() {
		return ord_mode;
	}

	public void setOrd_mode(int ord_mode) {
		this.ord_mode = ord_mode;
	}

	public String getQuote_vhc() {
		return quote_vhc;
	}

	public void setQuote_vhc(String quote_vhc) {
		this.quote_vhc = quote_vhc;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatus_name() {
		return status_name;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public String getToCode() {
		return toCode;
	}

	public void setToCode(String toCode) {
		this.toCode = toCode;
	}

	public String getTocity() {
		return tocity;
	}

	public void setTocity(String tocity) {
		this.tocity = tocity;
	}

	public String getVhc() {
		return vhc;
	}

	public void setVhc(String vhc) {
		this.vhc = vhc;
	}

	public String getWeightDes() {
		return weightDes;
	}

	public void setWeightDes(String weightDes) {
		this.weightDes = weightDes;
	}
}

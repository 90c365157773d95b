package com.brimerio.ghy.bq.bean;

import java.io.Serializable;
import java.util.List;

public class AccountChangeDetailInfo implements Serializable {

	private String apply_content;
	private String apply_name;
	private String apply_time;
	private String deal_time;
	private String from_city;
	private String ord_no;
	private String shipper_name;
	private String status;
	private String tdo_status;
	private String tdo_status_name;
	private String to_city;

	public String getApply_content() {
		return apply_content;
	}

	public void setApply_content(String apply_content) {
		this.apply_content = apply_content;
	}

	public String getApply_name() {
		return apply_name;
	}

	public void setApply_name(String apply_name) {
		this.apply_name = apply_name;
	}

	public String getApply_time() {
		return apply_time;
	}

	public void setApply_time(String apply_time) {
		this.apply_time = apply_time;
	}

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTdo_status() {
		return tdo_status;
	}

	public void setTdo_status(String tdo_status) {
		this.tdo_status = tdo_status;
	}

	public String getTdo_status_name() {
		return tdo_status_name;
	}

	public void setTdo_status_name(String tdo_status_name) {
		this.tdo_status_name = tdo_status_name;
	}

	public String getTo_city() {
		return to_city;
	}

	public void setTo_city(String to_city) {
		this.to_city = to_city;
	}
}

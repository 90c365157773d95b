/*
 * Holds one entry of an order list as text fields: ids, pickup and arrival times, amount, signed,
 * rejected and broken values, and the pickup and arrival address parts and contacts. It contains
 * no logic beyond getters and setters; nothing parses amt, the times or the status values, so
 * callers convert them as needed. getNo and setNo are aliases for oms_no, so the two pairs of
 * accessors read and write the same field.
 */
package com.brimerio.ghy.bq.entity;

public class SOrderListInfo {
	private String id;//当前订单的ID
	private String oms_id;//零担订单ID
	private String oms_no;//零担订单编号
	private String deli_time;//提货时间
	private String arri_time;//到货时间
	/**
	 * Kept as text; no numeric parsing happens here.
	 */
	private String amt;//应收金额
	private String signed;//已签收
	private String reject;//拒签
	private String broken;//破损
	/**
	 * Each address is split into province, city, area and detail parts; nothing here joins them,
	 * so a full address must be put together by the caller.
	 */
	private String deli_province;//提货-省
	private String deli_city;//提货-市
	private String deli_area;//提货-区县
	private String deli_address;//提货-详细地址
	private String arri_province;//到货-省
	private String arri_city;//到货-市
	private String arri_area;//到货-区县
	private String arri_address;//到货-详细地址
	private String deli_linkman;//提货-联系人
	private String deli_mobile;//提货-电话
	private String arri_linkman;//到货-联系人
	private String arri_mobile;//到货-电话
	
	
	public String getOms_no() {
		return oms_no;
	}
	public void setOms_no(String oms_no) {
		this.oms_no = oms_no;
	}
	public String getDeli_time() {
		return deli_time;
	}
	public void setDeli_time(String deli_time) {
		this.deli_time = deli_time;
	}
	public String getArri_mobile() {
		return arri_mobile;
	}
	public void setArri_mobile(String arri_mobile) {
		this.arri_mobile = arri_mobile;
	}
	public String getArri_linkman() {
		return arri_linkman;
	}
	public void setArri_linkman(String arri_linkman) {
		this.arri_linkman = arri_linkman;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOms_id() {
		return oms_id;
	}
	public void setOms_id(String oms_id) {
		this.oms_id = oms_id;
	}
	/**
	 * Returns oms_no, not id. Example: setOms_no("A") then setNo("B") makes both getNo and
	 * getOms_no return "B"; the last write wins.
	 */
	public String getNo() {
		return oms_no;
	}
	/**
	 * Writes oms_no, so it overwrites any value set through setOms_no.
	 */
	public void setNo(String no) {
		this.oms_no = no;
	}
	public String getArri_time() {
		return arri_time;
	}
	public void setArri_time(String arri_time) {
		this.arri_time = arri_time;
	}
	public String getAmt() {
		return amt;
	}
	public void setAmt(String amt) {
		this.amt = amt;
	}
	public String getSigned() {
		return signed;
	}
	public void setSigned(String signed) {
		this.signed = signed;
	}
	public String getReject() {
		return reject;
	}
	public void setReject(String reject) {
		this.reject = reject;
	}
	public String getBroken() {
		return broken;
	}
	public void setBroken(String broken) {
		this.broken = broken;
	}
	public String getDeli_province() {
		return deli_province;
	}
	public void setDeli_province(String deli_province) {
		this.deli_province = deli_province;
	}
	public String getDeli_city() {
		return deli_city;
	}
	public void setDeli_city(String deli_city) {
		this.deli_city = deli_city;
	}
	public String getDeli_area() {
		return deli_area;
	}
	public void setDeli_area(String deli_area) {
		this.deli_area = deli_area;
	}
	public String getDeli_address() {
		return deli_address;
	}
	public void setDeli_address(String deli_address) {
		this.deli_address = deli_address;
	}
	public String getArri_province() {
		return arri_province;
	}
	public void setArri_province(String arri_province) {
		this.arri_province = arri_province;
	}
	public String getArri_city() {
		return arri_city;
	}
	public void setArri_city(String arri_city) {
		this.arri_city = arri_city;
	}
	public String getArri_area() {
		return arri_area;
	}
	public void setArri_area(String arri_area) {
		this.arri_area = arri_area;
	}
	public String getArri_address() {
		return arri_address;
	}
	public void setArri_address(String arri_address) {
		this.arri_address = arri_address;
	}
	public String getDeli_linkman() {
		return deli_linkman;
	}
	public void setDeli_linkman(String deli_linkman) {
		this.deli_linkman = deli_linkman;
	}
	public String getDeli_mobile() {
		return deli_mobile;
	}
	public void setDeli_mobile(String deli_mobile) {
		this.deli_mobile = deli_mobile;
	}
	
	
}

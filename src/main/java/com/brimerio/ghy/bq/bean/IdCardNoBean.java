package com.brimerio.ghy.bq.bean;

import java.io.Serializable;
import java.util.List;

public class IdCardNoBean implements Serializable {

	private String day;
	private String driverAddress;
	private String driverIdCardNo;
	private String driver_name;
	private String month;
	private String noId;
	private String year;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getDriverAddress() {
		return driverAddress;
	}

	public void setDriverAddress(String driverAddress) {
		this.driverAddress = driverAddress;
	}

	public String getDriverIdCardNo() {
		return driverIdCardNo;
	}

	public void setDriverIdCardNo(String driverIdCardNo) {
		this.driverIdCardNo = driverIdCardNo;
	}

	public String getDriver_name() {
		return driver_name;
	}

	public void setDriver_name(String driver_name) {
		this.driver_name = driver_name;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getNoId() {
		return noId;
	}

	public void setNoId(String noId) {
		this.noId = noId;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}

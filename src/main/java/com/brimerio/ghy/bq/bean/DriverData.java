package com.brimerio.ghy.bq.bean;

import java.io.Serializable;
import java.util.List;

public class DriverData implements Serializable {

	private String day;
	private String drive_mobile;
	private String driverAddress;
	private String driverIdCardNo;
	private String driver_id;
	private String driver_name;
	private String file_path;
	private String month;
	private String year;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getDrive_mobile() {
		return drive_mobile;
	}

	public void setDrive_mobile(String drive_mobile) {
		this.drive_mobile = drive_mobile;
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

	public String getDriver_id() {
		return driver_id;
	}

	public void setDriver_id(String driver_id) {
		this.driver_id = driver_id;
	}

	public String getDriver_name() {
		return driver_name;
	}

	public void setDriver_name(String driver_name) {
		this.driver_name = driver_name;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class CarDriver implements Serializable {

	private String driverId;
	private String driverName;
	private int driverStatus;
	private String id;
	private int isDefaultDriver;
	private String mobile;
	private String vhcId;

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public int getDriverStatus() {
		return driverStatus;
	}

	public void setDriverStatus(int driverStatus) {
		this.driverStatus = driverStatus;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getIsDefaultDriver() {
		return isDefaultDriver;
	}

	public void setIsDefaultDriver(int isDefaultDriver) {
		this.isDefaultDriver = isDefaultDriver;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getVhcId() {
		return vhcId;
	}

	public void setVhcId(String vhcId) {
		this.vhcId = vhcId;
	}
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class CarCardPics implements Serializable {

	private String insuranceId;
	private String mancarId;
	private String roadLicenceId;
	private String sweepId;
	private String vhcLicenceId;
	private String vhcPurchaseTaxId;
	private String vhcSecondLicenceId;

	public String getInsuranceId() {
		return insuranceId;
	}

	public void setInsuranceId(String insuranceId) {
		this.insuranceId = insuranceId;
	}

	public String getMancarId() {
		return mancarId;
	}

	public void setMancarId(String mancarId) {
		this.mancarId = mancarId;
	}

	public String getRoadLicenceId() {
		return roadLicenceId;
	}

	public void setRoadLicenceId(String roadLicenceId) {
		this.roadLicenceId = roadLicenceId;
	}

	public String getSweepId() {
		return sweepId;
	}

	public void setSweepId(String sweepId) {
		this.sweepId = sweepId;
	}

	public String getVhcLicenceId() {
		return vhcLicenceId;
	}

	public void setVhcLicenceId(String vhcLicenceId) {
		this.vhcLicenceId = vhcLicenceId;
	}

	public String getVhcPurchaseTaxId() {
		return vhcPurchaseTaxId;
	}

	public void setVhcPurchaseTaxId(String vhcPurchaseTaxId) {
		this.vhcPurchaseTaxId = vhcPurchaseTaxId;
	}

	public String getVhcSecondLicenceId() {
		return vhcSecondLicenceId;
	}

	public void setVhcSecondLicenceId(String vhcSecondLicenceId) {
		this.vhcSecondLicenceId = vhcSecondLicenceId;
	}
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class DriveCardPics implements Serializable {

	private String driverHeaderId;
	private String driverIdcardId;
	private String driverIdcardReId;
	private String driverLicenceId;
	private String driverSecondLicenceId;
	private String qualificationCertId;

	public String getDriverHeaderId() {
		return driverHeaderId;
	}

	public void setDriverHeaderId(String driverHeaderId) {
		this.driverHeaderId = driverHeaderId;
	}

	public String getDriverIdcardId() {
		return driverIdcardId;
	}

	public void setDriverIdcardId(String driverIdcardId) {
		this.driverIdcardId = driverIdcardId;
	}

	public String getDriverIdcardReId() {
		return driverIdcardReId;
	}

	public void setDriverIdcardReId(String driverIdcardReId) {
		this.driverIdcardReId = driverIdcardReId;
	}

	public String getDriverLicenceId() {
		return driverLicenceId;
	}

	public void setDriverLicenceId(String driverLicenceId) {
		this.driverLicenceId = driverLicenceId;
	}

	public String getDriverSecondLicenceId() {
		return driverSecondLicenceId;
	}

	public void setDriverSecondLicenceId(String driverSecondLicenceId) {
		this.driverSecondLicenceId = driverSecondLicenceId;
	}

	public String getQualificationCertId() {
		return qualificationCertId;
	}

	public void setQualificationCertId(String qualificationCertId) {
		this.qualificationCertId = qualificationCertId;
	}
}

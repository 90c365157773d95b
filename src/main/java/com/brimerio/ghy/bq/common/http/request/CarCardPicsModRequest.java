/*
 * Request for vhcService.updateVhcLic that always sends all seven id fields of a CarCardPics plus
 * vhcId, so every key is present on each call; setOptionalParams adds nothing.
 */
package com.brimerio.ghy.bq.common.http.request;

import android.text.TextUtils;

import com.brimerio.ghy.bq.entity.CarCardPics;

public class CarCardPicsModRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcService.updateVhcLic";
	}

	@Override
	public void setOptionalParams() {

	}

	/**
	 * carcards is dereferenced for every field, so it must not be null.
	 */
	public CarCardPicsModRequest(String vhcId, CarCardPics carcards) {
		put("vhcId", vhcId);
		// A null or empty id becomes the number 0 instead of being left out; for example, an empty
		// insurance id is sent as insuranceId 0, while a set one is sent as its string.
		if (TextUtils.isEmpty(carcards.getVhcLicenceId())) {
			put("vhcLicenceId", 0);
		} else {
			put("vhcLicenceId", carcards.getVhcLicenceId());
		}
		if (TextUtils.isEmpty(carcards.getVhcSecondLicenceId())) {
			put("vhcSecondLicenceId", 0);
		} else {
			put("vhcSecondLicenceId", carcards.getVhcSecondLicenceId());
		}
		;
		if (TextUtils.isEmpty(carcards.getRoadLicenceId())) {
			put("roadLicenceId", 0);
		} else {
			put("roadLicenceId", carcards.getRoadLicenceId());
		}
		;
		if (TextUtils.isEmpty(carcards.getInsuranceId())) {
			put("insuranceId", 0);
		} else {
			put("insuranceId", carcards.getInsuranceId());
		}
		;
		if (TextUtils.isEmpty(carcards.getMancarId())) {
			put("mancarId", 0);
		} else {
			put("mancarId", carcards.getMancarId());
		}
		;
		if (TextUtils.isEmpty(carcards.getVhcPurchaseTaxId())) {
			put("vhcPurchaseTaxId", 0);
		} else {
			put("vhcPurchaseTaxId", carcards.getVhcPurchaseTaxId());
		}
		;
		if (TextUtils.isEmpty(carcards.getSweepId())) {
			put("sweepId", 0);
		} else {
			put("sweepId", carcards.getSweepId());
		}
		;
	}

}

/*
 * Request for vhcService.updateVhcInfo that sends a CarBaseMsg's fields only when they hold text,
 * so empty fields are left out; setOptionalParams adds nothing.
 */
package com.brimerio.ghy.bq.common.http.request;

import android.text.TextUtils;

import com.brimerio.ghy.bq.entity.CarBaseMsg;

public class CarBaseMsgModRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcService.updateVhcInfo";
	}

	@Override
	public void setOptionalParams() {

	}

	public CarBaseMsgModRequest(String vhcId, CarBaseMsg carbase) {
		put("vhcId", vhcId);
		// TextUtils.isEmpty is true for both null and the empty string, so either one skips the
		// key.
		if (!TextUtils.isEmpty(carbase.getCarTypeId())) {
		put("carTypeId", carbase.getCarTypeId());
		}
		;
		if (!TextUtils.isEmpty(carbase.getCarBoardTypeId())) {
			put("carBoardTypeId", carbase.getCarBoardTypeId());
		}
		;
		if (!TextUtils.isEmpty(carbase.getCarBoardLenthId())) {
			put("carBoardLenthId", carbase.getCarBoardLenthId());
		}
		;
		// The width and height values are sent under keys ending in Id: carBoardWidthId and
		// carBoxHeightId.
		if (!TextUtils.isEmpty(carbase.getCarBoardWidth())) {
			put("carBoardWidthId", carbase.getCarBoardWidth());
		}
		;
		if (!TextUtils.isEmpty(carbase.getCarBoxHeight()))
			put("carBoxHeightId", carbase.getCarBoxHeight());
		;
		if (!TextUtils.isEmpty(carbase.getMaxLoadWeight())) {
			put("maxLoadWeight", carbase.getMaxLoadWeight());
		}
		;
		if (!TextUtils.isEmpty(carbase.getMaxLoadVolume()))
			put("maxLoadVolume", carbase.getMaxLoadVolume());
		;
		// The plate is put without any check, even when it is null or empty, unlike the fields
		// above.
		put("hangLicencePlate", carbase.getCarPlate());
	}

}

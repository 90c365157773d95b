package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class CarBaseMsg implements Serializable {

	private String carBoardLenthId;
	private String carBoardTypeId;
	private String carBoardWidth;
	private String carBoxHeight;
	private String carPlate;
	private String carTypeId;
	private String maxLoadVolume;
	private String maxLoadWeight;

	public String getCarBoardLenthId() {
		return carBoardLenthId;
	}

	public void setCarBoardLenthId(String carBoardLenthId) {
		this.carBoardLenthId = carBoardLenthId;
	}

	public String getCarBoardTypeId() {
		return carBoardTypeId;
	}

	public void setCarBoardTypeId(String carBoardTypeId) {
		this.carBoardTypeId = carBoardTypeId;
	}

	public String getCarBoardWidth() {
		return carBoardWidth;
	}

	public void setCarBoardWidth(String carBoardWidth) {
		this.carBoardWidth = carBoardWidth;
	}

	public String getCarBoxHeight() {
		return carBoxHeight;
	}

	public void setCarBoxHeight(String carBoxHeight) {
		this.carBoxHeight = carBoxHeight;
	}

	public String getCarPlate() {
		return carPlate;
	}

	public void setCarPlate(String carPlate) {
		this.carPlate = carPlate;
	}

	public String getCarTypeId() {
		return carTypeId;
	}

	public void setCarTypeId(String carTypeId) {
		this.carTypeId = carTypeId;
	}

	public String getMaxLoadVolume() {
		return maxLoadVolume;
	}

	public void setMaxLoadVolume(String maxLoadVolume) {
		this.maxLoadVolume = maxLoadVolume;
	}

	public String getMaxLoadWeight() {
		return maxLoadWeight;
	}

	public void setMaxLoadWeight(String maxLoadWeight) {
		this.maxLoadWeight = maxLoadWeight;
	}
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class MyUser implements Serializable {

	private CarDriver cDriver;
	private boolean firstLogin;
	private UserInfo userInfo;
	private boolean voice;

	public CarDriver getcDriver() {
		return cDriver;
	}

	public void setcDriver(CarDriver cDriver) {
		this.cDriver = cDriver;
	}

	/** Clears the car-driver record of the previous sign-in; MyUserManager.setCarDriver stores the new one. */
	public void setcDriver() {
		this.cDriver = null;
	}

	public boolean isFirstLogin() {
		return firstLogin;
	}

	public void setFirstLogin(boolean firstLogin) {
		this.firstLogin = firstLogin;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public boolean isVoice() {
		return voice;
	}

	public void setVoice(boolean voice) {
		this.voice = voice;
	}
}

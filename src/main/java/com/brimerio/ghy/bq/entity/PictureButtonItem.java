package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class PictureButtonItem implements Serializable {

	public static final int PSTATE_NOT_PASS = 0;
	public static final int PSTATE_PASS = 1;
	public static final int PSTATE_UPLOAD_FAIL = 2;
	public static final int PSTATE_WAIT = 3;
	public static final int STATE_FAIL = 4;
	public static final int STATE_NEW = 5;
	public static final int STATE_NONE = 6;
	public static final int STATE_SUCEED = 7;

	private String intState;
	private String last_id;
	private String status;
	private String str_id;
	private String str_tv_text;
	private String str_uuid;
	private String str_value;

	public String getIntState() {
		return intState;
	}

	public void setIntState(String intState) {
		this.intState = intState;
	}

	public String getLast_id() {
		return last_id;
	}

	public void setLast_id(String last_id) {
		this.last_id = last_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStr_id() {
		return str_id;
	}

	public void setStr_id(String str_id) {
		this.str_id = str_id;
	}

	public String getStr_tv_text() {
		return str_tv_text;
	}

	public void setStr_tv_text(String str_tv_text) {
		this.str_tv_text = str_tv_text;
	}

	public String getStr_uuid() {
		return str_uuid;
	}

	public void setStr_uuid(String str_uuid) {
		this.str_uuid = str_uuid;
	}

	public String getStr_value() {
		return str_value;
	}

	public void setStr_value(String str_value) {
		this.str_value = str_value;
	}
}

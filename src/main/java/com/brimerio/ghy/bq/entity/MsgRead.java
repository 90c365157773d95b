package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class MsgRead implements Serializable {

	public static final int FAIL = 0;
	public static final int RUN = 1;

	private String code;
	private String id;
	private String ordId;
	private String page;
	private String status;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrdId() {
		return ordId;
	}

	public void setOrdId(String ordId) {
		this.ordId = ordId;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

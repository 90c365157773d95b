package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class PushInfo implements Serializable {

	private String code;
	private String id;
	private String msgId;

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

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class SysFile implements Serializable {

	private String guid;
	private String id;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}

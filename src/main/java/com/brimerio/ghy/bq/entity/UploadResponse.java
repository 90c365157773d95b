package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class UploadResponse implements Serializable {

	public UploadResponse() {
	}

	/** An upload's answer: {"flag": true, "obj": {"id": ..., "guid": ...}}; no JSON reads as flag false. */
	public UploadResponse(String json) {
		try {
			UploadResponse r = new com.google.gson.Gson().fromJson(json, UploadResponse.class);
			if (r != null) {
				this.flag = r.flag;
				this.obj = r.obj;
			}
		} catch (RuntimeException e) {
			this.flag = false;
		}
	}


	private boolean flag;
	private SysFile obj;

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public SysFile getObj() {
		return obj;
	}

	public void setObj(SysFile obj) {
		this.obj = obj;
	}
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class GetNewAgentInfoResponse implements Serializable {

	private int accredit_users;
	private String address;
	private String allContact;
	private String id;
	private String name;
	private String remark;
	private List<Rights> rights;

	public int getAccredit_users() {
		return accredit_users;
	}

	public void setAccredit_users(int accredit_users) {
		this.accredit_users = accredit_users;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAllContact() {
		return allContact;
	}

	public void setAllContact(String allContact) {
		this.allContact = allContact;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<Rights> getRights() {
		return rights;
	}

	public void setRights(List<Rights> rights) {
		this.rights = rights;
	}

	public static class Rights implements Serializable {
		private String code;
		private int flag;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public int getFlag() {
			return flag;
		}

		public void setFlag(int flag) {
			this.flag = flag;
		}
	}
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class SearchAgentResponse implements Serializable {

	private int accredits;
	private String address;
	private String contact;
	private String id;
	private String isAuth;
	private String name;

	public int getAccredits() {
		return accredits;
	}

	public void setAccredits(int accredits) {
		this.accredits = accredits;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsAuth() {
		return isAuth;
	}

	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

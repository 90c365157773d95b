package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class BankCardInfo implements Serializable {

	private String bank;
	private String bankCardNo;
	private String bankMan;
	private String branch;
	private String branchSite;
	private String city;
	private String pendingDraw;
	private String province;

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public String getBankMan() {
		return bankMan;
	}

	public void setBankMan(String bankMan) {
		this.bankMan = bankMan;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getBranchSite() {
		return branchSite;
	}

	public void setBranchSite(String branchSite) {
		this.branchSite = branchSite;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPendingDraw() {
		return pendingDraw;
	}

	public void setPendingDraw(String pendingDraw) {
		this.pendingDraw = pendingDraw;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class OrderSignInfo implements Serializable {

	private String amt;
	private String goods_id;
	private String goods_name;
	private String line;
	private boolean select;
	private String select_num;
	private String signed;

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getSelect_num() {
		return select_num;
	}

	public void setSelect_num(String select_num) {
		this.select_num = select_num;
	}

	public String getSigned() {
		return signed;
	}

	public void setSigned(String signed) {
		this.signed = signed;
	}
}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class ShareOrder implements Serializable {

	private String fromcity;
	private String goods;
	private String id;
	private List<OrderAddress> orderAddress;
	private String remark;
	private SharedUser sharedUser;
	private String tocity;

	public String getFromcity() {
		return fromcity;
	}

	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
	}

	public String getGoods() {
		return goods;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<OrderAddress> getOrderAddress() {
		return orderAddress;
	}

	public void setOrderAddress(List<OrderAddress> orderAddress) {
		this.orderAddress = orderAddress;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public SharedUser getSharedUser() {
		return sharedUser;
	}

	public void setSharedUser(SharedUser sharedUser) {
		this.sharedUser = sharedUser;
	}

	public String getTocity() {
		return tocity;
	}

	public void setTocity(String tocity) {
		this.tocity = tocity;
	}

	/** The driver who shared the order, shown by the masked plate. */
	public static class SharedUser implements Serializable {
		private String encrptPlate;

		public String getEncrptPlate() {
			return encrptPlate;
		}

		public void setEncrptPlate(String encrptPlate) {
			this.encrptPlate = encrptPlate;
		}
	}
}

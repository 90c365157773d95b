package com.brimerio.ghy.bq.bean;

import java.io.Serializable;
import java.util.List;

public class WithdrawalRecordBean implements Serializable {

	private String month;
	private String sumMoney;
	private List<TakeOut> takeOutList;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getSumMoney() {
		return sumMoney;
	}

	public void setSumMoney(String sumMoney) {
		this.sumMoney = sumMoney;
	}

	public List<TakeOut> getTakeOutList() {
		return takeOutList;
	}

	public void setTakeOutList(List<TakeOut> takeOutList) {
		this.takeOutList = takeOutList;
	}

	public static class TakeOut implements Serializable {
		private String bankIcon;
		private double money;
		private String takeOutTime;

		public String getBankIcon() {
			return bankIcon;
		}

		public void setBankIcon(String bankIcon) {
			this.bankIcon = bankIcon;
		}

		public double getMoney() {
			return money;
		}

		public void setMoney(double money) {
			this.money = money;
		}

		public String getTakeOutTime() {
			return takeOutTime;
		}

		public void setTakeOutTime(String takeOutTime) {
			this.takeOutTime = takeOutTime;
		}
	}
}

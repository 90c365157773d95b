package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class BillingDetailsBean implements Serializable {


	public static class PayDetailInfo implements Serializable {
		private String amt;
		private String card_info;
		private String ebank_info;
		private String pay_date;
		private String pay_intef_name;
		private int pay_way;
		private int status;

		public String getAmt() {
			return amt;
		}

		public void setAmt(String amt) {
			this.amt = amt;
		}

		public String getCard_info() {
			return card_info;
		}

		public void setCard_info(String card_info) {
			this.card_info = card_info;
		}

		public String getEbank_info() {
			return ebank_info;
		}

		public void setEbank_info(String ebank_info) {
			this.ebank_info = ebank_info;
		}

		public String getPay_date() {
			return pay_date;
		}

		public void setPay_date(String pay_date) {
			this.pay_date = pay_date;
		}

		public String getPay_intef_name() {
			return pay_intef_name;
		}

		public void setPay_intef_name(String pay_intef_name) {
			this.pay_intef_name = pay_intef_name;
		}

		public int getPay_way() {
			return pay_way;
		}

		public void setPay_way(int pay_way) {
			this.pay_way = pay_way;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}
}

/*
 * Holds one pushed order as a plain bean and fills in the Order display methods from its own
 * fields. getDes and getWeightDes build a size label from weight (吨) and volume (方), and getDes
 * adds a pickup phrase built from deli_time. getTransnameDes, getTransnameDesWithStatus and
 * isBidPrice first choose a type code: disp_type_code when it is non-empty, otherwise transname.
 * The two description methods pass that code with Amount, and status in one case, to
 * MappingManager. No state is shared beyond the fields, so all setters must run before the display
 * methods for the labels to reflect them.
 */
package com.brimerio.ghy.bq.entity;

import android.text.TextUtils;

import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.util.date.DateUtil;
import com.brimerio.ghy.bq.engine.MappingManager;

public class PushOrder implements Order {
	private String now_time;
	private String no;
	private String id;
	private String goostype;
	private String fromcity;
	private String tocity;
	private double weight;
	private double volume;
	private String deli_time;
	private String formatDeliTime;
	private int agent;
	private String delitime;
	private String transname;
	/**
	 * Written by two overloads, setAmount(double) and setAmount(Double); the Double one unboxes,
	 * so passing null throws NullPointerException.
	 */
	private double Amount;
	private int ord_mode; // 2:撮合订单
	private String mileage;
	private int status;
	private String send_amt;
	private String qu_amt;
	private String attention;
	private String disp_type_code;
	private String agent_status;
	private String agent_name;
	private String remark;
	// 权限控制 0：不需要 1：需要
	private int orderRight;
	private int orderOptRight;
	
	
	

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getOrd_mode() {
		return ord_mode;
	}

	public void setOrd_mode(int ord_mode) {
		this.ord_mode = ord_mode;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getGoostype() {
		return goostype;
	}

	public void setGoostype(String goostype) {
		this.goostype = goostype;
	}

	public String getFromcity() {
		return fromcity;
	}

	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
	}

	public String getTocity() {
		return tocity;
	}

	public void setTocity(String tocity) {
		this.tocity = tocity;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public double getVolume() {
		return volume;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	public String getDeli_time() {
		return deli_time;
	}

	public void setDeli_time(String deli_time) {
		this.deli_time = deli_time;
	}

	public String getFormatDeliTime() {
		return formatDeliTime;
	}

	public void setFormatDeliTime(String formatDeliTime) {
		this.formatDeliTime = formatDeliTime;
	}

	public String getDelitime() {
		return delitime;
	}

	public void setDelitime(String delitime) {
		this.delitime = delitime;
	}

	public String getTransname() {
		return transname;
	}

	public void setTransname(String transname) {
		this.transname = transname;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getNow_time() {
		return now_time;
	}

	public void setNow_time(String now_time) {
		this.now_time = now_time;
	}

	public void setAmount(Double amount) {
		Amount = amount;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getSend_amt() {
		return send_amt;
	}

	public void setSend_amt(String send_amt) {
		this.send_amt = send_amt;
	}

	public String getQu_amt() {
		return qu_amt;
	}

	public void setQu_amt(String qu_amt) {
		this.qu_amt = qu_amt;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public String getDisp_type_code() {
		return disp_type_code;
	}

	public void setDisp_type_code(String disp_type_code) {
		this.disp_type_code = disp_type_code;
	}

	public int getAgent() {
		return agent;
	}

	public void setAgent(int agent) {
		this.agent = agent;
	}

	public String getAgent_status() {
		return agent_status;
	}

	public void setAgent_status(String agent_status) {
		this.agent_status = agent_status;
	}

	public String getAgent_name() {
		return agent_name;
	}

	public void setAgent_name(String agent_name) {
		this.agent_name = agent_name;
	}

	@Override
	public String getDes() {
		// Example: weight 2.5 and volume 3 give "2.5/3.0方"-style output, that is "2.5吨/3.0方 "
		// followed by the pickup phrase; a zero or negative weight drops the 吨 part but keeps the
		// leading slash before the volume.
		StringBuilder sb = new StringBuilder();
		if (weight > 0) {
			sb.append(weight);
			sb.append("吨");
		}
		if (volume > 0) {
			sb.append("/");
			sb.append(volume);
			sb.append("方");
		}
		// The separator is appended even when both sizes are zero or less, so the result then
		// starts with a space.
		sb.append(" ");

		// The day text is whatever DateUtil.getTodayZh returns for the raw deli_time, followed by
		// 提货; formatDeliTime is not read here.
		sb.append( DateUtil.getTodayZh(deli_time)+"提货");

		return sb.toString();
	}

	@Override
	public String getWeightDes() {
		// Same size label as getDes without the pickup phrase; returns an empty string when both
		// weight and volume are zero or less.
		StringBuilder sb = new StringBuilder();
		if (weight > 0) {
			sb.append(weight);
			sb.append("吨");
		}
		if (volume > 0) {
			sb.append("/");
			sb.append(volume);
			sb.append("方");
		}
		return sb.toString();
	}

	@Override
	public String getTransnameDes() {
		// disp_type_code takes priority, and transname is the fallback only when
		// StringUtils.isEmpty reports disp_type_code empty.
		if (StringUtils.isEmpty(disp_type_code)) {
			return MappingManager.getTransnameMate(transname, Amount);
		} else {
			return MappingManager.getTransnameMate(disp_type_code, Amount);
		}

	}

	@Override
	public String getTransnameDesWithStatus() {
		if (StringUtils.isEmpty(disp_type_code)) {
			// Same choice of code as getTransnameDes, with status also passed so the mapping can
			// vary by order state.
			return MappingManager.getTransnameMate(transname, Amount, status);
		} else {
			return MappingManager
					.getTransnameMate(disp_type_code, Amount, status);
		}

	}

	@Override
	public boolean isBidPrice() {
		// TextUtils.isEmpty is true for null or zero-length text, so a null disp_type_code falls
		// back to transname; only the exact code SYSTE_RECO_VHC counts as a bid price.
		String type = TextUtils.isEmpty(disp_type_code) ? transname
				: disp_type_code;
		// 搜配车，展示为竞价
		if ("SYSTE_RECO_VHC".equals(type))
			return true;
		return false;
	}
	public int getOrderRight() {
		return orderRight;
	}

	public void setOrderRight(int orderRight) {
		this.orderRight = orderRight;
	}

	public int getOrderOptRight() {
		return orderOptRight;
	}

	public void setOrderOptRight(int orderOptRight) {
		this.orderOptRight = orderOptRight;
	}

}

package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {

	private String account;
	private String action_Amount;
	private String action_plate;
	private String agent_id;
	private String agent_name;
	private String agent_right;
	private String agent_right_name;
	private int amount;
	private String broad;
	private String cancelTime;
	private String cancelTimeRange;
	private String cargoDes;
	private String cargo_value;
	private OrderCharge charge;
	private String close_time;
	private String disp_type_code;
	private String error;
	private String formatActionAmount;
	private String goodOwner;
	private String goods;
	private String goodsDes;
	private String gpsx;
	private String gpsy;
	private String id;
	private String length;
	private String mileage;
	private String missCarInfo;
	private String myAmount;
	private String no;
	private String now_time;
	private String o_lockflag;
	private String ordMode;
	private List<OrderAddress> orderAddress;
	private String orderRight;
	private String q_Id;
	private String q_lockflag;
	private int quite_status;
	private String remark;
	private String shipperId;
	private String transname;
	private String unfit;
	private String volume;
	private String weight;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAction_Amount() {
		return action_Amount;
	}

	public void setAction_Amount(String action_Amount) {
		this.action_Amount = action_Amount;
	}

	public String getAction_plate() {
		return action_plate;
	}

	public void setAction_plate(String action_plate) {
		this.action_plate = action_plate;
	}

	public String getAgent_id() {
		return agent_id;
	}

	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}

	public String getAgent_name() {
		return agent_name;
	}

	public void setAgent_name(String agent_name) {
		this.agent_name = agent_name;
	}

	public String getAgent_right() {
		return agent_right;
	}

	public void setAgent_right(String agent_right) {
		this.agent_right = agent_right;
	}

	public String getAgent_right_name() {
		return agent_right_name;
	}

	public void setAgent_right_name(String agent_right_name) {
		this.agent_right_name = agent_right_name;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getBroad() {
		return broad;
	}

	public void setBroad(String broad) {
		this.broad = broad;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getCancelTimeRange() {
		return cancelTimeRange;
	}

	public void setCancelTimeRange(String cancelTimeRange) {
		this.cancelTimeRange = cancelTimeRange;
	}

	public String getCargoDes() {
		return cargoDes;
	}

	public void setCargoDes(String cargoDes) {
		this.cargoDes = cargoDes;
	}

	public String getCargo_value() {
		return cargo_value;
	}

	public void setCargo_value(String cargo_value) {
		this.cargo_value = cargo_value;
	}

	public OrderCharge getCharge() {
		return charge;
	}

	public void setCharge(OrderCharge charge) {
		this.charge = charge;
	}

	public String getClose_time() {
		return close_time;
	}

	public void setClose_time(String close_time) {
		this.close_time = close_time;
	}

	public String getDisp_type_code() {
		return disp_type_code;
	}

	public void setDisp_type_code(String disp_type_code) {
		this.disp_type_code = disp_type_code;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getFormatActionAmount() {
		return formatActionAmount;
	}

	public void setFormatActionAmount(String formatActionAmount) {
		this.formatActionAmount = formatActionAmount;
	}

	public String getGoodOwner() {
		return goodOwner;
	}

	public void setGoodOwner(String goodOwner) {
		this.goodOwner = goodOwner;
	}

	public String getGoods() {
		return goods;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public String getGoodsDes() {
		return goodsDes;
	}

	public void setGoodsDes(String goodsDes) {
		this.goodsDes = goodsDes;
	}

	public String getGpsx() {
		return gpsx;
	}

	public void setGpsx(String gpsx) {
		this.gpsx = gpsx;
	}

	public String getGpsy() {
		return gpsy;
	}

	public void setGpsy(String gpsy) {
		this.gpsy = gpsy;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getMissCarInfo() {
		return missCarInfo;
	}

	public void setMissCarInfo(String missCarInfo) {
		this.missCarInfo = missCarInfo;
	}

	public String getMyAmount() {
		return myAmount;
	}

	public void setMyAmount(String myAmount) {
		this.myAmount = myAmount;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getNow_time() {
		return now_time;
	}

	public void setNow_time(String now_time) {
		this.now_time = now_time;
	}

	public String getO_lockflag() {
		return o_lockflag;
	}

	public void setO_lockflag(String o_lockflag) {
		this.o_lockflag = o_lockflag;
	}

	public String getOrdMode() {
		return ordMode;
	}

	public void setOrdMode(String ordMode) {
		this.ordMode = ordMode;
	}

	public List<OrderAddress> getOrderAddress() {
		return orderAddress;
	}

	public void setOrderAddress(List<OrderAddress> orderAddress) {
		this.orderAddress = orderAddress;
	}

	public String getOrderRight() {
		return orderRight;
	}

	public void setOrderRight(String orderRight) {
		this.orderRight = orderRight;
	}

	public String getQ_Id() {
		return q_Id;
	}

	public void setQ_Id(String q_Id) {
		this.q_Id = q_Id;
	}

	public String getQ_lockflag() {
		return q_lockflag;
	}

	public void setQ_lockflag(String q_lockflag) {
		this.q_lockflag = q_lockflag;
	}

	public int getQuite_status() {
		return quite_status;
	}

	public void setQuite_status(int quite_status) {
		this.quite_status = quite_status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getShipperId() {
		return shipperId;
	}

	public void setShipperId(String shipperId) {
		this.shipperId = shipperId;
	}

	public String getTransname() {
		return transname;
	}

	public void setTransname(String transname) {
		this.transname = transname;
	}

	public String getUnfit() {
		return unfit;
	}

	public void setUnfit(String unfit) {
		this.unfit = unfit;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}

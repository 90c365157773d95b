/*
 * Holds the full detail of one running order: fees, route, goods, addresses, permissions, an
 * address-change record and payment account data, all serializable. A few methods derive values
 * from these fields. getRealPay subtracts insurance and loss from the total. getGoodsDes and
 * getGoodNo walk orderGoods. getOrderAddress(int) filters orderAddress by type and fills blank
 * addresses from fromcity or tocity. The two lists start empty, so these methods work on a fresh
 * object, but they throw NullPointerException if a setter has replaced a list with null. Account
 * and AddrChg are inner classes that carry extra blocks of the order.
 */
package com.brimerio.ghy.bq.entity;

import android.text.TextUtils;

import com.brimerio.ghy.bq.engine.MappingManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RunOrderDetail extends BaseEntity implements Serializable {

	private String no; // 订单编号
	private String mileage;
	private String remark; // 备注/优惠说明
	private String transname;
	private String tocity;
	private String fromcity;
	private String arri_time;
	private String endTime;
	private String startTime;
	private int cargo; // 货物类型
	private double total_Amount; // 运费总额
	private double trans_charge; // 运费结算额
	private double insurance_charge; // 保险费
	private double loss_charge; // 损失费
	
	private String hand_Amount; // 已经现结的金额
	private String broad; // 广告标题ID
	private String weight;// 吨
	private String volume;// 方
	private String length;// 整车使用， 车长
	private String id; // mobile记录ID
	private String agent;
	private String agent_name;
	private int shipper_id;
	private String cargo_value;
	private String cmt_status;
	private int charge_online; // 线上付款方 0:货主付 1:司机付
	private int charge_offline; // 线下付款
	private int order_rule;
	private List<String> goods;
	private String fromcode;
	private String tocode;
	private String notice;
	private int agent_id;
	private int status = 0; // 订单状态、订单费用变更
	private int discounts_type = 0;
	private OrderCharge charge;

	private int ord_mode; // 2:撮合订单

	/**
	 * Starts as an empty list so getOrderAddress(int) can loop before any data is set; the setter
	 * replaces the list reference rather than copying.
	 */
	private List<OrderAddress> orderAddress = new ArrayList<OrderAddress>();

	/**
	 * Starts empty so getGoodsDes returns "" and getGoodNo returns 0 on a fresh object.
	 */
	private List<OrderGood> orderGoods = new ArrayList<OrderGood>();

	public GoodOwnerLv getRepute() {
		return repute;
	}

	public void setRepute(GoodOwnerLv repute) {
		this.repute = repute;
	}

	/**
	 * Declared below its accessors; field position has no effect on behaviour.
	 */
	private GoodOwnerLv repute;

	private Account account;

	/**
	 * Starts as a new OrderBank, so getBank returns a usable object until setBank replaces it.
	 */
	private OrderBank bank = new OrderBank();

	// 权限控制 0：不需要 1：需要
	private int orderRight;
	private int orderOptRight;

	private int chg_id;
	private boolean chg_show;
	private int chg_status;
	private String chg_status_name;
	private String agent_right_name;
	private String agent_right;

	
	public int getDiscounts_type() {
		return discounts_type;
	}

	public void setDiscounts_type(int discounts_type) {
		this.discounts_type = discounts_type;
	}
	

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public int getChg_id() {
		return chg_id;
	}

	public void setChg_id(int chg_id) {
		this.chg_id = chg_id;
	}

	public boolean isChg_show() {
		return chg_show;
	}

	public void setChg_show(boolean chg_show) {
		this.chg_show = chg_show;
	}

	public int getChg_status() {
		return chg_status;
	}

	public void setChg_status(int chg_status) {
		this.chg_status = chg_status;
	}

	public String getChg_status_name() {
		return chg_status_name;
	}

	public void setChg_status_name(String chg_status_name) {
		this.chg_status_name = chg_status_name;
	}

	public String getAgent_right_name() {
		return agent_right_name;
	}

	public void setAgent_right_name(String agent_right_name) {
		this.agent_right_name = agent_right_name;
	}

	public String getAgent_right() {
		return agent_right;
	}

	public void setAgent_right(String agent_right) {
		this.agent_right = agent_right;
	}

	public OrderCharge getCharge() {
		return charge;
	}

	public void setCharge(OrderCharge charge) {
		this.charge = charge;
	}

	public String getCargo_value() {
		return cargo_value;
	}

	public void setCargo_value(String cargo_value) {
		this.cargo_value = cargo_value;
	}

	public int getOrd_mode() {
		return ord_mode;
	}

	public void setOrd_mode(int ord_mode) {
		this.ord_mode = ord_mode;
	}

	public String getCmt_status() {
		return cmt_status;
	}

	public void setCmt_status(String cmt_status) {
		this.cmt_status = cmt_status;
	}

	public int getShipper_id() {
		return shipper_id;
	}

	public void setShipper_id(int shipper_id) {
		this.shipper_id = shipper_id;
	}

	public OrderBank getBank() {
		return bank;
	}

	public void setBank(OrderBank bank) {
		this.bank = bank;
	}

	public String getTransname() {
		return transname;
	}

	public void setTransname(String transname) {
		this.transname = transname;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public double getTrans_charge() {
		return trans_charge;
	}

	public void setTrans_charge(double trans_charge) {
		this.trans_charge = trans_charge;
	}

	public double getInsurance_charge() {
		return insurance_charge;
	}

	public void setInsurance_charge(double insurance_charge) {
		this.insurance_charge = insurance_charge;
	}

	public String getBroad() {
		return broad;
	}

	public void setBroad(String broad) {
		this.broad = broad;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getTocity() {
		return tocity;
	}

	public void setTocity(String tocity) {
		this.tocity = tocity;
	}

	public List<OrderAddress> getOrderAddress() {
		return orderAddress;
	}

	public void setOrderAddress(List<OrderAddress> orderAddress) {
		this.orderAddress = orderAddress;
	}

	public String getHand_Amount() {
		return hand_Amount;
	}

	public void setHand_Amount(String hand_Amount) {
		this.hand_Amount = hand_Amount;
	}

	public String getArri_time() {
		return arri_time;
	}

	public void setArri_time(String arri_time) {
		this.arri_time = arri_time;
	}

	public int getCargo() {
		return cargo;
	}

	public void setCargo(int cargo) {
		this.cargo = cargo;
	}

	public double getTotal_Amount() {
		return total_Amount;
	}

	public void setTotal_Amount(double total_Amount) {
		this.total_Amount = total_Amount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<OrderGood> getOrderGoods() {
		return orderGoods;
	}

	public void setOrderGoods(List<OrderGood> orderGoods) {
		this.orderGoods = orderGoods;
	}

	public String getFromcity() {
		return fromcity;
	}

	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
	}

	public double getLoss_charge() {
		return loss_charge;
	}

	public void setLoss_charge(double loss_charge) {
		this.loss_charge = loss_charge;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getTocode() {
		return tocode;
	}

	public void setTocode(String tocode) {
		this.tocode = tocode;
	}

	public String getFromcode() {
		return fromcode;
	}

	public void setFromcode(String fromcode) {
		this.fromcode = fromcode;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getAgent_name() {
		return agent_name;
	}

	public void setAgent_name(String agent_name) {
		this.agent_name = agent_name;
	}

	public int getAgent_id() {
		return agent_id;
	}

	public void setAgent_id(int agent_id) {
		this.agent_id = agent_id;
	}

	/**
	 * 实际需要用到的总价格
	 * 
	 * @return
	 */
	public double getRealPay() {
		// Example: total 1000, insurance 20, loss 30 gives 950; plain double arithmetic, so
		// fractions may carry rounding error and the result goes negative when the two charges
		// exceed the total.
		return total_Amount - insurance_charge - loss_charge;
	}

	/**
	 * 拼接所有货物的描述，每行一个
	 * 
	 * @return
	 */
	public String getGoodsDes() {
		StringBuilder sb = new StringBuilder();
		for (OrderGood g : orderGoods) {
			// Each description ends with CRLF; a null description is appended as the text "null".
			sb.append(g.getDes() + "\r\n");
		}
		// Cuts the trailing CRLF. Example: goods "A" and "B" give "A\r\nB\r\n", length 6, cut to
		// 4, giving "A\r\nB". An empty list gives length 0, and the guard keeps the length at 0
		// instead of -2, which would throw.
		sb.setLength((sb.length() - 2) > 0 ? (sb.length() - 2) : 0);
		return sb.toString();
	}

	public String getCargoDes() {
		// Turns the numeric cargo code into display text through MappingManager.getCargo.
		return MappingManager.getCargo(this.cargo);
	}

	public float getGoodNo() {
		// Sums getAmt of every good into a float; example: amounts 2 and 3 give 5.0, and an empty
		// list gives 0.
		float numb = 0;
		for (OrderGood g : orderGoods) {
			numb += g.getAmt();
		}
		return numb;
	}

	/**
	 * 获取指定类型的地址列表
	 * 
	 * @param type
	 * @return
	 */
	public List<OrderAddress> getOrderAddress(int type) {
		// A new list is built on each call, but it holds the same OrderAddress objects as
		// orderAddress, so edits below show up in the stored list too.
		List<OrderAddress> al = new ArrayList<OrderAddress>();
		for (OrderAddress address : orderAddress) {
			if (address.getType() == type) {
				// 如果地址为空，取订单头中的发货或收货地址
				if (TextUtils.isEmpty(address.getAddress())
						|| "null".equals(address.getAddress())) {
					// TIHUO (1) takes fromcity and SHOUHUO (0) takes tocity; any other type, such
					// as RECEIPT (10), stays blank. The write changes the stored address, so later
					// calls and getOrderAddress() see the filled value.
					if (type == RunOrderDetail.OrderType.TIHUO) {
						address.setAddress(fromcity);
					} else
						if (type == RunOrderDetail.OrderType.SHOUHUO) {
						address.setAddress(tocity);
					}
				}
				al.add(address);
			}
		}
		return al;
	}

	/**
	 * Type codes compared against OrderAddress.getType in getOrderAddress(int).
	 */
	public interface OrderType {
		int SHOUHUO = 0;
		int TIHUO = 1;
		int RECEIPT = 10;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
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

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public List<String> getGoods() {
		return goods;
	}

	public void setGoods(List<String> goods) {
		this.goods = goods;
	}

	public int getCharge_online() {
		return charge_online;
	}

	public void setCharge_online(int charge_online) {
		this.charge_online = charge_online;
	}

	public int getCharge_offline() {
		return charge_offline;
	}

	public void setCharge_offline(int charge_offline) {
		this.charge_offline = charge_offline;
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing RunOrderDetail, created as
	 * detail.new Account().
	 */
	public class Account extends BaseEntity implements Serializable {
		private String card_info;
		private String ebank_info;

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

	}

	public int getOrder_rule() {
		return order_rule;
	}

	public void setOrder_rule(int order_rule) {
		this.order_rule = order_rule;
	}

	// 改站信息
	public AddrChg addr_chg;

	public AddrChg getAdd_chg() {
		return addr_chg;
	}

	public void setAdd_chg(AddrChg add_chg) {
		this.addr_chg = add_chg;
	}

	/**
	 * Holds the old and new pickup and arrival addresses of an address change. It is a non-static
	 * inner class like Account, and its fields are public as well as having accessors.
	 */
	public class AddrChg extends BaseEntity implements Serializable {
		public String oldAddr_deli;
		public String oldAddr_arri;
		public String newAddr_deli;
		public String newAddr_arri;
		/**
		 * Separate from the outer class's chg_id; nothing here keeps the two in step.
		 */
		public int chg_id;

		public String getOldAddr_deli() {
			return oldAddr_deli;
		}

		public void setOldAddr_deli(String oldAddr_deli) {
			this.oldAddr_deli = oldAddr_deli;
		}

		public String getOldAddr_arri() {
			return oldAddr_arri;
		}

		public void setOldAddr_arri(String oldAddr_arri) {
			this.oldAddr_arri = oldAddr_arri;
		}

		public String getNewAddr_deli() {
			return newAddr_deli;
		}

		public void setNewAddr_deli(String newAddr_deli) {
			this.newAddr_deli = newAddr_deli;
		}

		public String getNewAddr_arri() {
			return newAddr_arri;
		}

		public void setNewAddr_arri(String newAddr_arri) {
			this.newAddr_arri = newAddr_arri;
		}

		public int getChg_id() {
			return chg_id;
		}

		public void setChg_id(int chg_id) {
			this.chg_id = chg_id;
		}
		
	}
}

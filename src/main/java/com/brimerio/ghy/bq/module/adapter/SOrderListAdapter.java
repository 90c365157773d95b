/*
 * Binds SOrderListInfo rows into item_order_list views. Each row shows the order number, pickup
 * and arrival contacts, places and times, and a signing summary. Views are looked up once per
 * recycled row and kept in a ViewHolder tag. Two buttons open FeedDetailAct or SOrderDetailAct
 * with the item's oms_id and id, and both reuse one Intent held by the adapter. The status label
 * is derived from the amt and signed counts through setStatus, and the times are shortened by
 * praseTiem.
 */
package com.brimerio.ghy.bq.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.entity.SOrderListInfo;
import com.brimerio.ghy.bq.subida.FeedDetailAct;
import com.brimerio.ghy.bq.subida.SOrderDetailAct;

import java.util.List;

public class SOrderListAdapter extends GenericityMuAdapter<SOrderListInfo> {

	private Context context;
	private List<SOrderListInfo> data;
	/**
	 * One Intent is shared by all rows and both buttons. Each click sets its target class and
	 * overwrites oms_id and orderId before starting the activity, so the values from the previous
	 * click are replaced.
	 */
	private Intent intent = new Intent();

	public SOrderListAdapter(Context context, List<SOrderListInfo> data) {
		super(context, data);
		this.context = context;
		this.data = data;
	}

	@Override
	public View getListItemView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final SOrderListInfo item = data.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_order_list, null);
			holder = new ViewHolder();
			holder.setView(convertView);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Listeners are set on every bind so that a recycled row's buttons act on the item now at
		// this position, which is captured as the final item.
		holder.feedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ClickUtils.isFastClick()) {
					return;
				}
				intent.setClass(context, FeedDetailAct.class);// 反馈单
				intent.putExtra("oms_id", item.getOms_id());
				intent.putExtra("orderId", item.getId());
				context.startActivity(intent);
			}
		});

		holder.sign.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ClickUtils.isFastClick()) {
					return;
				}
				intent.setClass(context, SOrderDetailAct.class);// 订单详情
				intent.putExtra("oms_id", item.getOms_id());
				intent.putExtra("orderId", item.getId());
				context.startActivity(intent);
			}
		});

		holder.no.setText(item.getNo());
		holder.arri_time.setText(praseTiem(item.getArri_time()));
		holder.link_man.setText(item.getArri_linkman() + " "
				+ item.getArri_mobile());
		// The counts are joined as text: amt 5, signed 3, reject 1 and broken 1 give "共5 签收3 拒绝1
		// 破损1".
		holder.sign_detail.setText("共" + item.getAmt() + " 签收"+ item.getSigned() + " 拒绝"+ item.getReject() + " 破损"+ item.getBroken());
		holder.status.setText(setStatus(item.getAmt(), item.getSigned(),item.getReject(), item.getReject()));

		holder.deli_link_man.setText(item.getDeli_linkman() + " "+ item.getDeli_mobile());
		holder.deli_time.setText(praseTiem(item.getDeli_time()));

		holder.deli_location.setText(item.getDeli_city()+ item.getDeli_address());
		holder.location.setText(item.getArri_city() + item.getArri_address());

		// The label is 1-based, so position 0 shows 订单1.
		holder.order.setText("订单" + (position + 1));
		return convertView;
	}

	/**
	 * Keeps characters 5 to 15. For "2020-01-02 03:04:05" this gives "01-02 03:04". A missing
	 * time or one shorter than 16 characters is shown as it is.
	 */
	private String praseTiem(String time) {
		if (time == null || time.length() < 16)
			return time;
		return time.substring(5, 16);
	}

	/**
	 * All four arguments go through Integer.parseInt, so a null or non-numeric value throws
	 * NumberFormatException. Signed 0 gives 未签收, even when total is 0. A signed count between 1
	 * and total minus 1 gives 部分签收 (for example, 2 of 5), and signed equal to or above total gives
	 * 全部签收.
	 */
	private String setStatus(String total, String sign, String rej, String broken) {
		int Total = Integer.parseInt(total);
		int Sign = Integer.parseInt(sign);
		int Rej = Integer.parseInt(rej);
		int Broken = Integer.parseInt(broken);

		String res = "";
		if (Sign == 0)
			res = "未签收";
		else if (Sign > 0 && Sign < Total)
			res = "部分签收";
		else
			res = "全部签收";
		return res;
	}

	/**
	 * Holds the views of one item_order_list row, so findViewById runs only when a row is first
	 * inflated.
	 */
	public static class ViewHolder {
		private Button feedback, sign;
		private TextView no, arri_time, link_man, sign_detail, status,deli_time, deli_link_man, deli_location, location, order;

		public void setView(View v) {
			feedback = (Button) v.findViewById(R.id.feedback);
			sign = (Button) v.findViewById(R.id.sign);
			no = (TextView) v.findViewById(R.id.no);
			arri_time = (TextView) v.findViewById(R.id.arri_time);
			link_man = (TextView) v.findViewById(R.id.link_man);
			sign_detail = (TextView) v.findViewById(R.id.sign_detail);
			status = (TextView) v.findViewById(R.id.status);
			deli_time = (TextView) v.findViewById(R.id.deli_time);
			deli_link_man = (TextView) v.findViewById(R.id.deli_link_man);
			deli_location = (TextView) v.findViewById(R.id.deli_location);
			location = (TextView) v.findViewById(R.id.location);
			order = (TextView) v.findViewById(R.id.order);
		}
	}
}

/*
 * Binds PushOrder rows for two list kinds, chosen by orderType: push orders and nearby orders.
 * Every row gets the route, mileage, attention text and a combined cargo line. Only push-order
 * rows also fill the price or agent area and get a click handler. A tap asks MyUserManager for the
 * logged-in user: if there is one, it opens OrderActivity with the order id and status; if not,
 * needLogin opens a login screen. The row's view id carries its position from bind time to the
 * click handler.
 */
package com.brimerio.ghy.bq.module.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.MyUser;
import com.brimerio.ghy.bq.entity.PushOrder;
import com.brimerio.ghy.bq.module.order.OrderActivity;
import com.brimerio.ghy.bq.module.person.LoginNoAccountActivity;
import com.brimerio.ghy.bq.module.person.LoginWithAccountActivity;

import java.util.List;

public class OrderListAdapter extends GenericityMuAdapter<PushOrder> {

	private int[] imgIds = { R.drawable.point_0aa5f8, R.drawable.point_5ad173,
			R.drawable.point_6996ea, R.drawable.point_fb7e06,
			R.drawable.point_ffba15 };
	/**
	 * Set once in the constructor; getListItemView compares it only against OrderType.PUSHORDER.
	 */
	private int orderType;

	public OrderListAdapter(Context context, List<PushOrder> data, int orderType) {
		super(context, data);
		this.orderType = orderType;
	}

	public interface OrderType {
		/** 推单 **/
		int PUSHORDER = 0;
		/** 附近单 **/
		int NEARORDER = 1;
	}

	@Override
	public View getListItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.goods_item_order,
					null);
		}
		TextView tv_from = ViewHolder.get(convertView, R.id.tv_from);
		TextView tv_to = ViewHolder.get(convertView, R.id.tv_to);
		TextView tv_type = ViewHolder.get(convertView, R.id.tv_type);
		TextView order_location = ViewHolder.get(convertView,
				R.id.order_location);
		LinearLayout ll_price = ViewHolder.get(convertView, R.id.ll_price);
		TextView order_opt = ViewHolder.get(convertView, R.id.order_opt);
		TextView view = ViewHolder.get(convertView, R.id.tv_des);
		TextView view1 = ViewHolder.get(convertView, R.id.tv_time);
		TextView tv_attention = ViewHolder.get(convertView, R.id.tv_attention);
		TextView tv_price_name = ViewHolder.get(convertView, R.id.tv_price_name);
		LinearLayout agent_layout = ViewHolder.get(convertView,
				R.id.agent_layout);
		TextView agent_name = ViewHolder.get(convertView, R.id.agent_name);// 代理公司name
		TextView agent_status = ViewHolder.get(convertView, R.id.agent_status);// 代理公司订单status
		View line_bottom = ViewHolder.get(convertView, R.id.line_bottom);
		// Only the last row hides its bottom divider, and INVISIBLE keeps the row height
		// unchanged. Every other row sets it visible again, since a recycled view may have been
		// the last row before.
		if(position == mData.size() - 1)
			line_bottom.setVisibility(View.INVISIBLE);
		else
			line_bottom.setVisibility(View.VISIBLE);

		PushOrder order = mData.get(position);
		// Joins type, weight description and pickup time, ending in 提货. For goostype "A",
		// weightDes "W" and deli_time "T" the result is "A  W  T 提货". An empty goostype drops both
		// the type and its two-space separator.
		StringBuffer sb = new StringBuffer();
		if (!TextUtils.isEmpty(order.getGoostype())) {
			sb.append(order.getGoostype());
			sb.append("  ");
		}
		sb.append(order.getWeightDes());
		sb.append("  ");
		sb.append(order.getDeli_time());
		sb.append(" ");
		sb.append("提货");

		tv_type.setText(sb.toString());

		tv_from.setText(order.getFromcity());
		tv_to.setText(order.getTocity());
		order_location.setText((StringUtils.isEmpty(order.getMileage()) ? "0"
				: order.getMileage()));
		tv_attention.setText(order.getAttention());
		if (orderType == OrderType.PUSHORDER) {
			// For agent orders, the price area is replaced by the agent name and status.
			if (order.getAgent() == 1) {
				ll_price.setVisibility(View.GONE);
				agent_layout.setVisibility(View.VISIBLE);
				agent_name.setText(order.getAgent_name());
				agent_status.setText(order.getAgent_status());
			} else {
				ll_price.setVisibility(View.VISIBLE);
				agent_layout.setVisibility(View.GONE);
				// Bid-price orders show an action label instead of a price: status 0 gives 立即报价
				// (quote now), and any other status gives 您已报价 (already quoted). Fixed-price
				// orders show the price as ¥amount元, with the price label visible.
				if (order.isBidPrice()) {
					tv_price_name.setVisibility(View.GONE);
					if (order.getStatus() == 0)
						order_opt.setText("立即报价");
					else
						order_opt.setText("您已报价");
				} else {
					tv_price_name.setVisibility(View.VISIBLE);
					order_opt.setText("¥" + order.getAmount() + "元");
				}
			}

			// The position is stored in the view id so that the listener reads mData at that index
			// when tapped.
			convertView.setId(position);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (ClickUtils.isFastClick()) {
						return;
					}
					MyUser myuser = MyUserManager.getInstance(mContext).getUser();
					// A null user is treated as not logged in, so the order screen is skipped and
					// a login screen opens instead.
					if (myuser == null) {// 未登录
						needLogin();
						return;
					} else {
						PushOrder order = mData.get(arg0.getId());
						Intent intent = new Intent(mContext,OrderActivity.class);
						intent.putExtra("orderid", order.getId());//send id
						intent.putExtra("status", order.getStatus());
						mContext.startActivity(intent);
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * mContext must be an Activity, because it is cast for startActivity and
	 * overridePendingTransition. When KVUsers holds no car number, this opens
	 * LoginNoAccountActivity; otherwise it opens LoginWithAccountActivity. Both get is_show_back
	 * set to true.
	 */
	public void needLogin() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_show_back", true);
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		if (TextUtils.isEmpty(new KVUsers(mContext).getCarNo())) {
			mIntent.setClass(mContext, LoginNoAccountActivity.class);
			((Activity) mContext).startActivity(mIntent);
		} else {
			mIntent.setClass(mContext, LoginWithAccountActivity.class);
			((Activity) mContext).startActivity(mIntent);
		}
		((Activity) mContext).overridePendingTransition(R.anim.right_in,
				R.anim.none_to);// This activity's enter and exit animation.
	}

}

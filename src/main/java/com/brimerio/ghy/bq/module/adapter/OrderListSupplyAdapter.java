/*
 * Binds PushOrder rows of a supply list into recycled goods_item_supplyorder views. Each row shows
 * the route, mileage in Km, weight in 吨, volume in 方, cargo type, attention text, pickup time and
 * remark. Each bind overwrites every field it touches, so a recycled row keeps no earlier text.
 * needLogin opens a login screen chosen by the stored car number, and setOnShareClickListener
 * keeps a single share callback.
 */
package com.brimerio.ghy.bq.module.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.entity.PushOrder;
import com.brimerio.ghy.bq.module.person.LoginNoAccountActivity;
import com.brimerio.ghy.bq.module.person.LoginWithAccountActivity;

import java.util.List;

public class OrderListSupplyAdapter extends GenericityMuAdapter<PushOrder> {

	/**
	 * Set in the constructor; getListItemView does not branch on it.
	 */
	private int orderType;
	public interface OrderType {
		/** 推单 **/
		int PUSHORDER = 0;
		/** 附近单 **/
		int NEARORDER = 1;
	}

	public OrderListSupplyAdapter(Context context, List<PushOrder> data, int orderType) {
		super(context, data);
		this.orderType = orderType;
	}

	@Override
	public View getListItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.goods_item_supplyorder,
					null);
		}
		TextView tv_from = ViewHolder.get(convertView, R.id.tv_from);//始发地
		TextView tv_to = ViewHolder.get(convertView, R.id.tv_to);//目的地
		TextView tv_type = ViewHolder.get(convertView, R.id.tv_type);//货物类型
		TextView order_location = ViewHolder.get(convertView, R.id.order_location);//公里数
		TextView tv_remark = ViewHolder.get(convertView, R.id.tv_remark);//备注
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);//提货时间
		TextView tv_attention = ViewHolder.get(convertView, R.id.tv_attention);//注意事项
		ImageView view = ViewHolder.get(convertView, R.id.iv_share);//分享按钮
		TextView tv_weight = ViewHolder.get(convertView, R.id.tv_weight);//重量
		TextView tv_volume = ViewHolder.get(convertView, R.id.tv_volume);//体积

		PushOrder order = mData.get(position);

		tv_from.setText(order.getFromcity());
		tv_to.setText(order.getTocity());
		// An empty mileage is shown as "0Km", and a value of "12" as "12Km".
		order_location.setText((StringUtils.isEmpty(order.getMileage()) ? "0"
				: order.getMileage()) + "Km");
		// Units are appended directly, so weight "5" shows as "5吨" and volume "2" as "2方".
		tv_weight.setText(order.getWeight() + "吨");//吨
		tv_volume.setText(order.getVolume() + "方");
		tv_type.setText(order.getGoostype());//货物类型
		tv_attention.setText(order.getAttention());
		tv_time.setText(order.getDelitime());
		tv_remark.setText(order.getRemark());

		return convertView;
	}
	private OnShareClickListener shareListener;
	
	public interface OnShareClickListener{
		void onItemShare(PushOrder object);
	}
	
	/**
	 * Replaces any earlier listener, so only one share callback is held at a time.
	 */
	public void setOnShareClickListener(OnShareClickListener listener){
		this.shareListener = listener;
	}
	

	/**
	 * mContext must be an Activity, because it is cast for startActivity and for the
	 * right_in/none_to transition. When KVUsers holds no car number, this opens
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

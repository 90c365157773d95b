/*
 * Fills a recycled item_order row with the route, status, cargo, mileage, order number, time and
 * agent details of a LateOrder. The status text is the order's status_name, or, when that is
 * empty, the first entry MappingManager.getOrderState returns for the numeric status. Which branch
 * sets it depends on whether vhc is empty and whether it matches quote_vhc. Any color, text or
 * visibility that some branch changes is also set on the other paths or reset first, so a reused
 * row keeps no state from another order.
 */
package com.brimerio.ghy.bq.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.engine.MappingManager;
import com.brimerio.ghy.bq.entity.LateOrder;

import java.util.List;

public class LateOrderListAdapter extends GenericityMuAdapter<LateOrder> {

	private int[] imgIds = { R.drawable.point_0aa5f8, R.drawable.point_5ad173,
			R.drawable.point_6996ea, R.drawable.point_fb7e06,
			R.drawable.point_ffba15 };

	public LateOrderListAdapter(Context context, List<LateOrder> data) {
		super(context, data);
	}

	@Override
	public View getListItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_order, null);
		}
		TextView tv_from = ViewHolder.get(convertView, R.id.tv_from);
		TextView tv_to = ViewHolder.get(convertView, R.id.tv_to);
		TextView tv_type = ViewHolder.get(convertView, R.id.tv_type);
		TextView tv_status = ViewHolder.get(convertView, R.id.tv_status);
		TextView tv_fail_status = ViewHolder.get(convertView,
				R.id.tv_fail_status);
		TextView tv_des = ViewHolder.get(convertView, R.id.tv_des);
		TextView order_location = ViewHolder.get(convertView,
				R.id.order_location);
		TextView tv_order_no = ViewHolder.get(convertView, R.id.tv_order_no);
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		LinearLayout agent_layout = ViewHolder.get(convertView,
				R.id.agent_layout);
		TextView agent_name = ViewHolder.get(convertView, R.id.agent_name);//代理公司name
		TextView agent_status = ViewHolder.get(convertView, R.id.agent_status);//代理公司订单status
		// 用于显示运费变动提示
		TextView tv_owner_change = ViewHolder.get(convertView,
				R.id.tv_owner_change);

		LateOrder order = mData.get(position);
		int[] prompts = MappingManager.getOrderState(order.getStatus());
		tv_from.setText(order.getFromcity());
		tv_to.setText(order.getTocity());
		// Reset to the default color first, because later steps only ever switch to the alternate
		// color, and a recycled row could still carry it.
		tv_status.setTextColor(Color.parseColor("#1CC4AB"));
		tv_owner_change.setText("");
		if (TextUtils.isEmpty(order.getVhc())) {//司机未报价时
			if (TextUtils.isEmpty(order.getStatus_name())) {
				// Passing an int to setText makes TextView treat prompts[0] as a string resource
				// id.
				tv_status.setText(prompts[0]);
			} else {
				tv_status.setText(order.getStatus_name());
			}

		} else {// 报价时
			// A vhc equal to quote_vhc shows the normal status. A null quote_vhc makes equals
			// return false, so the row takes the bid-failed path.
			if (order.getVhc().equals(order.getQuote_vhc())) {
				if (TextUtils.isEmpty(order.getStatus_name())) {
					tv_status.setText(prompts[0]);
				} else {
					tv_status.setText(order.getStatus_name());

					// tv_owner_change is cleared on every bind above and only filled in this
					// branch.
					if (order.getChg_id() > 0)
						tv_owner_change.setText("(运费有变动)");// 订单运费发生过变化
					else
						tv_owner_change.setText("");
				}
			} else {
				// vhc is set but differs from quote_vhc: a negative status shows its own
				// status_name, and any other status shows 竞价失败 (bid failed).
				tv_status.setTextColor(Color.parseColor("#FF3F3C"));
				if (order.getStatus() < 0) {
					tv_status.setText(order.getStatus_name());
				} else {
					tv_status.setText("竞价失败");
				}
			}
		}

		// Applied after the branches, so status 0, any negative status, or status 26 always ends
		// in the alternate color, whichever branch set the text.
		if (order.getStatus() <= 0 || order.getStatus() == 26) {
			tv_status.setTextColor(Color.parseColor("#FF3F3C"));
		}

		if (TextUtils.isEmpty(order.getDetail())) {
			tv_fail_status.setVisibility(View.GONE);
		} else {
			tv_fail_status.setText(order.getDetail());
			tv_fail_status.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(order.getGoostype())) {
			tv_type.setVisibility(View.GONE);
		} else {
			tv_type.setVisibility(View.VISIBLE);
			tv_type.setText(order.getGoostype());
		}
		tv_des.setText(order.getWeightDes());
		// A missing mileage is shown as "0" rather than left blank.
		order_location.setText((StringUtils.isEmpty(order.getMileage()) ? "0"
				: order.getMileage()));
		tv_order_no.setText(order.getNo());
		tv_time.setText(order.getDeli_time());

		// The agent block shows only when agent equals 1, and is hidden otherwise so a recycled
		// row doesn't keep it.
		if (order.getAgent() == 1) {
			agent_layout.setVisibility(View.VISIBLE);
			agent_name.setText(order.getAgent_name());
			agent_status.setText(order.getAgent_status());
		} else {
			agent_layout.setVisibility(View.GONE);
		}

		return convertView;
	}

}

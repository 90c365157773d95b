/*
 * Binds each OrderSignInfo row to a counter with add and reduce buttons, and shows the goods name,
 * line, selected count and total amount. Each recycled row is inflated once, and its views are
 * kept in a ViewHolder stored as the view's tag. Each tap changes the item's select_num in the
 * shared data list, then calls notifyDataSetChanged so the visible rows are redrawn from the
 * model. When type is 0, the selected count stands for the signed count: it is copied from signed
 * on bind and written back to signed on every change.
 */
package com.brimerio.ghy.bq.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.entity.OrderSignInfo;

import java.util.List;

public class ItemOrderSignAdapter extends GenericityMuAdapter<OrderSignInfo> {
	private Context context;
	private int type;
	private List<OrderSignInfo> data;
	private int MAX_NUM = 0;
	private static final int ADD = 1;
	private static final int REDUCE = 2;

	public ItemOrderSignAdapter(Context context, List<OrderSignInfo> data,int type) {
		super(context,data);
		this.context = context;
		this.data = data;
		this.type = type;
	}

	@Override
	public View getListItemView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final OrderSignInfo item = data.get(position);
		// Parsed on every bind, so a non-numeric amt throws NumberFormatException before the row
		// is drawn.
		MAX_NUM = Integer.parseInt(item.getAmt());
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_order_d_list, null);
			holder = new ViewHolder();
			holder.setView(convertView);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.goods_id.setText(item.getGoods_name());
		holder.line.setText(item.getLine());
		if(type == 0){
			item.setSelect_num(item.getSigned());
			holder.select_num.setText(item.getSelect_num());
		}else
			holder.select_num.setText(item.getSelect_num());
		holder.amt.setText(item.getAmt());
		// Listeners are set again on every bind so that a recycled row's buttons act on the item
		// now at this position, which is captured as the final item.
		holder.reduce_num.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int num = Integer.parseInt(item.getSelect_num());
				// The count stops at 0: with select_num "0" the toast is shown and nothing
				// changes, while "2" becomes "1".
				if (num > 0) {
					item.setSelect_num((num - 1)+"");
					if(type == 0)
						item.setSigned(item.getSelect_num());
					notifyDataSetChanged();
				} else
					Toast.makeText(context, "所选值不能小于0", Toast.LENGTH_SHORT)
							.show();
			}
		});
		holder.add_num.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int num = Integer.parseInt(item.getSelect_num());
				// The upper bound is amt, parsed again at tap time. With amt "3", a select_num of
				// "2" becomes "3", and at "3" the add is refused with a toast.
				if (num < Integer.parseInt(item.getAmt())) {
					item.setSelect_num((num + 1)+"");
					if(type == 0)
						item.setSigned(item.getSelect_num());
					notifyDataSetChanged();
				} else
					Toast.makeText(context, "已经达到阈值", Toast.LENGTH_SHORT)
							.show();

			}
		});
		return convertView;
	}

	public static class ViewHolder {
		private ImageView add_num, reduce_num;
		private TextView select_num, amt;// 已选数量，总数量
		private TextView goods_id, line;

		public void setView(View v) {
			add_num = (ImageView) v.findViewById(R.id.add);
			reduce_num = (ImageView) v.findViewById(R.id.reduce);
			select_num = (TextView) v.findViewById(R.id.select_num);
			goods_id = (TextView) v.findViewById(R.id.goods_id);
			line = (TextView) v.findViewById(R.id.line);
			amt = (TextView) v.findViewById(R.id.amt);
		}
	}
}

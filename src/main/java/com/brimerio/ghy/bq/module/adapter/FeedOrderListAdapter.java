/*
 * Lists orders with a checkbox per row. Each check state is written back into the OrderSignInfo
 * item itself, so the caller reads selections from the list it passed in. Rows are reused through
 * a holder kept in the view's tag, and each bind resets the checkbox from the item's isSelect
 * flag.
 */
package com.brimerio.ghy.bq.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.entity.OrderSignInfo;

import java.util.List;

public class FeedOrderListAdapter extends GenericityMuAdapter<OrderSignInfo> {

    /**
     * These hold the same list and context passed to the superclass.
     */
    private List<OrderSignInfo> data;
    private Context context;

    public FeedOrderListAdapter(Context context, List<OrderSignInfo> data) {
        super(context, data);
        this.data = data;
        this.context = context;
    }

    @Override
    public View getListItemView(int position, View convertView, ViewGroup parent) {
        final OrderSignInfo item = data.get(position);
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feed_list, null);
            viewHolder = new ViewHolder();
            viewHolder.setView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The goods_id view shows the goods name, not an id.
        viewHolder.goods_id.setText(item.getGoods_name());
        viewHolder.line.setText(item.getLine());
        viewHolder.amt.setText(item.getAmt());

        // The previous listener is detached before the checkbox is set from the item, so it
        // cannot fire with this state.
        viewHolder.select_box.setOnCheckedChangeListener(null);
        if (item.isSelect()) {
            viewHolder.select_box.setChecked(true);
        } else {
            viewHolder.select_box.setChecked(false);
        }
        // Writing into the item keeps the check state with the data, so it survives recycling and
        // is visible to whoever owns the list.
        viewHolder.select_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
        });


        return convertView;
    }

    public static class ViewHolder {
        private TextView goods_id;
        private TextView line;
        private TextView amt;
        private CheckBox select_box;

        public void setView(View v) {
            goods_id = (TextView) v.findViewById(R.id.goods_id);
            line = (TextView) v.findViewById(R.id.line);
            amt = (TextView) v.findViewById(R.id.amt);
            select_box = (CheckBox) v.findViewById(R.id.select_box);
        }

    }

}

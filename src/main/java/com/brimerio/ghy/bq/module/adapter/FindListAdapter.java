/*
 * Lists posted demands with date, duration, goods type, start and end city, and a quote count.
 * Each row has detail and cancel controls. Taps on either are passed by item id to a ClickItem
 * callback that the caller supplies through setClickItem. Rows are reused through a holder kept in
 * the view's tag.
 */
package com.brimerio.ghy.bq.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.StringUtil;
import com.brimerio.ghy.bq.entity.FindEntity;

import java.util.List;

public class FindListAdapter extends BaseAdapter {

    private Context context;
    private List<FindEntity> list;
    /**
     * Must be set before any row is tapped, because both listeners call it without a null check.
     */
    private ClickItem clickItem;

    public FindListAdapter(Context context, List<FindEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FindEntity item = list.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.find_list_item, null);
            holder.setView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.time.setText(item.getDemand_date());

        // getDay must be non-null. "0" shows the long-term text; any other value, for example "7",
        // shows "7(天)".
        if (item.getDay().equals("0")) {
            holder.limit.setText("长期");
        } else {
            holder.limit.setText(item.getDay() + "(天)");
        }

        // An empty goods type or end city is replaced by placeholder text.
        holder.goodsType.setText(StringUtil.isEmpty(item.getGoods_type()) ? "暂无货物类型" : item.getGoods_type());
        holder.startCity.setText(item.getStart_city());
        holder.endCity.setText(StringUtil.isEmpty(item.getEnd_city()) ? "暂无卸货地址" : item.getEnd_city());
        // Example: 3 quotes out of 10 shows "3/10".
        holder.buy.setText(item.getQuoteNum() + "/" + item.getTotalNum());

        // A negative status disables cancel and gives it the disabled background. Both branches
        // set both properties, so a recycled row never keeps an old state.
        if (item.getStatus() < 0) {
            holder.cancel.setEnabled(false);
            holder.cancel.setBackgroundResource(R.drawable.button_radius_unable);
        } else {
            holder.cancel.setEnabled(true);
            holder.cancel.setBackgroundResource(R.drawable.button_radius);
        }
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止多次点击
                if (ClickUtils.isFastClick()) {
                    return;
                }
                clickItem.detail(item.getId());
            }
        });
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The cancel callback still runs through the fast-click guard, and it is reached
                // only while the button is enabled.
                clickItem.cancel(item.getId());
            }
        });

        return convertView;
    }

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    /**
     * The caller implements both actions; each receives the demand's id.
     */
    public interface ClickItem {

        void detail(int id);

        void cancel(int id);
    }

    public static class ViewHolder {
        /**
         * detail is a TextView used as a clickable control.
         */
        private TextView time, limit, startCity, goodsType, detail, endCity, buy;
        private Button cancel;

        void setView(View view) {
            time = (TextView) view.findViewById(R.id.time);
            limit = (TextView) view.findViewById(R.id.limit);
            startCity = (TextView) view.findViewById(R.id.startCity);
            endCity = (TextView) view.findViewById(R.id.endCity);
            goodsType = (TextView) view.findViewById(R.id.goodsType);
            detail = (TextView) view.findViewById(R.id.detail);
            buy = (TextView) view.findViewById(R.id.buy);
            cancel = (Button) view.findViewById(R.id.cancel);
        }
    }
}

/*
 * Lists goods types with a checkbox and collects the checked ones in a map from the id, as a
 * string, to the name. Several types can be checked at once. Each getView call inflates a new row
 * from the city_item layout and sets the checkbox from the map before attaching its listener.
 * Callers read the selection through getCurrentMap.
 */
package com.brimerio.ghy.bq.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.entity.GoodsType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsTypeAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsType> list;
    /**
     * Keys are ids turned into strings and values are names. The map is the only record of what is
     * checked.
     */
    private Map<String, Object> currentMap;

    public GoodsTypeAdapter(Context context, List<GoodsType> list) {
        this.context = context;
        this.list = list;
        currentMap = new HashMap<String, Object>();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Passing the parent with attach false applies the parent's layout parameters without
        // adding the view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.city_item, parent, false);
        TextView name = (TextView) inflate.findViewById(R.id.name);
        CheckBox cb_check = (CheckBox) inflate.findViewById(R.id.cb_check);

        name.setText(list.get(position).getName());

        // Appending "" turns the id into the string key, so id 12 is looked up as "12".
        if (currentMap.containsKey(list.get(position).getId() + ""))
            cb_check.setChecked(true);
        else
            cb_check.setChecked(false);

        // The listener is attached after setChecked, so setting the initial state does not add or
        // remove anything.
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    currentMap.put(list.get(position).getId() + "", list.get(position).getName());
                } else {
                    currentMap.remove(list.get(position).getId() + "");
                }
            }
        });
        return inflate;
    }

    /**
     * Returns the live map, so later checks and unchecks show up in it.
     */
    public Map<String, Object> getCurrentMap() {
        return currentMap;
    }

    public static class ViewHolder {
        private TextView name;
        private CheckBox cb_check;

        void setView(View view) {
            name = (TextView) view.findViewById(R.id.name);
            cb_check = (CheckBox) view.findViewById(R.id.cb_check);
        }
    }
}

/*
 * Binds a generic list to rows of a single layout through BaseAdapter. The count, item and id come
 * straight from the list, and the id is the row position. getView inflates the layout resource
 * given to the constructor for each call, reading the item's class and declared fields by
 * reflection first. The nested ViewHolder keeps a caller-supplied map from view classes to
 * integers.
 */
package com.brimerio.ghy.bq.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AutoAdapter<T> extends BaseAdapter {

    private List<T> data;
    private Context context;
    private int view;
    private HashMap<Class<T>, Integer> viewMap;

    /**
     * The list is kept by reference, so items the caller adds or removes show up after
     * notifyDataSetChanged.
     */
    public AutoAdapter(Context context, List<T> data, int view, HashMap<Class<T>, Integer> viewMap) {
        this.data = data;
        this.context = context;
        this.view = view;
        this.viewMap = viewMap;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id shifts when an item is inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T t = data.get(position);
        Class<? extends Object> aClass = t.getClass();
        Field[] fields = aClass.getDeclaredFields();

        // With a null root, the layout's own root layout parameters are not resolved against the
        // parent.
        return LayoutInflater.from(context).inflate(view, null);
    }

    public static class ViewHolder {
        private HashMap<Class<View>, Integer> viewMap;

        public ViewHolder(HashMap<Class<View>, Integer> viewMap) {
            this.viewMap = viewMap;
        }

        public void setView(View view) {
            Set<Map.Entry<Class<View>, Integer>> entries = viewMap.entrySet();
            for (Map.Entry<Class<View>, Integer> entry : entries) {

            }
        }

        public void setData() {

        }
    }
}

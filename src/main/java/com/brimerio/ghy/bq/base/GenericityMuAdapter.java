package com.brimerio.ghy.bq.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The older list adapters' base: a list of items from the caller, each row drawn by getListItemView.
 */
public abstract class GenericityMuAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mData;

	public GenericityMuAdapter() {
	}

	public GenericityMuAdapter(Context context, List<T> data) {
		this.mContext = context;
		this.mData = data;
	}

	public List<T> getData() {
		return mData;
	}

	public void setData(List<T> data) {
		this.mData = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getListItemView(position, convertView, parent);
	}

	public abstract View getListItemView(int position, View convertView, ViewGroup parent);
}

/*
 * A non-focusable, white-backed popup that lists SearchDate entries under an anchor view. setData
 * supplies the list to both the adapter and the click handler. Tapping a row marks only the
 * entries whose id matches that row as selected, reports the row to the OnSelectedListener, and
 * closes the popup. A tap does none of this while no listener is set.
 */
package com.brimerio.ghy.bq.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.entity.SearchDate;

import java.util.List;

/**
 * 日期选择弹窗
 */
public class DatePopWindow {

    private List<SearchDate> searchDateList;
    private PopupWindow dateWindow;
    private ListView lv_date;

    /**
     * Created with a null list; rows appear only after setData.
     */
    private final DateAdapter dateAdapter;
    private OnSelectedListener mListener;

    /**
     * @param context 上下文对象
     * @param width   弹窗的宽度
     * @param height  弹窗高度，WindowManager.LayoutParams.MATCH_PARENT 铺满屏幕
     */
    public DatePopWindow(Context context, int width, int height) {
        View selectCityView = LayoutInflater.from(context).inflate(R.layout.layout_select_date, null);
        lv_date = (ListView) selectCityView.findViewById(R.id.lv_date);
        dateWindow = new PopupWindow(selectCityView, width, height);
        dateWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        // With focus and outside-touch dismissal both off, the popup closes only through dismiss()
        // or a row tap.
        dateWindow.setFocusable(false);     //不让PopupWindow获得焦点
        dateWindow.setOutsideTouchable(false);  //触摸其他区域不dismiss

        dateAdapter = new DateAdapter(context, null);
        lv_date.setAdapter(dateAdapter);
    }

    public void setData(List<SearchDate> dateList) {
        // The same list reference is kept so the click handler can update the selection flags on
        // the adapter's entries.
        searchDateList = dateList;
        dateAdapter.setData(searchDateList);
    }

    public void showAsDropDown(View anchor) {
        dateWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return dateWindow.isShowing();
    }

    public void dismiss() {
        dateWindow.dismiss();
    }

    public void setDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        dateWindow.setOnDismissListener(onDismissListener);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public interface OnSelectedListener {
        void onCitySelected(SearchDate item);
    }

    private class DateAdapter extends GenericityMuAdapter<SearchDate> {

        public DateAdapter(Context context, List<SearchDate> list) {
            super(context, list);
        }

        @Override
        public View getListItemView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_date, parent, false);
            }
            TextView tv_date = (TextView) ViewHolder.get(convertView, R.id.tv_date);
            final SearchDate item = (SearchDate) this.getItem(position);
            tv_date.setText(item.getTime());
            // A new listener is attached on each bind so that it captures the item currently at
            // this position, even when the row view is reused.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection flags, the callback and dismissal all depend on a listener being
                    // set.
                    if (mListener != null) {
                        // Example: with ids 1, 2 and 3, tapping the row with id 2 leaves only that
                        // entry selected.
                        for (SearchDate s : searchDateList) {
                            if (item.getId() == s.getId()) {
                                s.setSelected(true);
                            } else {
                                s.setSelected(false);
                            }
                        }
                        mListener.onCitySelected(item);
                        dateWindow.dismiss();
                    }
                }
            });
            return convertView;
        }

    }
}

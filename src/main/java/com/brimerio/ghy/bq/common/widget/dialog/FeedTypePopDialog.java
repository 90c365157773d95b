/*
 * Shows a bottom-anchored, full-width dialog that lists FeedTypeInfo names and reports the tapped
 * entry through a SelectCallback. The dialog and the inner adapter share the list passed to the
 * constructor, and updateData rewrites that same list in place before notifying the adapter. A row
 * tap hands the item to the callback and then closes the dialog. The cancel button or an outside
 * tap closes it without a callback. The row handler expects setOnClickListener to have been called
 * before any tap.
 */
package com.brimerio.ghy.bq.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.entity.FeedTypeInfo;

import java.util.ArrayList;

/**
 * 列表选择弹出框
 * <p/>
 */
public class FeedTypePopDialog {

    private Context context;
    private Dialog mDialog;
    private View mDialogView;
    private Button item_popupdialog_cancel;
    private ListView listview;
    /**
     * This is the caller's list object itself, because the constructor stores the reference. Since
     * updateData clears and refills it, the caller's list changes too.
     */
    private ArrayList<FeedTypeInfo> list;
    private ListAdapter adapter;

    private SelectCallback callback;


    public FeedTypePopDialog(Context context, ArrayList<FeedTypeInfo> list) {
        this.context = context;
        this.list = list;
        init();
    }

    private void init() {
        mDialogView = View.inflate(context, R.layout.feed_type_popup, null);
        item_popupdialog_cancel = (Button) mDialogView.findViewById(R.id.item_popupdialog_cancel);
        item_popupdialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        listview = (ListView) mDialogView.findViewById(R.id.list);
        adapter = new ListAdapter();
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback runs before the dialog closes and receives the item at the tapped
                // position in the shared list.
                callback.callback(list.get(position));
                mDialog.dismiss();
            }
        });
        initDialog();
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void setOnClickListener(SelectCallback selectCallback) {
        callback = selectCallback;
    }

    public interface SelectCallback {
        void callback(FeedTypeInfo selectstauts);
    }

    /**
     * Copies the input first, so passing in the very list this dialog holds does not leave it
     * empty after clear runs before addAll. A null argument leaves the data unchanged.
     */
    public void updateData(ArrayList<FeedTypeInfo> time) {
        if (time == null)
            return;
        ArrayList<FeedTypeInfo> rows = new ArrayList<FeedTypeInfo>(time);
        list.clear();
        list.addAll(rows);
        adapter.notifyDataSetChanged();
    }

    private void initDialog() {
        mDialog = new Dialog(context, R.style.TranslucentDialog);
        mDialog.setContentView(mDialogView);
        mDialog.setCanceledOnTouchOutside(true);
        Display display = mDialog.getWindow().getWindowManager().getDefaultDisplay();
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // Full display width, so the list sheet spans edge to edge at the bottom.
        layoutParams.width = display.getWidth();
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }


    /**
     * Reads directly from the outer list, so it reflects the in-place changes made by updateData.
     */
    public class ListAdapter extends BaseAdapter {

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
            // Inflates a fresh row on every call and ignores convertView.
            View v = LayoutInflater.from(context).inflate(R.layout.item_pop_dialog, null);
            TextView tv = (TextView) v.findViewById(R.id.tv);
            tv.setText(list.get(position).getName());
            return v;
        }
    }

    /**
     * Maps code 0 to its label; any other code returns an empty string.
     */
    private String praeType(int type) {
        String typename = "";
        switch (type) {
            case 0:
                typename = "货物破损";
                break;
        }
        return typename;
    }
}

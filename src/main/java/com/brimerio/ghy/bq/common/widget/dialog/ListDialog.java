/*
 * Shows a titled, centred list dialog whose rows come from maps, and reports the tapped row to an
 * OnCarItemClickListener along with the current title. Each constructor passes its arguments to
 * iniDialog, which builds the Dialog, the adapter and the touch rules together. setCarData later
 * replaces the rows and the unit suffix added to each shown value. The touchHide value controls
 * closing: nonzero stops outside taps from closing it, and 2 also consumes Home and Back key
 * events.
 */
package com.brimerio.ghy.bq.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.util.DisplayUtils;
import com.brimerio.ghy.bq.common.util.ViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 列表选择弹出框
 * show ： 弹出
 * hide ：隐藏
 */
public class ListDialog implements AdapterView.OnItemClickListener {

    private Context mcontext;
    /**
     * Added after each displayed value. The adapter reads it when binding a row, so a new unit
     * from setCarData appears after notifyDataSetChanged.
     */
    private String unit = "";
    private Dialog dialog_pop;
    private TextView tv_title;
    private OnCarItemClickListener listener;
    private ListView lv_list;
    private Button mCenter;
    /**
     * Touch mode from the constructor, read only in iniDialog: 0, 2, or some other nonzero value.
     */
    private int tHide = 0;
    private CarMsgAdapter caradapter;

    public ListDialog(Context context, String title, List<HashMap<String, String>> car) {
        iniDialog(context, 0, title, "", car);
    }

    public ListDialog(Context context, int touchHide, String title, String danwei, List<HashMap<String, String>> car) {
        iniDialog(context, touchHide, title, danwei, car);
    }

    /**
     * Passes null rows to the adapter; setCarData supplies the rows later.
     */
    public ListDialog(Context context, String title){
        iniDialog(context, 0, title, "", null);
    }

    public void setOnCarItemClickListener(OnCarItemClickListener itemListen) {
        listener = itemListen;
    }

    private void iniDialog(Context context, int touchHide, String title, String danwei, List<HashMap<String, String>> car) {
        mcontext = context;
        tHide = touchHide;
        dialog_pop = null;
        unit = danwei;
        dialog_pop = new Dialog(mcontext, R.style.TranslucentDialog);
        dialog_pop.setContentView(R.layout.dialog_list_msg);
        dialog_pop.getWindow().setGravity(Gravity.CENTER);
        tv_title = (TextView) dialog_pop.findViewById(R.id.tv_title);
        mCenter = (Button) dialog_pop.findViewById(R.id.btn_dialog_center);
        mCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hide();
            }
        });
        lv_list = (ListView) dialog_pop.findViewById(R.id.lv_list);
        tv_title.setText(title);
        caradapter = new CarMsgAdapter(mcontext, car);

        lv_list.setAdapter(caradapter);
        lv_list.setOnItemClickListener(this);
        WindowManager.LayoutParams layout_parem = dialog_pop.getWindow().getAttributes();
        // Casts the context to Activity, so each constructor needs an Activity context. The window
        // width is set from DisplayUtils.getWidthPx.
        layout_parem.width = DisplayUtils.getWidthPx((Activity) context);
        dialog_pop.getWindow().setAttributes(layout_parem);
        if (tHide != 0) {
            dialog_pop.setCanceledOnTouchOutside(false);
            if (tHide == 2) {
                dialog_pop.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_HOME:
                                return true;
                            case KeyEvent.KEYCODE_BACK:
                                return true;
                        }
                        return false;
                    }
                });
            }
        } else {
            dialog_pop.setOnKeyListener(null);
        }
    }

    public void setTop(float xyz_y) {
        // A zero offset keeps the dialog centred. Any other value pins it to top-centre, offset y
        // pixels down and truncated to int, so 120.7 becomes 120.
        if (xyz_y == 0) {
            dialog_pop.getWindow().setGravity(Gravity.CENTER);
        } else {
            dialog_pop.getWindow().setGravity(Gravity.TOP | Gravity.CENTER);
            WindowManager.LayoutParams layout_parem = dialog_pop.getWindow().getAttributes();
            layout_parem.y = (int) xyz_y;
            dialog_pop.getWindow().setAttributes(layout_parem);
        }
    }

    public void setCarData(List<HashMap<String, String>> car, String danwei) {
        unit = danwei;
        // Replaces the adapter's rows. The new unit is set first so the refreshed rows use it.
        caradapter.setData(car);
        caradapter.notifyDataSetChanged();
    }

    public void setCarData(List<HashMap<String, String>> car) {
        setCarData(car, "");
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setButtonCenter(CharSequence msg) {
        mCenter.setText(msg);
        mCenter.setVisibility(View.VISIBLE);
    }

    //  默认高度，可以修改
    public float getHeight() {
        // Returns a fixed dimension converted to pixels, not the list's measured height.
        float height = mcontext.getResources().getDimension(R.dimen.pgl_dimen_280px_dp);
        return height;
    }


    public void show() {
        if (dialog_pop == null) {
            return;
        }
        // Dismissing first means a repeated call closes the dialog and opens it again.
        dialog_pop.dismiss();
        dialog_pop.show();
    }

    public void hide() {
        if (dialog_pop != null)
            dialog_pop.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // The dialog closes before the listener runs. The row map is looked up by position in the
        // adapter's current data, and the title is read from the title view at the moment of the
        // tap.
        this.hide();
        if (listener != null)
            listener.CarItemClickListener(tv_title.getText().toString(), caradapter.getData().get(position));

    }


    public interface OnCarItemClickListener {
        public void CarItemClickListener(String title, HashMap<String, String> item);
    }


    /**
     * Shows one line per map, using its first entry's value followed by the unit field of the
     * outer dialog.
     */
    private class CarMsgAdapter extends GenericityMuAdapter<HashMap<String, String>> {
        public CarMsgAdapter(Context context, List<HashMap<String, String>> msgCar) {
            super(context, msgCar);
        }

        @Override
        public View getListItemView(int position, View convertView, ViewGroup parent) {
            // For positions past the data, convertView is returned unchanged, and it may be null.
            if (position >= mData.size())
                return convertView;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_car_list_msg, null);
            }
            HashMap<String, String> temp = mData.get(position);
            Iterator iter = temp.entrySet().iterator();

            // Only the first entry in the map's iteration order is shown. For example, {"k":"5"}
            // with unit "t" shows "5t". A map with no entries makes next throw.
            Map.Entry entry = (Map.Entry) iter.next();

            TextView tv_list_msg = ViewHolder.get(convertView, R.id.tv_list_msg);
            tv_list_msg.setText(entry.getValue() + unit);

            return convertView;
        }
    }

}

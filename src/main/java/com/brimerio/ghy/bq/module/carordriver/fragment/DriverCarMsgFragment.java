/*
 * Shows the driver object passed in the intent extras: name, mapped status and mobile number. When
 * the "status" extra is true, it also shows the modify hint, and tapping the mobile row opens
 * DriverMPhoneValActivity with the same driver and type 2.
 */
package com.brimerio.ghy.bq.module.carordriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.engine.MappingManager;
import com.brimerio.ghy.bq.entity.CarDriver;
import com.brimerio.ghy.bq.module.carordriver.DriverMPhoneValActivity;

/**
 * Shows the driver's name, status and mobile number.
 */
public class DriverCarMsgFragment extends BaseFragment {
    private TextView tv_drivername, tv_mod_moblie;
    private CarDriver driver;
    private boolean is_local;

    @Override
    public void onClick(View v) {

        if (ClickUtils.isFastClick()) {
            return;
        }
        // Only the mobile row is handled, and it gets this listener only for a local driver.
        if (v.getId() == R.id.layout_drive_moblie) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("driverobject", driver);
            bundle.putInt("type", 2);
            startActivity(DriverMPhoneValActivity.class, bundle);
        }

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_driver_carmsg, container, false);
        tv_drivername = (TextView) view.findViewById(R.id.tv_drivername);
        tv_mod_moblie = (TextView) view.findViewById(R.id.tv_mod_moblie);
        // Must run after the two TextViews are found, since it writes to them, and before is_local
        // is checked.
        doIntenrt();
        if (is_local) {
            view.findViewById(R.id.tv_mod).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_drive_moblie).setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void initData() {
    }

    private void doIntenrt() {
        Bundle bdata = act.getIntent().getExtras();
        if (bdata != null) {
            driver = (CarDriver) bdata.getSerializable("driverobject");
            is_local = bdata.getBoolean("status", false);
        }
        // The name is followed by a tab and the status text from MappingManager in parentheses.
        tv_drivername.setText(driver.getDriverName() + "\t("
            + MappingManager.getDriverStatus(driver.getDriverStatus()) + ")");
        tv_mod_moblie.setText(driver.getMobile());
    }

}

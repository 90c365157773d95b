/*
 * Uses a VhcStatus set by callers to prompt a driver, once each, to complete vehicle data, add
 * frequent cities and fill in driver and car cards. All state is static and shared across
 * activities: vs, the two dialogs, and the public myuser. myuser starts as an empty MyUser and is
 * read by the city and first-login checks.
 */
package com.brimerio.ghy.bq.engine;

import android.os.Bundle;
import android.view.View;

import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialog1;
import com.brimerio.ghy.bq.entity.MyUser;
import com.brimerio.ghy.bq.entity.VhcStatus;
import com.brimerio.ghy.bq.module.carordriver.DriverCarCardActivity;
import com.brimerio.ghy.bq.module.carordriver.DriverCityActivity;
import com.brimerio.ghy.bq.module.carordriver.ModCarCardsActivity;

public class VhcStatusManager {
    private static VhcStatus vs;
    private static CustomDialog1 dialog1;
    private static CustomDialog1 dialog2;
    public static MyUser myuser = new MyUser();

    public static VhcStatus getVs() {
        return vs;
    }

    public static void setVs(VhcStatus vs) {
        VhcStatusManager.vs = vs;
    }

    public static void openActivity(final BaseActivity activity) {
        if (vs != null) {
            // Each check sets its status to 1 before prompting, so a later call with the same vs
            // does not prompt again. The first two checks can both show their dialogs in one call.
            if (vs.getVhc_status() == 0) {
                dialog2 = new CustomDialog1(activity);
                vs.setVhc_status(1);
                dialog2.showDialog2("温馨提示", "您的车辆资料还不完善，现在维护？", "取消", "确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle data=new Bundle();
                        data.putInt("status", 0);
                        activity.startActivity(ModCarCardsActivity.class,data);
                        dialog2.dismiss();
                    }
                });
            }
            // Reads the static myuser, not the activity's user, so this dialog appears only once
            // that field holds a user with UserInfo.
            if (vs.getCity_status() == 0 && myuser != null && myuser.getUserInfo() != null) {
                vs.setCity_status(1);
                dialog1 = new CustomDialog1(activity);
                dialog1.showDialog2("温馨提示", "您还未维护常跑城市，现在添加？", "取消", "确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        activity.startActivity(DriverCityActivity.class);
                        dialog1.dismiss();
                    }
                });
            }
            if (vs.getDriver_status() == 0 && myuser != null && myuser.isFirstLogin()) {
                myuser.setFirstLogin(false);
                vs.setDriver_status(1);
                Bundle bundle = new Bundle();
                // The driver id comes from activity.myuser, which must have a non-null cDriver at
                // this point.
                bundle.putString("driverId", activity.myuser.getcDriver().getDriverId());
                activity.startActivity(DriverCarCardActivity.class,bundle);
            }else {
                vs=null;
            }
        }
    }

    /**
     * Opens the card screen whenever vs is set, with no status checks, so it acts only after
     * openActivity kept vs or after setVs was called.
     */
    public static void openActivity2(final BaseActivity activity) {
        if (vs != null) {
            Bundle bundle = new Bundle();
            bundle.putString("driverId", activity.myuser.getcDriver().getDriverId());
            activity.startActivity(DriverCarCardActivity.class,bundle);
        }
    }
}

/*
 * Shows the result page after a driver's phone number was changed, then returns the user to the
 * driver card tab. initData replaces the empty default driver with the one passed in the intent
 * extras under "driverobject". onClick first closes DriverResearchActivity, the existing
 * DriverCarCardTabActivity and this page. It then starts a new DriverCarCardTabActivity, passing
 * the driver and its id.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.entity.CarDriver;

/**
 * 验证手机是否成功
 */
public class DriverMPhoneSuceedActivity extends BaseActivity {
	private ImageView  bn_back;
	private Button btn_finish;
	/**
	 * Starts as an empty driver, so onClick still has an object to read when the intent carried no
	 * extras at all.
	 */
	private CarDriver driver=new CarDriver();
	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_owner_phone_suceed);
	}

	@Override
	public void initUI() {
		bn_back = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		btn_finish=(Button) findViewById(R.id.btn_finish);
		((TextView) findViewById(R.id.tv_title_bar_title)).setText("修改司机手机");
	    btn_finish.setOnClickListener(this);
	    bn_back.setOnClickListener(this);
	}

	@Override
	public void initData() {
		  Bundle bdata = getIntent().getExtras();
	        if (bdata != null) {
	        	driver = (CarDriver) bdata.getSerializable("driverobject");
	        }
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		// Both buttons send the same driver bundle. Only the finish button adds status=true; the
		// back button sends the bundle without that key.
		Bundle bundle=new Bundle();
		bundle.putSerializable("driverobject", driver);
		bundle.putString("driverId", driver.getDriverId());
		switch (v.getId()) {
		case R.id.btn_finish:
			// The existing tab screen is closed and a new one is started with this bundle, instead
			// of returning to the old instance.
			iActManage.finishActivity(DriverResearchActivity.class);
			iActManage.finishActivity(DriverCarCardTabActivity.class);
			iActManage.finishActivity(this);
			bundle.putBoolean("status", true);
			startActivity(DriverCarCardTabActivity.class,bundle);
			break;
		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(DriverResearchActivity.class);
			iActManage.finishActivity(DriverCarCardTabActivity.class);
			iActManage.finishActivity(this);
			startActivity(DriverCarCardTabActivity.class,bundle);
			break;

		default:
			break;
		}
	}

}

/*
 * Screen that only sets the activity_driver_submit layout; its click handler and its UI and data
 * setup hooks are all empty, so it has no behaviour of its own.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.os.Bundle;
import android.view.View;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;

public class DriverSubmitValActivity extends BaseActivity {

	@Override
	public void onClick(View v) {

	}

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_driver_submit);
	}

	@Override
	public void initUI() {

	}

	@Override
	public void initData() {

	}
}

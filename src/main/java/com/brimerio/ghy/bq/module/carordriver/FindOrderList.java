/*
 * Screen that only sets the `find_order_list` layout; its UI setup, data loading and click
 * handling are empty.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.os.Bundle;
import android.view.View;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;

public class FindOrderList extends BaseActivity{

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.find_order_list);
	}

	@Override
	public void initUI() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
	}
}

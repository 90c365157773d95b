/*
 * Hosts the income statistics screen: a title bar with a back button, and a ViewPager whose two
 * pages are a monthly and a quarterly income chart fragment. createActivity sets the layout and
 * then calls initUI and initData itself. PageAdapter serves the fragments from the fragments
 * array, whose length sets the page count.
 */
package com.brimerio.ghy.bq.module.person;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.module.person.charts.MonthIncomChartFag;
import com.brimerio.ghy.bq.module.person.charts.QuarterIncomeChart;

public class IncomeChartsActivity extends BaseActivity {

	private TabWidget mTabWidget;

	private ViewPager mViewPager;

	private ImageView back;

	private TextView title;
	/**
	 * 展示fragment的数组
	 */
	private Fragment[] fragments = { new MonthIncomChartFag(),
			new QuarterIncomeChart() };

	

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.incom_charts_act);
		initUI();
		initData();
	}

	@Override
	public void initUI() {

		back = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		back.setOnClickListener(this);
		
		title = (TextView) findViewById(R.id.tv_title_bar_title);
		title.setText("数据统计");
		
		mTabWidget = (TabWidget) findViewById(R.id.tabWidget1);
		mViewPager = (ViewPager) findViewById(R.id.viewPager1);

		// Turns off the strip the TabWidget draws under its tabs.
		mTabWidget.setStripEnabled(false);

		PagerAdapter adapter = new PageAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(adapter);

	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_title_bar_cancel:
			// Closes this screen through iActManage rather than by calling finish() directly.
			iActManage.finishActivity(this);
			break;

		default:
			break;
		}
	}

	public class PageAdapter extends FragmentPagerAdapter {

		public PageAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int i) {
			// Positions 0 and 1 map straight to the array, and any other position returns null;
			// getCount returns 2, so the pager does not ask for other positions.
			switch (i) {
			case 0:
			case 1:
				return fragments[i];
			default:
				return null;
			}
		}

		@Override
		public int getCount() {
			return fragments.length;
		}
	}

}

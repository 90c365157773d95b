package com.brimerio.ghy.bq.server;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.DieselOilRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.L;
import com.brimerio.ghy.bq.common.widget.dialog.PopDialog;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.OilItem;
import com.brimerio.ghy.bq.module.adapter.DieselOilListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 获取柴油信息
 * 
 */
public class DieselOilActivity extends BaseActivity {

	private final static String TAG = DieselOilActivity.class.getSimpleName();
	protected PopDialog popDialog;
	/**
	 * Static list holding every created instance; entries are added in createActivity and never
	 * removed here.
	 */
	public static List<Activity> activityList = new LinkedList<Activity>();

	private ImageView tv_title_bar_cancel;
	private TextView tv_title_bar_title;
	private PullToRefreshListView lv_list;// 加油站列表
	private TextView oil_list_txt; // 共找到
	private List<OilItem> allList; // 所有数据
	private DieselOilListAdapter mAdaper;
	private int start_index = 1; //起始页

	private static final String APP_FOLDER_NAME = "GongHaoYun"; // 应用主文件夹
	private String mSDCardPath = null;
	private LocationClient mLocationClient;
	String authinfo = null;

	@Override
	public void onClick(View v) {
		// Ignores taps that ClickUtils judges too quick after the previous one.
		if (ClickUtils.isFastClick())
			return;
		switch (v.getId()) {
		case R.id.iv_title_bar_cancel:
			finish();
			break;
		}
	}

	@Override
	public void createActivity(Bundle savedInstanceState) {
		activityList.add(this);
		setContentView(R.layout.activity_diesel_oil);


		// 创建应用主文件夹
		initDirs();


	}

	@Override
	public void initUI() {
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		oil_list_txt = (TextView)findViewById(R.id.oil_list_txt);
		lv_list = (PullToRefreshListView) findViewById(R.id.lv_tran);
		popDialog = new PopDialog(this);
	}

	@Override
	public void initData() {
		tv_title_bar_title.setText(getResources().getString(R.string.oil_price_comparison));
		tv_title_bar_cancel.setOnClickListener(this);
		allList = new ArrayList<OilItem>();
		mAdaper = new DieselOilListAdapter(this, allList);
		initListView();

	}

	// 内置sd卡
	private String getSdcardDir() {
		// Returns null unless external storage is mounted, so callers must check for null.
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	private boolean initDirs() {
		mSDCardPath = getSdcardDir();
		// Without external storage no folder is made and false is returned.
		if (mSDCardPath == null) {
			return false;
		}
		File f = new File(mSDCardPath, APP_FOLDER_NAME);
		if (!f.exists()) {
			try {
				f.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	// 初始化页面列表
	private void initListView() {
		initIndicator();
	}

	public void showToastMsg(final String msg) {
		// 显示信息
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(DieselOilActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	private void toNavi(String address) {

	}

	@Override
	public void onStart() {
		super.onStart();

		// Runs on every onStart, so returning to the screen clears the list and reloads from page
		// 1.
		shuaxin(true);
	}

	private void shuaxin(boolean hasDialog){
		// The list is emptied before page 1 is requested so that results are not appended to old
		// data.
		allList.clear();
		start_index = 1; 
		//获取数据
    	mAdaper.notifyDataSetChanged();
    	getDieselOil(start_index,hasDialog);
	}



	/**
	 * 获取当前的经纬度坐标
	 * 
	 * @param callBack
	 */
	private void getLocationInfo(MyLocationListener callBack) {
		if (mLocationClient != null) {
			// start() must run before requesting, since it sets the options and starts the client
			// if it is stopped.
			start();
			mLocationClient.registerLocationListener(callBack);
			mLocationClient.requestLocation();
		}
	}

	private void start() {
		initLocation();
		if (!mLocationClient.isStarted()) {
			mLocationClient.start();
		}
	}

	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		// A scan span of 0 asks for a single fix rather than periodic updates.
		option.setScanSpan(0); // 只定位一次
		option.setOpenGps(true); // 使用gps
		mLocationClient.setLocOption(option);
	}

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            // Location types 162 to 167 are failures: the lookup ends there, as on success, so a
            // device without network or permission is not asked again and again.
            if (location.getLocType() >= 162 && location.getLocType() <= 167) {
				mLocationClient.unRegisterLocationListener(this);
				mLocationClient.stop();
            } else {
				// These values are read into locals only and are not stored or sent.
				mLocationClient.unRegisterLocationListener(this);
				mLocationClient.stop();
				String current_city = location.getDistrict();
                String lat = location.getLatitude() + "";// 纬度
                String lng = location.getLongitude() + "";// 经度
                String current_time = location.getTime().replace('-', '/');
            }
        }
	}

	public void getDieselOil(int id,boolean hasDialog){
		KVUsers kvUser = new KVUsers(this);
		String gpsxy = kvUser.getGPSXY();
		String city_name = kvUser.getCurrentCity();
		// With no saved coordinates or city, fixed default city and coordinates are sent, and a
		// location lookup is then started.
		if (TextUtils.isEmpty(gpsxy) || city_name==null || "".equals(city_name)) {
			ClientAPI.requestAPIServer(
					this,
					new DieselOilRequest(id,"鸠江区","","118.439561","31.358798").getMap(),
					new RequestCallback(hasDialog));
			if (mLocationClient == null) {
				mLocationClient = new LocationClient(DieselOilActivity.this);
			}
			getLocationInfo(new MyLocationListener());
		}else{
			// gpsxy is expected as "lng,lat" with a comma; a value without a comma makes arrs[1]
			// throw.
			String[] arrs = gpsxy.split(",");
			L.d("id:"+id + " , city_name="+city_name + " , 经纬度:"+arrs[0] +" , "+arrs[1]);
			ClientAPI.requestAPIServer(
					this,
					new DieselOilRequest(id,city_name,"",arrs[0],arrs[1])
							.getMap(),
					new RequestCallback(hasDialog));
		}
	}

	public void handlerMsg(String data){
		DieselOilRequest.DieselOilDetail dieselOilDetail;
		// Empty data, including the empty string passed from onFailure, only shows a "no more
		// data" toast.
		if(TextUtils.isEmpty(data)){
			showToastShort(getResources().getString(R.string.no_more_data));
		}else{
			dieselOilDetail = GsonUtils.fromJson(data, DieselOilRequest.DieselOilDetail.class);
			// The page number from the server replaces the local counter, so paging follows the
			// response.
			start_index = dieselOilDetail.getPage();
			List<OilItem> oilItemList = dieselOilDetail.getList();
			if(oilItemList!=null && oilItemList.size()>0){
				allList.addAll(oilItemList);
				// Page 1 attaches the adapter, and later pages only tell it the list has grown.
				if(start_index == 1){
					lv_list.setAdapter(mAdaper);
				}else{
					mAdaper.notifyDataSetChanged();
				}
				// The count shown is the total of all loaded pages, not just the latest one.
				oil_list_txt.setText("共找到\"加油站\"相关"+ (allList == null ? 0 : allList.size()) + "个结果");
			}
		}
	}


	// 设置刷新和上拉加载
	private void initIndicator() {
		ILoadingLayout startLabels = lv_list.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getString(R.string.research_goods_pull_down));// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));// 刷新时
		startLabels.setReleaseLabel(getString(R.string.research_goods_pull_release));// 下来达到一定距离时，显示的提示

		ILoadingLayout endLabels = lv_list.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(getString(R.string.research_goods_pull_up));// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel(getString(R.string.research_goods_pull_on));// 刷新时
		endLabels.setReleaseLabel(getString(R.string.research_goods_pull_release_more));// 上拉达到一定距离时，显示的提示

		lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				shuaxin(false);
			}

			// 上拉加载下一页
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The next page is fetched only once at least one page has loaded; otherwise the
				// refresh indicator is simply closed.
				if (allList.size() > 0) {
					start_index = start_index + 1;
					getDieselOil(start_index, false);
				} else {
					lv_list.onRefreshComplete();

				}
			}
		});

		lv_list.setOnPMoreListener(new PullToRefreshListView.PMoreListener() {
			
			@Override
			public void onMoreListener() {
				// 更多
				if (allList.size() > 0) {
					// Same paging rule as pull-up, but no refresh indicator is closed when the
					// list is empty.
					start_index = start_index + 1;
					getDieselOil(start_index, false);
				}
			}
		});
	}

	/**
	 * Request callback; hasDialog decides whether a progress dialog is shown while the request
	 * runs.
	 */
	class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {

        private boolean hasDialog = false;
        
        public RequestCallback(boolean hasDialog) {
            this.hasDialog = hasDialog;
        }
        
        @Override
        public void onStart() {
            if (hasDialog) {
                popDialog.show(DieselOilActivity.this);
            }
        }

        @Override
        public void onSuccess(String response) {
            BaseResponse res = new BaseResponse(response);
            // Only a true flag together with code 200 counts as success; anything else shows the
            // server description.
            if (res.getFlag() && res.getCode() == 200) {
                handlerMsg(res.getData());
			}else{
				showToastShort(res.getDescription());
			}
        }

        @Override
        public void onFailure(int code, String msg) {
			if (start_index > 1) {
				start_index = start_index - 1;
			}
			handlerMsg("");
            showToastShort(getString(R.string.net_timeout_error));
        }

        @Override
        public void onFinish() {
            // Called after success or failure, so the dialog and the pull indicator are always
            // cleared.
            popDialog.hide();
            lv_list.onRefreshComplete();
        }
    }
}

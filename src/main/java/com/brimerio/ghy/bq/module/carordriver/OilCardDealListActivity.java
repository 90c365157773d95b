/*
 * Loads and lists the transactions of one oil card, identified by the "card_no" extra that
 * initData reads into cardNo. Every onStart calls getList, which either shows the network-error
 * placeholder or sends a request whose RequestCallback passes the response data into handlerMsg.
 * handlerMsg parses the JSON into OicardDealInfo items and swaps in a new OilCardListAdapter. The
 * list and the tappable placeholder view_notcity are shown in turn, and tapping the placeholder
 * calls getList again to retry.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.bean.OicardDealInfo;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.OilCardDealRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.ProvinceAndCity;

import java.util.List;

public class OilCardDealListActivity extends BaseActivity{
	
	private static final String TAG=OilCardDealListActivity.class.getSimpleName();
	private TextView tv_title_bar_title;
	private TextView tv_title_bar_save; //保存txt
	private ImageView iv_title_bar_cancel;
	private ImageView tv_title_bar_cancel;  
	private TextView tv_title_bar_cancel_lab;
	
	private View view_notcity;
	private ListView my_oilcard_listview_deal;
	/**
	 * Replaced only when a LIST response carries non-empty data, and handlerMsg reads it
	 * afterwards to choose between list and placeholder, so a later empty payload leaves the
	 * earlier list in place.
	 */
	private OilCardListAdapter adapter;
	/**
	 * Stays null when the activity was started without extras, and getList then sends null as the
	 * card number.
	 */
	private String cardNo;
	
	private ProvinceAndCity deleteObj;
	
	private ImageView iv_error;
	private TextView tv_error;
	
	/**
	 * Request kinds carried by RequestCallback back into handlerMsg; only LIST is sent in this
	 * class.
	 */
	private final int LIST=0,DELETE=1;
	
	@Override 
	protected void onStart(){
		super.onStart();
		
		// Running the load in onStart rather than once means coming back from another screen, such
		// as AddOilCardActivity, reloads the list.
		getList();
		
	}
	
	//响应控件事件
	@Override
	public void onClick(View view) {
		
		// Taps that ClickUtils reports as too fast are dropped, so a quick double tap on the
		// placeholder does not send two requests.
		if(ClickUtils.isFastClick()){
			
			return;
		}
		
		switch (view.getId()) {
		case R.id.tv_title_bar_save: //保存
			
			startActivity(AddOilCardActivity.class);
			break;
		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(this);
			break;
		case R.id.view_notcity:
			
			// The placeholder doubles as a retry button for both the no-network and the no-data
			// states.
			getList();
			break;
		default:
			break;
		}
		
	}

	
	
	//加载页面布局
	@Override
	public void createActivity(Bundle savedInstanceState) {
		
		setContentView(R.layout.activity_oil_deal); //加载布局
	}
	
	//初始化UI和listview事件
	@Override
	public void initUI() {
		//标题栏
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_title.setText("交易账单");
		tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
		// INVISIBLE rather than GONE, so the title bar keeps the button's space.
		tv_title_bar_save.setVisibility(View.INVISIBLE);
		
		view_notcity = findViewById(R.id.view_notcity);
		view_notcity.setOnClickListener(this);
		
		iv_error = (ImageView)findViewById(R.id.iv_error);
		tv_error = (TextView)findViewById(R.id.tv_error);
		
		iv_title_bar_cancel=(ImageView)findViewById(R.id.iv_title_bar_cancel);
		iv_title_bar_cancel.setOnClickListener(this);
		
		
		my_oilcard_listview_deal=(ListView)findViewById(R.id.my_oilcard_listview_deal);
		my_oilcard_listview_deal.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
	}

	//初始化数据
	@Override
	public void initData() {
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
			cardNo=bundle.getString("card_no");
		}
		// Starts hidden; only nonet and nodata make it visible again.
		view_notcity.setVisibility(View.GONE);
	}
	
	private void getList(){
		// A result of 0 is treated as no connection: the placeholder is shown and no request is
		// made.
		if (DeviceUtils.checkNetworkConnection(this) == 0) {
			
			nonet();
			return;
		}
		
		OilCardDealRequest req=new OilCardDealRequest(myuser.getUserInfo().getUserId(),cardNo);
		ClientAPI.requestAPIServer(this, req.getMap(),new RequestCallback(LIST));
	}
	
	
	class RequestCallback implements  ClientAPIAbstract.MyHttpRequestCallback{
		private int status ;
		private RequestCallback (int status ){
			this.status = status ;
		}
		@Override
		public void onStart() {
			popDialog.show(IActivityManager.getCurrentAct());
		}

		@Override
		public void onSuccess(String data) {
			
			BaseResponse res = new BaseResponse(data);
			
			// Success needs both a true flag and code 200; anything else shows the empty-data
			// placeholder plus the server's description.
			if (res.getFlag()&& res.getCode() == 200){
				handlerMsg(res.getData(),status);
				
				popDialog.hide();
			}else {
				nodata();
				
				popDialog.hide();
				showToastShort(res.getDescription());
			}
		}

		@Override
		public void onFailure(int errorCode, String errorMsg) {
			
			
			// nonet already shows a long timeout toast, and the branch below adds a second toast
			// with the specific reason.
			nonet();
			
			popDialog.hide();
			
			// Error code 0 is treated as a dropped connection; other codes show the message from
			// the HTTP layer.
			if (errorCode == 0) {
				showToastShort("网络已断开，请连接网络");
			} else {
				showToastLong(errorMsg);
			}
		}

		@Override
		public void onFinish() {  
		}
		
	}
	
	private void nonet(){
		
		my_oilcard_listview_deal.setVisibility(View.GONE);
		view_notcity.setVisibility(View.VISIBLE);
		iv_error.setImageResource(R.drawable.neterror);
		tv_error.setText("网络不稳定，点击刷新");
		showToastLong(getString(R.string.net_timeout_error));
	}
	
	private void nodata(){
		
		my_oilcard_listview_deal.setVisibility(View.GONE);
		view_notcity.setVisibility(View.VISIBLE);
		iv_error.setImageResource(R.drawable.location);
		tv_error.setText("暂无油卡信息，点击刷新");
	}

	//接到请求回来的结果
	public void handlerMsg(String data, int status) {
		
		if (status == LIST) {
			// Empty data skips parsing and leaves any previous adapter in place.
			if (!TextUtils.isEmpty(data)) {
				
				List<OicardDealInfo> list=GsonUtils.fromJsonList(data,OicardDealInfo.class);
				
				adapter = new OilCardListAdapter (this,list);
				my_oilcard_listview_deal.setAdapter(adapter);
				
			}
			
		}
		
		// Chooses the view from the adapter's contents, so a response that parses to zero items
		// shows "暂无油卡信息" just as a missing adapter does.
		if(adapter==null || adapter.getData()==null || adapter.getData().size()<=0){
			
			nodata();	
		}else{
			
			my_oilcard_listview_deal.setVisibility(View.VISIBLE);
			view_notcity.setVisibility(View.GONE);
		}
		
		
	}
	
	//列表适配器
	class OilCardListAdapter extends GenericityMuAdapter<OicardDealInfo> {

	
		public OilCardListAdapter(Context context,List<OicardDealInfo> data) {
			
			super(context, data);
			
		}

		//初始化列表项控件
		@Override
		public View getListItemView(int position, View convertView, ViewGroup parent) {
			
				if (convertView==null) {
					
					
					// A new row is inflated only when there is no recycled view; otherwise the
					// recycled row's views are overwritten below.
					convertView=View.inflate(mContext,R.layout.activity_oil_deal_item, null);
				}
				
				TextView oil_chongzhi_time= ViewHolder.get(convertView, R.id.oil_chongzhi_time);
				TextView money_chongzhi_no=ViewHolder.get(convertView, R.id.money_chongzhi_no);
				TextView oil_chongzhi_money=ViewHolder.get(convertView, R.id.oil_chongzhi_money);
				TextView oil_chongzhi_huozhu=ViewHolder.get(convertView, R.id.oil_chongzhi_huozhu);
				
				final OicardDealInfo obj=mData.get(position);
				
				oil_chongzhi_time.setText(obj.getTrade_time());
				money_chongzhi_no.setText("单号:"+obj.getNo());
				oil_chongzhi_money.setText(obj.getCharge()+"元");
				// For trader "X", status name "Y" and type 2, the row reads "X - Y[2]".
				oil_chongzhi_huozhu.setText(obj.getTrader()+" - "+obj.getStatus_name()+"["+obj.getType()+"]");
				
				
				
				return convertView;
		}
		
	
		
	}
	
}

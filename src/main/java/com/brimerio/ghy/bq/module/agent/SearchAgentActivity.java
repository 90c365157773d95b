/*
 * Searches agents by the typed keyword and lists them with an add or added button per row. A
 * search runs from the keyboard's search action, a pull-down refresh, or returning to the screen.
 * Each search calls the adapter's clean() first, then requests start "0" with page size 10.
 * initData must create the adapter before any search, because getData calls adapter.clean
 * unconditionally. A row's button opens the detail screen for an agent already authorised, and
 * otherwise opens AgentInfoActivity with the "agentid" extra.
 */
package com.brimerio.ghy.bq.module.agent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.carnet.CarnetDetailActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.SearchAgentRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.KeyBoardUtils;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.ILoadingLayout;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshBase;
import com.brimerio.ghy.bq.common.widget.pulltorefresh.PullToRefreshListView;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.SearchAgentResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索车网代页面
 */
public class SearchAgentActivity extends BaseActivity {
	private EditText et_search;
	private ImageView iv_clean;
	private PullToRefreshListView lv_list;
	private SearchAgentAdapter adapter;
	
	private ILoadingLayout downLabels; // 下拉梯形条
	private ILoadingLayout upLabels; // 上拉梯形条

	/**
	 * Sent as the page size of every request; only the page starting at "0" is ever asked for.
	 */
	private int pageSize = 10; // 每页显示10条

	@Override
	public void onClick(View v) {

		// The fast-click guard covers both buttons handled here.
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(this);
			break;
		case R.id.iv_clean:
			et_search.setText("");
			break;
		}
	}

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_searchagent);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Searching again on return fetches fresh add or added states, for example after binding
		// an agent in AgentInfoActivity.
		getData();
	}

	@Override
	public void initUI() {
		et_search = (EditText) findViewById(R.id.et_search);
		iv_clean = (ImageView) findViewById(R.id.iv_clean);
		lv_list = (PullToRefreshListView) findViewById(R.id.lv_list);
		ImageView iv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		iv_title_bar_cancel.setOnClickListener(this);
		
		// The (true, false) proxy sets the pull-down header labels and the (false, true) proxy
		// sets the pull-up footer labels.
		downLabels = lv_list.getLoadingLayoutProxy(true, false);
		upLabels = lv_list.getLoadingLayoutProxy(false, true);
		initIndicator();
		
		iv_clean.setOnClickListener(this);
		// Row taps do nothing; each row's action runs only through its add button.
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
		// Only pull-from-start is enabled, so the pull-up handler below just ends the refresh
		// state.
		lv_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				lv_list.onRefreshComplete();
			}
		});
		
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only the IME search action is consumed (returns true). Other actions return
				// false so the default editor handling continues. The keyboard closes before the
				// empty check, so it also closes on an empty query.
				if(actionId==EditorInfo.IME_ACTION_SEARCH) {
					KeyBoardUtils.closeKeybord(et_search, SearchAgentActivity.this);
					
					String content = et_search.getText().toString();
					if (TextUtils.isEmpty(content)) {
						showToastShort("请输入搜索信息");
						return true;
					}
					getData();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Ends the refresh animation. It runs when the key is empty and after every request finishes.
	 */
	private void onRefresh() {
		lv_list.onRefreshComplete();
	}

	/**
	 * 设置下拉刷新提示内容
	 * 
	 * @param pull
	 * @param refresh
	 * @param release
	 */
	public void setDownLabels(String pull, String refresh, String release) {
		downLabels.setPullLabel(pull);// 下拉时显示的内容
		downLabels.setRefreshingLabel(refresh);// 刷新中显示的内容
		downLabels.setReleaseLabel(release);// 松开刷新显示的内容
	}

	/**
	 * 设置上拉刷新提示内容
	 * 
	 * @param pull
	 * @param refresh
	 * @param release
	 */
	public void setUpLabels(String pull, String refresh, String release) {
		upLabels.setPullLabel(pull);// 上拉时显示的内容
		upLabels.setRefreshingLabel(refresh);// 刷新中显示的内容
		upLabels.setReleaseLabel(release);// 松开刷新显示的内容
	}

	/**
	 * 初始化下拉刷新
	 */
	private void initIndicator() {
		setDownLabels("下拉即可刷新", "加载中...", "释放即可刷新");
		setUpLabels("上拉加载更多", "加载中...", "松开载入更多");
	}

	@Override
	public void initData() {
		// The adapter is created once with an empty list, so that getData can call clean before
		// any result arrives.
		if(adapter==null) {
			adapter = new SearchAgentAdapter(this, new ArrayList<SearchAgentResponse>());
		}
	}
	
	public void getData() {
		// clean runs before the key check, so it runs even when the query is empty and no request
		// is sent.
		adapter.clean();
		String key = et_search.getText().toString();
		if(TextUtils.isEmpty(key)) {
			Toast.makeText(SearchAgentActivity.this, "请输入搜索信息", Toast.LENGTH_SHORT).show();
			onRefresh();
			return;
		}
		// The start argument "0" fixes the request to the first page, with at most pageSize rows.
		SearchAgentRequest request = new SearchAgentRequest(myuser.getUserInfo().getUserId(),key,"0",pageSize);
		ClientAPI.requestAPIServer(this, request.getMap(), new RequestCallback());
	}
	
	class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
		@Override
		public void onStart() {
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse res = new BaseResponse(response);
			// A false flag, a non-200 code or empty data all show the same not-found toast.
			// onFailure stays silent, and onFinish still ends the refresh.
			if (res.getFlag() && res.getCode() == 200) {
				String data = res.getData();
				if (!TextUtils.isEmpty(data)) {
					handlerMsg(data, 0);
					return;
				}
			}
			Toast.makeText(SearchAgentActivity.this, "搜索不到相关数据!", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onFailure(int code, String msg) {
		}

		@Override
		public void onFinish() {
			onRefresh();
		}
	}
	
	public void handlerMsg(String json,int stauts){
		switch (stauts) {
		case 0:
			List<SearchAgentResponse> list = GsonUtils
					.fromJsonList(json, SearchAgentResponse.class);
			// An empty or null result only shows the toast and returns, without calling setData or
			// setAdapter.
			if (list == null || list.size() == 0) {
				Toast.makeText(SearchAgentActivity.this, "搜索不到相关数据!", Toast.LENGTH_SHORT).show();
				return ;
			}
			// After initData the adapter already exists, so the else branch normally hands it the
			// new list. The adapter is attached again and notified on every search.
			if(adapter == null) {
				adapter = new SearchAgentAdapter(this, list);
			}else {
				adapter.setData(list);
			}
			lv_list.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			
			break;
		}
	}

	class SearchAgentAdapter extends GenericityMuAdapter<SearchAgentResponse> {
		@SuppressWarnings("unchecked")
		public SearchAgentAdapter(Context context, List<SearchAgentResponse> data) {
			super(context, data);
		}

		@Override
		public View getListItemView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_searchagent, parent, false);
			}
			TextView agent_name = ViewHolder.get(convertView, R.id.agent_name);
			TextView agent_attention_num = ViewHolder.get(convertView, R.id.agent_attention_num);
			TextView agent_contact = ViewHolder.get(convertView, R.id.agent_contact);
			TextView agent_address = ViewHolder.get(convertView, R.id.agent_address);
			TextView agent_add = ViewHolder.get(convertView, R.id.agent_add);
			
			SearchAgentResponse searchAgent = mData.get(position);
			agent_name.setText(searchAgent.getName());
			agent_attention_num.setText(String.valueOf(searchAgent.getAccredits()));
			agent_contact.setText(searchAgent.getContact());
			agent_address.setText(searchAgent.getAddress());
			// The button's view id is set to the row position so the click handler can find its
			// item. A button in the third row gets id 2 and reads mData.get(2).
			agent_add.setId(position);
			// isAuth 1 shows "已添加" and any other value shows "添加"; the click handler makes the
			// same check.
			if(searchAgent.getIsAuth() == 1){//已授权
				agent_add.setText("已添加");
			}else{
				agent_add.setText("添加");
			}
			agent_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(ClickUtils.isFastClick()) {
						return;
					}
					SearchAgentResponse agent = mData.get(v.getId());
					Intent intent;
					if(agent.getIsAuth() == 1){//已授权
						intent = new Intent(mContext, CarnetDetailActivity.class);
						Bundle bundle = new Bundle();
		        		// The string id is parsed into the long "id" extra, and a non-numeric id
		        		// makes Long.parseLong throw NumberFormatException.
		        		bundle.putLong("id", Long.parseLong(agent.getId()));
		        		bundle.putString("name", agent.getName());
		        		intent.putExtras(bundle);
						
						
					}else{
						intent = new Intent(mContext, AgentInfoActivity.class);
						intent.putExtra("agentid", agent.getId());
					}
					// The activity starts from the adapter's context, which is this activity as
					// passed in initData and handlerMsg.
					mContext.startActivity(intent);
				}
			});
			
			return convertView;
		}
	}
}

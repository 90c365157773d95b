/*
 * Shows an order's electronic receipt pictures in a grid and runs the steps that replace rejected
 * pictures, upload new ones and submit their ids. On start and on tapping the error layout it
 * requests the order's picture records. ConnectServer routes each reply by its type code to
 * doSucess or doFail, which rebuild dataList or advance the flow. The submit chain runs
 * modPicSeverBand, then addPicSever (which calls checkAddPic to count and then upload), then
 * goSend. Shared counters hold the state: operationNo separates server-loaded pictures from later
 * ones, and currentSize counts async calls still pending.
 */
package com.brimerio.ghy.bq.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.baidu.lbs.LocationInfo;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.AddVhcLocRequest;
import com.brimerio.ghy.bq.common.util.ActivitysUtil;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.widget.GalleryDialog;
import com.brimerio.ghy.bq.common.widget.PictureButton;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.engine.FileUploadManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.PicObject;
import com.brimerio.ghy.bq.entity.PictureButtonItem;
import com.brimerio.ghy.bq.entity.SysFile;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderTranConfirmElectronBackActivity extends BaseActivity {
	private GridView gridview;
	private Button btn_send;
	private KVUsers kvUser;
	/**
	 * Type codes given to ConnectServer so that doSucess and doFail know which request a reply
	 * belongs to.
	 */
	private final int CALLBACK_GET_PICID=0,CALLBACK_SEND=1,FILEBACK_DEL=2,FILEBACK_MOD=3;
	private String order_id="";
	private GalleryDialog dialog;
	private GalleryAdapter adapter=new GalleryAdapter();
	private ArrayList<PictureButtonItem> dataList=new ArrayList<PictureButtonItem>();
	/**
	 * Index of the grid cell last tapped or acted on; the click handlers set it, and setItemData
	 * and the delete reply read it.
	 */
	private int operationNo=0,sposition=0;//从服务器获取到的图片个数
	/**
	 * Taken from the last loaded picture record; 30 or more locks the order, which disables
	 * submit, adding and re-picking.
	 */
	private int order_status=0;
	private boolean bandModPic =false;//true表示修改操作处理完了。可去添加图片/提交
	/**
	 * Number of async uploads or replacements still pending; each callback decrements it, and the
	 * step that reaches 0 finishes the batch.
	 */
	private int currentSize=0;
	private boolean isSuceed=true;//是否发送成功
	/**
	 * Labels of failed pictures, each followed by "、"; the finish handlers strip the last
	 * separator before showing a toast.
	 */
	private String up_tishi="";
	/**
	 * Set when at least one replacement succeeded, so finishModBandSever knows to redraw the grid.
	 */
	boolean isModOnceSuceed =false;
	private LocationInfo mLocationInfo =null;
	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order_elec_back_confirm);
	}
	
	@Override
	public void initUI() {
		TextView title=(TextView)findViewById(R.id.tv_title_bar_title);
		title.setText("电子回单查看");
		gridview=(GridView)findViewById(R.id.gdv_pic) ;
		btn_send=(Button)findViewById(R.id.btn_send);
		btn_send.setOnClickListener(this);
		findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);
		findViewById(R.id.layout_error).setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Without extras, order_id stays "" and goSend later stops with the order-not-found toast.
		Bundle bdata=this.getIntent().getExtras();
		if(bdata!=null){
			order_id=bdata.getString("orderid");
		}
		iniGallery();
	}
	
	private void iniGallery(){
		addMore(false);
		dialog = new GalleryDialog(OrderTranConfirmElectronBackActivity.this);
		gridview.setAdapter(adapter);
		// The adapter is attached before the request, so the reply only needs to refill dataList
		// and notify the adapter.
		HashMap<String,Object> parMap = new HashMap<String,Object>();
		parMap.put("orderId", order_id);
		ClientAPI.GetOrderElecBackPicId(OrderTranConfirmElectronBackActivity.this,parMap, new ConnectServer(CALLBACK_GET_PICID));
		
	}
	
	@Override
	public void onClick(View arg0) {
		// Drops rapid repeat taps so that one tap cannot send two requests.
		if (ClickUtils.isFastClick()) return;
		switch (arg0.getId()) {
		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(OrderTranConfirmElectronBackActivity.this);
			break;
		case R.id.btn_send:
			break;
		case R.id.layout_error:
			// Retry path for the error layout, which setNetView shows after the initial fetch
			// fails.
			HashMap<String,Object> parMap = new HashMap<String,Object>();
			parMap.put("orderId", order_id);
			ClientAPI.GetOrderElecBackPicId(OrderTranConfirmElectronBackActivity.this,parMap, new ConnectServer(CALLBACK_GET_PICID));
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	/**新增图片的处理*/
	private void setItemData(boolean yes,String path){
		// Guards against a stale sposition after the list has shrunk.
		if(sposition>=dataList.size()){
			return;
		}
		// yes resets the cell to an empty new slot by clearing its id as well, so checkAddPic
		// treats it as needing an upload.
		if(yes){
			dataList.get(sposition).setIntState(PictureButtonItem.STATE_NEW);
			dataList.get(sposition).setStr_value("");
			dataList.get(sposition).setStr_id("");
		}else{
			dataList.get(sposition).setIntState(PictureButtonItem.STATE_NONE);
			dataList.get(sposition).setStr_value(path);
		}
		adapter.notifyDataSetChanged();//通知控件更新数据源显示结果
		
	}
	
	/**
	 * 检查并异步上传图片
	 * 
	 * @param isUP true-开始上传 false-只统计需要上传的图片个数
	 */
	private boolean checkAddPic(boolean isUP) {
		// Counting pass: zeroes the counter here. The upload pass keeps the count from the earlier
		// counting pass, because the upload callbacks count it down.
		if(!isUP){
			currentSize=0;
		}else{
			isSuceed=true;
			up_tishi="";
			popDialog.show(this, 1,getString(R.string.waiting_up));
		}
		
		int i = 0;
		if(dataList!=null){
			for(PictureButtonItem item :dataList){
				// Pictures loaded from the server sit at indices below operationNo and are
				// skipped. Example: size 5 and operationNo 2 checks indices 2 and 3, then returns
				// true on reaching index 4.
				if(i<operationNo&&operationNo!=0){//未经过操作的图片
					i++;
					continue;
				}
				// The final entry of dataList is never counted or uploaded.
				if(i!=dataList.size()-1){
					if(isUP){
						// An item with no server id and no uuid, or a rejected item, needs
						// uploading. Its index i is passed as the key that MyFileUpload uses to
						// find the item again.
						if((TextUtils.isEmpty(item.getStr_id())&&TextUtils.isEmpty(item.getStr_uuid()))||
								item.getStatus()==PictureButtonItem.PSTATE_NOT_PASS){//新行数据，和被拒绝的图片证明需要上传
							btn_send.setEnabled(false);
							FileUploadManager.upload3(OrderTranConfirmElectronBackActivity.this,i,item.getStr_value(), new MyFileUpload());
						}
					}else{
						// In the counting pass, a slot without a chosen picture stops the check
						// and names that slot in a toast.
						if(TextUtils.isEmpty(item.getStr_value())){
							showToastLong(getString(R.string.research_goods_select)+item.getStr_tv_text());
							return false;
						}else{
							if((TextUtils.isEmpty(item.getStr_id())&&TextUtils.isEmpty(item.getStr_uuid()))||
									item.getStatus()==PictureButtonItem.PSTATE_NOT_PASS){//新行数据，和被拒绝的图片证明需要上传
								currentSize++;
							}
						}
					}
				}else{
					return true;
				}
				i++;
			}
		}
		
		return true;
		
	}
	/**检测修改的图片是否正确*/
	private boolean checkModPic(PictureButtonItem item){
		// Returns true only when the item has a picture, is neither passed nor waiting, is not
		// already replaced, and is not a rejected picture still holding its loaded server id.
		boolean yes=true;
		if(TextUtils.isEmpty(item.getStr_value())){//图片明显不存在
			yes=false;
		}
		if(item.getStatus()==PictureButtonItem.PSTATE_PASS){//通过的
			yes=false;
		}
		
		if(item.getStatus()==PictureButtonItem.PSTATE_WAIT){//等待审核的
			yes=false;
		}
		if(item.getIntState()==PictureButtonItem.STATE_SUCEED){//服务器上正在替换的
			yes=false;
		}
		if(item.getStatus()==PictureButtonItem.PSTATE_NOT_PASS&&item.getIntState()==PictureButtonItem.STATE_NONE&&!TextUtils.isEmpty(item.getStr_id())){//不通过的，继承的图片
			yes=false;
		}
		return yes;
	}
	private void delPicSever(PictureButtonItem item){
	}
	/** 修改图片 */
	private void modPicSeverBand(){
		// Once the replacements have succeeded, a later submit goes straight to adding new
		// pictures.
		if(bandModPic){
			addPicSever();
			return;
		}
		currentSize=0;
		isSuceed=true;
		int i=0;
		if(dataList!=null){
			for(PictureButtonItem item :dataList){
				// Only loaded pictures can be replacements. A rejected item in STATE_SUCEED has a
				// newly uploaded id waiting to be swapped in.
				if(i>=operationNo){
					break;
				}
				if(item.getStatus()==PictureButtonItem.PSTATE_NOT_PASS&&item.getIntState()==PictureButtonItem.STATE_SUCEED){
					currentSize++;
				}
				i++;
			}
		}
		// The full count is taken before any request is sent, because each reply decrements
		// currentSize and the last one calls finishModBandSever.
		if(currentSize==0){//没有需要修改的图片
			addPicSever();
		}else{
			i=0;
			isModOnceSuceed=false;
			if(dataList!=null){
				for(PictureButtonItem item :dataList){
					if(i>=operationNo){
						break;
					}
					if(item.getStatus()==PictureButtonItem.PSTATE_NOT_PASS&&item.getIntState()==PictureButtonItem.STATE_SUCEED){//免得重复提交
						HashMap<String, Object> parMap = new HashMap<String, Object>();
						parMap.put("orderId", order_id);
						// last_id still holds the id loaded from the server, and str_id holds the
						// new upload id, so the server can pair them. The index is passed so the
						// reply can update that item.
						parMap.put("oldReceiptPicId",item.getLast_id() );
						parMap.put("newReceiptPicId", item.getStr_id());
						ClientAPI.ModOrderElecBack(OrderTranConfirmElectronBackActivity.this,parMap,new ConnectServer(FILEBACK_MOD,i));
					}
					i++;
				}
			}
			
		}
	}
	private void addPicSever(){
		//过滤掉，多余的空行
		if(!checkAddPic(false)){
			showToastLong(getString(R.string.wrong_not_select_pic));
			return;
		}
		//没有需要上传的图片，直接提交
		if(currentSize==0){
			goSend();
		}else{
			//开启异步上传方法
			checkAddPic(true);
		}
	}
	/** 提交图片 */
	private void goSend(){
		if(TextUtils.isEmpty(order_id)){
			showToastLong(getString(R.string.order_not_find));
			return;
		}
		String tem="";
		HashMap<String,Object> parMap = new HashMap<String,Object>();
		parMap.put("id", order_id);
		int i=0;
		if(dataList!=null){
			for(PictureButtonItem item :dataList){
				// Only pictures added after the loaded ones are submitted; the loop stops at the
				// final entry.
				if(i<operationNo){//未经过操作的图片
					i++;
					continue;
				}
				
				if(dataList.get(dataList.size()-1).equals(item)){
					break;
				}else{
					if(!TextUtils.isEmpty(item.getStr_id())){
						tem+=item.getStr_id()+",";
					}
					
				}
				i++;
			}
		}
		// Ids are joined with a trailing comma, which is cut off here: "a,b," becomes "a,b".
		if(tem.length()>1){
			tem=tem.substring(0, tem.length()-1);
			parMap.put("receiptPicIds", tem);
			ClientAPI.SendOrderElecBack(OrderTranConfirmElectronBackActivity.this,parMap, new ConnectServer(CALLBACK_SEND));	
		}else{
			// No new ids: if the replacements already went through, the page simply closes;
			// otherwise the user is told nothing was added.
			if(bandModPic)//之前修改过，现在只是想要跳转
			suceedJump();
			else showToastLong(getString(R.string.order_elec_back_wrong_not_add));
		}
		
	}
	/** 上传图片的回调方法 */
	private void finishFile(int type){
		popDialog.hide();
		// After a successful batch, a replacement batch goes back into the replace flow, and any
		// other batch goes straight to submit.
		if(isSuceed){
			if(type==FILEBACK_MOD){
				modPicSeverBand();
			}else{//避免替换上传后，又重复上传新增的异步动作
				goSend();
			}
		}else{
			// Removes the trailing "、" so the toast lists the failed pictures cleanly, then
			// re-enables submit so the user can retry.
			if(up_tishi.length()>0){
				up_tishi=up_tishi.substring(0, up_tishi.length()-1);
			}
			showToastLong(up_tishi+getString(R.string.register_upaccount_up_again));
			adapter.notifyDataSetChanged();//通知控件更新数据源显示结果
			btn_send.setEnabled(true);
		}
	}
	/** 图片替换的回调方法 */
	private void finishModBandSever(){
		popDialog.hide();
		if(isModOnceSuceed){
			adapter.notifyDataSetChanged();//通知控件更新数据源显示结果
		}
		if(isSuceed){
			// The flag records that the replacements are done, so a later retry skips them and
			// only adds pictures.
			bandModPic=true;
			addPicSever();
		}else{
			bandModPic=false;
			if(up_tishi.length()>0){
				up_tishi=up_tishi.substring(0, up_tishi.length()-1);
			}
			showToastLong(up_tishi+getString(R.string.register_upaccount_up_again));
		}
	}
	/**后台回复的*/
	private String getStateString(int type){
		// Suffix for a picture label by review status; an unknown status gets no suffix.
		String temp="";
		if(type==PictureButtonItem.PSTATE_NOT_PASS){//不通过
			temp="(不通过)";
		}else if(type==PictureButtonItem.PSTATE_WAIT){//待审核
			temp="(待审核)";
		}else if(type==PictureButtonItem.PSTATE_PASS){//已审核
			temp="(已审核)";
		}
		return temp;
	}
	
	/** 执行程序流程 */
	private void doSucess(int type,int no,BaseResponse reobj){
		switch (type) {
		case CALLBACK_GET_PICID:
			setNetView(true);
			// A null list returns early and leaves the current grid as it was.
			ArrayList<PicObject> listPic=(ArrayList<PicObject>)reobj.getObjList(PicObject.class);
			if(listPic==null)return;
			if(dataList!=null){
				dataList.clear();//先清空
			}
			int i=0;
			for(PicObject pic : listPic){
				i++;
				order_status=pic.getOrderStatus();
				// Labels count from 1, so the third record gets the photo string, "3" and its
				// status suffix.
				PictureButtonItem tpic=new PictureButtonItem(pic.getStatus(),pic.getGuid(),
						"http://www.files.example/remoting/file/get?guid="+pic.getGuid(),getResources().getString(R.string.order_elec_back_photo)+i
						+getStateString(pic.getStatus()));
				tpic.setIntState(PictureButtonItem.STATE_NONE);
				// Both ids start as the server id. A replacement overwrites str_id with the upload
				// id, while last_id keeps the old id for ModOrderElecBack.
				tpic.setLast_id(pic.getId());//后续如果要修改图片，服务器上相应的图片id保存在这里
				tpic.setStr_id(pic.getId());
				dataList.add(tpic);
			}
			addMore(false);
			adapter.notifyDataSetChanged();//通知控件更新数据源显示结果
			popDialog.hide();
			// Every index below this count belongs to a loaded picture, which the upload, submit
			// and delete rules check against.
			if(listPic!=null) operationNo=listPic.size();
			
			if(order_status>=30){//已经锁定了是否可以提交
				findViewById(R.id.btn_send).setEnabled(false);
			}
			break;
		case CALLBACK_SEND://提交完成
			suceedJump();
			break;
		case FILEBACK_DEL:
			showToastShort(getString(R.string.order_elec_back_del_suceed));
			// The deleted picture was a loaded one, so the loaded count shrinks with it.
			operationNo--;
			delItem(sposition);
			break;
		case FILEBACK_MOD:
			currentSize--;
			if(no>=0&&no<dataList.size()){
				isModOnceSuceed= true;
				// The label is rebuilt from the index without the status suffix, since the
				// rejected picture has been replaced.
				int k=no+1;
				dataList.get(no).setIntState(PictureButtonItem.STATE_SUCEED);
				dataList.get(no).setStr_tv_text(getResources().getString(R.string.order_elec_back_photo)+k);
			}
			// Only the last pending reply moves the flow on, whether it succeeds here or fails in
			// doFail.
			if(currentSize==0){
				finishModBandSever();
			}
			//修改图片接口，必须重新提交才能跳转
			break;
		default:
			break;
		}
	}
	/**跳转页面*/
	private void suceedJump(){
		showToastLong(getString(R.string.order_elec_back_send_suceed));
		iActManage.finishActivity(OrderTranConfirmElectronBackActivity.this);
	}
	
	/** 执行失败流程 */
	private void doFail(int type,int no,BaseResponse reobj){
		switch (type) {
			case CALLBACK_GET_PICID:
				setNetView(false);
				showToastLong(getString(R.string.net_timeout_error));
				break;
			case CALLBACK_SEND://出错，业务层面可以直接提示用户操作
				// Code 1001 carries a server message that is shown as it is; other failures show
				// the generic network toast.
				if(reobj.getCode()==1001){//非法链接
					showToastShort(reobj.getDescription());
				}else showToastLong(getString(R.string.net_timeout_error));
				break;
			case FILEBACK_DEL:
				if(reobj.getCode()==1001){//非法链接
					showToastShort(reobj.getDescription());
				}else showToastShort(getString(R.string.order_elec_back_del_again));
				break;
			case FILEBACK_MOD:
				// A failed replacement marks the whole batch as failed but still counts down, so
				// the batch can finish.
				isSuceed=false;
				currentSize--;
				if(no>=0&&no<dataList.size()){
					dataList.get(no).setIntState(PictureButtonItem.STATE_FAIL);
				}
				if(currentSize==0){
					finishModBandSever();
				}
			
			break;
		}
	}
	
	private void setNetView(boolean yes){
		if(yes){
			findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_error).setVisibility(View.GONE);
		}else{
			findViewById(R.id.layout_msg).setVisibility(View.GONE);
			findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
		}
	}
	private void delItem(int position){
	}
	
	private void addMore(boolean yes){
	}
	private void sendLocation(){
		// A location is reported only when one is set, a non-zero vehicle id is stored and a push
		// id exists; the reply is ignored.
		LocationInfo info=mLocationInfo;
		if(info==null)
		{
			return;
		}
		kvUser=new KVUsers(this);
		int vhcId=kvUser.getVhcId();
		String pushId=kvUser.getPushId();
		if(vhcId==0){
			return;
		}
		if(TextUtils.isEmpty(pushId))
		{
			return;
		}
		AddVhcLocRequest req=new AddVhcLocRequest(vhcId,pushId);
		req.setLocation(info);
		ClientAPI.requestAPIServer(this,req.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
			
			@Override
			public void onSuccess(String response) {
			}
			@Override
			public void onStart() {
			}
			
			@Override
			public void onFinish() {
			}
			@Override
			public void onFailure(int code, String msg) {
			}
		});
	}
	/** 监听回调事件 */
	private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

		/**
		 * k is the dataList index the request refers to; -1 means none, and the range checks in
		 * doSucess and doFail then skip it.
		 */
		int type=0;
		int k=-1;
		ConnectServer(int type){
			this.type=type;
		}
		ConnectServer(int type,int k){
			this.type=type;
			this.k=k;
		}
		@Override
		public void onStart() {
			if(type==CALLBACK_GET_PICID){
				popDialog.show(OrderTranConfirmElectronBackActivity.this,1);
			}else{
				popDialog.show(OrderTranConfirmElectronBackActivity.this,1,getString(R.string.waiting_up));
			}
			// Submit stays disabled while any request is running; onFinish turns it back on.
			btn_send.setEnabled(false);//只可能操作一次
		}
		
		@Override
		public void onFinish() {
			popDialog.hide();
			btn_send.setEnabled(true);
		}
		
		@Override
		public void onSuccess(String response) {
			BaseResponse reobj=new BaseResponse(response);
			// A reply counts as success only when its flag is set and its code is 200; anything
			// else goes to doFail with the parsed body.
			if(reobj.getFlag()&&reobj.getCode() == 200){
				doSucess(type,k,reobj);
				sendLocation();
			}else{
				doFail(type,k,reobj);
			}
		}
		@Override
		public void onFailure(int code, String msg) {
			// Transport failures are wrapped in an empty response carrying the message, so doFail
			// can handle both kinds of failure the same way.
			BaseResponse temp=new BaseResponse("");
			temp.setDescription(msg);
			doFail(type,k,temp);
		}

	}
	
	private class MyFileUpload implements FileUploadManager.FileUploadCallBack{
		int type=0;
		MyFileUpload(){
		}
		MyFileUpload(int type){
			this.type=type;
		}

		@Override
		public void onSuccess(Object key, SysFile file) {
			// The key is the dataList index given to upload3. The uploaded file id becomes the
			// item's str_id, which goSend later submits.
			currentSize--;
			if(key!=null){
				int k=(Integer)key;
				dataList.get(k).setStr_id(file.getId());
				dataList.get(k).setIntState(PictureButtonItem.STATE_SUCEED);
			}
			if(currentSize==0){
				finishFile(type);
			}
		}
		@Override
		public void onFailure(Object key, String msg) {
			isSuceed=false;
			currentSize--;
			if(key!=null){
				int k=(Integer)key;
				dataList.get(k).setIntState(PictureButtonItem.STATE_FAIL);
				// Collects the failed picture's label for the summary toast in finishFile.
				up_tishi+=dataList.get(k).getStr_tv_text()+"、";
			}
			if(currentSize==0){
				finishFile(type);
			}
		}
	}
	private class GalleryAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh view is inflated for every position, and convertView is not reused.
			final ViewHolder viewHolder = new ViewHolder();
			View view = View.inflate(OrderTranConfirmElectronBackActivity.this, R.layout.item_elec_back, null);
			viewHolder.imageView=(PictureButton)view.findViewById(R.id.pbut_elec_back);
			view.setTag(viewHolder);
			
			final PictureButtonItem item=dataList.get(position);
			if(!TextUtils.isEmpty(item.getStr_tv_text())){
				viewHolder.imageView.setText(item.getStr_tv_text());
				viewHolder.imageView.setTishi(item.getStr_tv_text());
			}
			viewHolder.imageView.setPicture(item.getStr_value());
			
			// A delete button appears on added pictures other than the "more" cell, and on
			// rejected pictures while the order is unlocked.
			if((position>=operationNo&&!getString(R.string.order_elec_back_more).equals(item.getStr_tv_text()))
					||(item.getStatus()==PictureButtonItem.PSTATE_NOT_PASS&&order_status<30)){//新增的图片，或未锁定时审核不通过的图片
				viewHolder.imageView.setOndelect(new	View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						if (ClickUtils.isFastClick()) return;
						sposition=position;
						// Rejected pictures go through the server delete path; other pictures are
						// only removed from the list.
						if(item.getStatus()==PictureButtonItem.PSTATE_NOT_PASS){//尽量在上一次逻辑走通的时候，才能触发后续动作，不然会有混乱
							delPicSever(item);
						}else{
							delItem(position);
						}
					}
				});
			}else{//其余图片不能删除
				viewHolder.imageView.setDelBtnHide();
			}
			
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (ClickUtils.isFastClick()) return;
					if(getString(R.string.order_elec_back_more).equals(item.getStr_tv_text()))//是更多，能操作；否则暂停某个地方需可以查看
					{//>=30 已经锁定，不允许加张

						// The "more" cell opens the picker only while the order is unlocked.
						if(order_status>=30){
							showToastLong(getString(R.string.order_elec_back_lock));
						}else{
							sposition=position;
							ActivitysUtil.setPicture(dialog,viewHolder.imageView,R.drawable.elec_back,R.string.order_elec_back_beizhu);
						}
					}else{//查看
						sposition=position;
						if(TextUtils.isEmpty(item.getStr_value())){//图片明显不存在
							ActivitysUtil.setPicture(dialog,viewHolder.imageView,R.drawable.elec_back,R.string.order_elec_back_beizhu);
						}else {
							// Unlocked pictures that are neither passed nor waiting can be
							// re-picked; the others go through the call with the trailing false
							// argument.
							if(order_status<30&&item.getStatus()!=PictureButtonItem.PSTATE_PASS
									&&item.getStatus()!=PictureButtonItem.PSTATE_WAIT){//未锁定，且不是已审核或待审核的图片，可以重新选择
								ActivitysUtil.setPicture(dialog,viewHolder.imageView,R.drawable.elec_back,R.string.order_elec_back_beizhu);
							}else {
								ActivitysUtil.setPicture(dialog,viewHolder.imageView,R.drawable.elec_back,R.string.order_elec_back_beizhu,false);
							}
						} 
					}
				}
			});
			
			
			// The drawn state follows intState: a new slot shows only its label, a loaded or
			// uploaded picture shows success, and anything else shows a miss.
			if(item.getIntState()==PictureButtonItem.STATE_NEW){
				setIniPicture(viewHolder,item);
			}else if(item.getIntState()==PictureButtonItem.STATE_NONE||item.getIntState()==PictureButtonItem.STATE_SUCEED){
				setSucessPicture(viewHolder,item);
			}else{
				setMissPicture(viewHolder,item);
			}
			
			return view;
		}

		
		public void setSucessPicture(ViewHolder viewHolder,PictureButtonItem item){
			viewHolder.imageView.setSucessPicture();
		}
		
		public void setMissPicture(ViewHolder viewHolder,PictureButtonItem item){
			viewHolder.imageView.setMissPicture();
		}
		
		public void setIniPicture(ViewHolder viewHolder,PictureButtonItem item){
			viewHolder.imageView.setText(item.getStr_tv_text());
			viewHolder.imageView.setTishi(item.getStr_tv_text());
		}
		private class ViewHolder {
			private PictureButton imageView ;
		}

	}

}

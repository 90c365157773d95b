/*
 * Lets a user view, add, replace and delete the receipt photos of one order, then submit them to
 * the server, while also taking a location reading and posting it after successful requests.
 * Photos loaded from the server sit at the front of dataList, newly picked ones follow, and a
 * trailing "more" placeholder comes last; operationNo marks where the loaded photos end.
 * Submission is a callback-driven chain: upload replacement files, send replace requests, upload
 * new files, then send the list of new file ids. Each stage counts its outstanding calls in
 * currentSize and moves on only when that count reaches zero, recording failures in isSuceed and
 * up_tishi.
 */
package com.brimerio.ghy.bq.module.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import com.brimerio.ghy.bq.module.photo.PickPhotoUtil;
import com.brimerio.ghy.bq.utils.Permission;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class OrderTranElectronBackActivity extends BaseActivity {

	private GridView gridview;
	private Button btn_send;
	/**
	 * Reads dataList directly, so every change to the list has to be followed by
	 * notifyDataSetChanged.
	 */
	private GalleryAdapter adapter = new GalleryAdapter();
	private String order_id = "";
	private GalleryDialog dialog;
	/**
	 * Grid model: indexes below operationNo are loaded photos, then come the new photos, and the
	 * last entry is the placeholder that addMore appends with status -2.
	 */
	private ArrayList<PictureButtonItem> dataList = new ArrayList<PictureButtonItem>();
	private ArrayList<PictureButtonItem> delList = new ArrayList<PictureButtonItem>();
	private ArrayList<PictureButtonItem> upList = new ArrayList<PictureButtonItem>();
	private ArrayList<Integer> nlist = new ArrayList<Integer>();
	/**
	 * Number of photos that came from the server; loops treat indexes below it as loaded photos
	 * and the rest as new ones. A successful server delete decrements it.
	 */
	private int operationNo = 0;
	/**
	 * Index of the cell last tapped; picker results, setItemData, addMore and the removal after a
	 * server delete all act on it.
	 */
	private int sposition = 0;
	/**
	 * Order status from the loaded photos; 30 or above locks the order: send is disabled, the
	 * picker is refused and not-passed photos lose their delete button.
	 */
	private int order_status = 0;
	/**
	 * Type codes passed to ConnectServer and MyFileUpload; doSucess and doFail switch on them, and
	 * type 0 also selects the plain progress dialog in ConnectServer.onStart.
	 */
	private final int CALLBACK_GET_PICID = 0; // 查看
	private final int CALLBACK_SEND = 1; // 提交
	private final int FILEBACK_DEL = 2; // 删除
	private final int FILEBACK_MOD = 3; // 修改
	private LocationClient mLocationClient = null;
	private LocationInfo mLocationInfo = null;
	private MyLocationListener mLocationListener = null;
	private KVUsers kvUser;
	/**
	 * True once the replace requests for not-passed photos have all succeeded, so later passes of
	 * modPicSeverBand go straight to adding new photos, and goSend may finish even with no new
	 * ids.
	 */
	private boolean bandModPic = false;
	/**
	 * Count of uploads or requests still outstanding in the current stage; each callback
	 * decrements it, and the one that brings it to zero continues the chain.
	 */
	private int currentSize = 0;
	/**
	 * Cleared by any failed upload or replace in the current stage; the finish handlers use it to
	 * decide whether to continue or stop.
	 */
	private boolean isSuceed = true;
	/**
	 * Labels of photos whose upload failed, each followed by "、"; the trailing separator is
	 * trimmed before the toast.
	 */
	private String up_tishi = "";
	/**
	 * Set when at least one replace request succeeded, so the grid is redrawn even if others
	 * failed.
	 */
	boolean isModOnceSuceed = false;

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order_elec_back);
	}

	@Override
	public void initUI() {
		TextView tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_title.setText(getString(R.string.order_elec_back_title));
		gridview = (GridView) findViewById(R.id.gdv_pic);
		btn_send = (Button) findViewById(R.id.btn_send);
		btn_send.setOnClickListener(this);
		findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);
		findViewById(R.id.layout_error).setOnClickListener(this);
	}

	/**
	 * Reads the order id from the "orderid" extra before iniGallery, which puts it in the load
	 * request; without extras it stays an empty string. Location setup starts afterwards.
	 */
	@Override
	public void initData() {
		Bundle bdata = getIntent().getExtras();
		if (bdata != null) {
			order_id = bdata.getString("orderid");
		}
		iniGallery();

		mLocationClient = new LocationClient(this);
		mLocationListener = new MyLocationListener();
		getLocationInfo(mLocationListener);
	}

	/**
	 * Unregisters the listener before stopping the client so no more results arrive after the
	 * activity is gone.
	 */
	@Override
	protected void onDestroy() {
		if (mLocationClient != null) {
			if (mLocationListener != null) {
				mLocationClient.unRegisterLocationListener(mLocationListener);
			}
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * Seeds the list with the placeholder so the grid is usable before the server answers; the
	 * load handler clears the list, rebuilds it and appends a new placeholder.
	 */
	private void iniGallery() {
		addMore(false);
		dialog = new GalleryDialog(this);
		gridview.setAdapter(adapter);
		HashMap<String, Object> parMap = new HashMap<String, Object>();
		parMap.put("orderId", order_id);
		ClientAPI.GetOrderElecBackPicId(this, parMap, new ConnectServer(CALLBACK_GET_PICID));
	}

	/**
	 * Fast repeated taps are ignored; the send button enters the submission chain at modPicSever.
	 */
	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {

		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(this);
			break;
		case R.id.btn_send:
			modPicSever();
			break;
		// The error layout is the retry target shown by setNetView(false) after a failed load;
		// tapping it repeats the same load request.
		case R.id.layout_error: {
			HashMap<String, Object> parMap = new HashMap<String, Object>();
			parMap.put("orderId", order_id);
			ClientAPI.GetOrderElecBackPicId(this, parMap, new ConnectServer(CALLBACK_GET_PICID));
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Request 201 is the camera and 202 the album picker; both write into the cell at sposition.
	 * Filling the placeholder (sposition is the last index) turns it into a real photo through
	 * addMore(true), which appends a new placeholder.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
//	    resultCode:-1为RESULT_OK
		switch (requestCode) {
//	        拍照 201
		case 201:
			String mCurrentPhotoPath = dialog.getCurrentPhotoPath();
			if (resultCode == RESULT_OK) {
				PickPhotoUtil.galleryAddPic(this, mCurrentPhotoPath);
				dialog.setImageView(mCurrentPhotoPath);
				setItemData(false, mCurrentPhotoPath);
				if (sposition == (dataList.size() - 1)) {
					addMore(true);
				}
			} else {
				// A cancelled capture still leaves a temp file at the prepared path, so it is
				// deleted.
				PickPhotoUtil.deleteTempFile(mCurrentPhotoPath);
			}
			break;
//	        传单（相册）202
		case 202:
			// 2023 from the picker clears the cell; 2021 returns the chosen local path in the
			// "pickphoto_local_tag" extra.
			if (resultCode == 2023) {
				setItemData(true, "");
				dialog.setImageView("");
			} else if (resultCode == 2021 && data != null) {
				setItemData(false, data.getStringExtra("pickphoto_local_tag"));
				dialog.setImageView(data.getStringExtra("pickphoto_local_tag"));
				if (sposition == (dataList.size() - 1)) {
					addMore(true);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * With yes, resets the cell to STATE_NEW with no value and no server id, so it has to be
	 * picked again; otherwise stores the path with STATE_NONE and keeps any server id. The bounds
	 * check ignores a stale sposition.
	 */
	private void setItemData(boolean yes, String path) {
		if (sposition >= dataList.size()) {
			return;
		}
		if (yes) {
			dataList.get(sposition).setIntState(PictureButtonItem.STATE_NEW);
			dataList.get(sposition).setStr_value("");
			dataList.get(sposition).setStr_id("");
		} else {
			dataList.get(sposition).setIntState(PictureButtonItem.STATE_NONE);
			dataList.get(sposition).setStr_value(path);
		}
		adapter.notifyDataSetChanged();

	}

    /* 判断是否需要提交
     * isUP false 只判断 true 提交
     * @return true 可以提交服务器 false 不可以*/

	private boolean checkAddPic(boolean isUP) {
		// Walks only the new photos, from operationNo up to the placeholder. A photo needs upload
		// when it has neither server id nor uuid, or is marked not passed. Check mode resets
		// currentSize, counts those photos, and fails with a toast on the first photo without a
		// value. Upload mode resets isSuceed and up_tishi, shows progress and starts one upload
		// per counted photo, so it has to follow a check pass that left the matching count in
		// currentSize.
		if (!isUP) {
			currentSize = 0;
		} else {
			isSuceed = true;
			up_tishi = "";
			popDialog.show(this, 1, getString(R.string.waiting_up));
		}
		int i = 0;
		if (dataList != null) {
			for (PictureButtonItem item : dataList) {
				if (i < operationNo && operationNo != 0) {
					i++;
					continue;
				}
				// The placeholder is the last index, so reaching it ends the walk with success.
				if (i == (dataList.size() - 1)) {
					return true;
				}
				if (isUP) {
					if ((TextUtils.isEmpty(item.getStr_id()) && TextUtils.isEmpty(item.getStr_uuid()))
							|| item.getStatus() == PictureButtonItem.PSTATE_NOT_PASS) {
						btn_send.setEnabled(false);
						FileUploadManager.upload3(
								this, i, item.getStr_value(),
								new MyFileUpload()
						);
					}
				} else {
					if (TextUtils.isEmpty(item.getStr_value())) {
						showToastLong(getString(R.string.research_goods_select) + item.getStr_tv_text());
						return false;
					}
					if ((TextUtils.isEmpty(item.getStr_id()) && TextUtils.isEmpty(item.getStr_uuid()))
							|| item.getStatus() == PictureButtonItem.PSTATE_NOT_PASS) {
						currentSize++;
					}
				}
				i++;
			}
			return true;
		}
		return true;
	}

	/**
	 * Decides whether a loaded photo needs its file uploaded as a replacement: it needs a value,
	 * must not be passed or awaiting review, must not already hold a successful upload, and a
	 * not-passed photo still in STATE_NONE with its server id counts as unchanged. Example: a
	 * not-passed photo that was cleared and then picked again has an empty id, so it returns true.
	 */
	private boolean checkModPic(PictureButtonItem item) {
		boolean yes = true;
		if (TextUtils.isEmpty(item.getStr_value())) {
			yes = false;
		}
		if (item.getStatus() == PictureButtonItem.PSTATE_PASS) {
			yes = false;
		}
		if (item.getStatus() == PictureButtonItem.PSTATE_WAIT) {
			yes = false;
		}
		if (item.getIntState() == PictureButtonItem.STATE_SUCEED) {
			yes = false;
		}
		// 不需要提交服务器，不许修改，允许删除
		if (item.getStatus() == PictureButtonItem.PSTATE_NOT_PASS && item.getIntState() == PictureButtonItem.STATE_NONE
				&& !TextUtils.isEmpty(item.getStr_id())) {
			yes = false;
		}
		return yes;
	}

	/**
	 * Targets last_id, the id the server currently holds for this photo, which a successful
	 * replace updates.
	 */
	private void delPicSever(PictureButtonItem item) {
		HashMap<String, Object> parMap = new HashMap<String, Object>();
		parMap.put("orderId", order_id);
		parMap.put("receiptPicId", item.getLast_id());
		ClientAPI.DelOrderElecBack(this, parMap, new ConnectServer(FILEBACK_DEL));
	}

	// 流程：先提交，上传成功后返回id，根据ID判断是否需要修改
	private void modPicSever() {
		// A list of size 1 holds only the placeholder, so there is nothing to submit.
		currentSize = 0;
		isSuceed = true;
		up_tishi = "";
		if (dataList.size() == 1) {
			showToastLong(getString(R.string.wrong_not_select_pic));
			return;
		}
		// Every loaded photo must have a value; those that checkModPic marks are counted for
		// replacement.
		int i = 0;
		if (dataList != null) {
			for (PictureButtonItem item : dataList) {
				if (i < operationNo) {
					if (TextUtils.isEmpty(item.getStr_value())) {
						showToastLong(item.getStr_tv_text() + ":" + getString(R.string.wrong_not_select_pic));
						return;
					} else {
						if (checkModPic(item)) {
							currentSize++;
							i++;
							continue;
						} else {
							i++;
							continue;
						}
					}
				} else {
					break;
				}
			}
		}
		// checkAddPic(false) overwrites currentSize with the new-photo count, so the replacement
		// count is saved and restored around it.
		int index = currentSize;
		if (!checkAddPic(false)) {
			showToastLong(getString(R.string.wrong_not_select_pic));
			return;
		}
		currentSize = index;
		// With no replacements the chain goes to the replace-request stage, which falls through to
		// adding new photos. Otherwise each marked photo is uploaded with the FILEBACK_MOD type,
		// so the last finished upload reaches modPicSeverBand through finishFile; bandModPic is
		// cleared so the fresh ids get sent as replacements.
		if (currentSize == 0) {
			modPicSeverBand();
		} else {
			i = 0;
			if (dataList != null) {
				for (PictureButtonItem item : dataList) {
					if (i < operationNo) {
						if (checkModPic(item)) {
							bandModPic = false;
							btn_send.setEnabled(false);
							FileUploadManager.upload3(
									this, i, item.getStr_value(),
									new MyFileUpload(FILEBACK_MOD)
							);
							i++;
							continue;
						} else {
							i++;
							continue;
						}
					} else {
						break;
					}
				}
			}
		}
	}

	// 修改连接服务器
	private void modPicSeverBand() {
		// For each loaded photo that is not passed and now holds a successful upload, asks the
		// server to swap the old id (last_id) for the new one (str_id), passing the index so the
		// reply can update that cell. Requests are counted before any is sent, so currentSize is
		// exact before replies come back; with none, or once bandModPic is set, it moves on to
		// addPicSever.
		if (bandModPic) {
			addPicSever();
		} else {
			currentSize = 0;
			isSuceed = true;
			int i = 0;
			if (dataList != null) {
				for (PictureButtonItem item : dataList) {
					if (i < operationNo) {
						if (item.getStatus() == PictureButtonItem.PSTATE_NOT_PASS
								&& item.getIntState() == PictureButtonItem.STATE_SUCEED) {
							currentSize++;
							i++;
							continue;
						} else {
							i++;
							continue;
						}
					} else {
						break;
					}
				}
			}

			if (currentSize == 0) {
				addPicSever();
			} else {
				// 真实修改内容
				i = 0;
				isModOnceSuceed = false;
				if (dataList != null) {
					for (PictureButtonItem item : dataList) {
						if (i < operationNo) {
							if (item.getStatus() == PictureButtonItem.PSTATE_NOT_PASS
									&& item.getIntState() == PictureButtonItem.STATE_SUCEED) {
								HashMap<String, Object> parMap = new HashMap<String, Object>();
								parMap.put("orderId", order_id);
								parMap.put("oldReceiptPicId", item.getLast_id());
								parMap.put("newReceiptPicId", item.getStr_id());
								ClientAPI.ModOrderElecBack(
										this, parMap, new ConnectServer(FILEBACK_MOD, i)
								);
								i++;
								continue;
							} else {
								i++;
								continue;
							}
						} else {
							break;
						}
					}
				}
			}
		}
	}

	// 该提交了
	private void addPicSever() {
		// The check pass both validates the new photos and counts their uploads; with none pending
		// it sends directly, otherwise the upload pass starts them and the last callback reaches
		// goSend through finishFile.
		if (!checkAddPic(false)) {
			showToastLong(getString(R.string.wrong_not_select_pic));
			return;
		}
		if (currentSize == 0) {
			goSend();
		} else {
			checkAddPic(true);
		}
	}

	/**
	 * Joins the server ids of the new photos with commas, skipping loaded photos and any without
	 * an id, and stops at the placeholder. Example: ids "a" and "b" give "a,b," trimmed to "a,b".
	 * With no ids, success is reported only if replacements were sent; otherwise a toast asks for
	 * a photo.
	 */
	private void goSend() {
		if (TextUtils.isEmpty(order_id)) {
			showToastLong(getString(R.string.order_not_find));
			return;
		}
		String tem = "";
		HashMap<String, Object> parMap = new HashMap<String, Object>();
		parMap.put("id", order_id);
		int i = 0;
		if (dataList != null) {
			for (PictureButtonItem item : dataList) {
				if (i < operationNo) {
					i++;
					continue;
				} else {
					if (dataList.get(dataList.size() - 1).equals(item)) {
						break;
					}
					if (!TextUtils.isEmpty(item.getStr_id())) {
						tem = tem + item.getStr_id() + ",";
					}
					i++;
				}
			}
		}
		if (tem.length() > 1) {
			tem = tem.substring(0, tem.length() - 1);
			parMap.put("receiptPicIds", tem);
			ClientAPI.SendOrderElecBack(this, parMap, new ConnectServer(CALLBACK_SEND));
		} else {
			if (bandModPic) {
				suceedJump();
			} else {
				showToastLong(getString(R.string.order_elec_back_wrong_not_add));
			}
		}

	}

	/**
	 * Runs when an upload batch drains. On full success, a replacement batch moves on to the
	 * replace requests and a new-photo batch to goSend; otherwise the failed labels go into a
	 * retry toast, the grid is redrawn to show failed cells, and send is enabled again.
	 */
	private void finishFile(int type) {
		popDialog.hide();
		if (isSuceed) {
			if (type == FILEBACK_MOD) {
				modPicSeverBand();
			} else {
				goSend();
			}
		} else {
			if (up_tishi.length() > 0) {
				up_tishi = up_tishi.substring(0, up_tishi.length() - 1);
			}
			showToastLong(up_tishi + getString(R.string.register_upaccount_up_again));
			adapter.notifyDataSetChanged();
			btn_send.setEnabled(true);
		}
	}

	/**
	 * Runs when the replace requests drain. On success it marks them done and continues with new
	 * photos; a failure clears bandModPic so the next send retries the replacements. Failed
	 * replace requests add nothing to up_tishi, so that toast may carry only the retry text.
	 */
	private void finishModBandSever() {
		popDialog.hide();
		if (isModOnceSuceed) {
			adapter.notifyDataSetChanged();
		}
		if (isSuceed) {
			bandModPic = true;
			addPicSever();
		} else {
			bandModPic = false;
			if (up_tishi.length() > 0) {
				up_tishi = up_tishi.substring(0, up_tishi.length() - 1);
			}
			showToastLong(up_tishi + getString(R.string.register_upaccount_up_again));
		}
	}

	/**
	 * Suffix for a loaded photo's label by review status: not passed, awaiting review or reviewed;
	 * any other status gets none.
	 */
	private String getStateString(int type) {
		String temp = "";
		if (type == PictureButtonItem.PSTATE_NOT_PASS) {
			temp = "(不通过)";
		} else if (type == PictureButtonItem.PSTATE_WAIT) {
			temp = "(待审核)";
		} else if (type == PictureButtonItem.PSTATE_PASS) {
			temp = "(已审核)";
		}
		return temp;
	}

	/**
	 * Handles successful server replies by type; no is the cell index carried by a replace
	 * request, or -1.
	 */
	private void doSucess(int type, int no, BaseResponse reobj) {
		switch (type) {
		case CALLBACK_GET_PICID: {
			setNetView(true);
			ArrayList<PicObject> listPic = (ArrayList<PicObject>) reobj.getObjList(PicObject.class);
			if (listPic == null) {
				return;
			}
			int i = 0;
			if (dataList != null) {
				// The list is rebuilt as photo 1..n with status suffixes; last_id and str_id both
				// start as the server id, so each photo counts as stored and unchanged.
				// order_status keeps the value of the last photo.
				dataList.clear();
			}
			for (PicObject pic : listPic) {
				i++;
				order_status = pic.getOrderStatus();
				PictureButtonItem tpic = new PictureButtonItem(
						pic.getStatus(), pic.getGuid(),
						"http://www.app.example/remoting/file/get?guid=" + pic.getGuid(),
						getResources().getString(R.string.order_elec_back_photo) + i + getStateString(pic.getStatus())
				);
				tpic.setIntState(PictureButtonItem.STATE_NONE);
				tpic.setLast_id(pic.getId());
				tpic.setStr_id(pic.getId());
				dataList.add(tpic);
			}
			// The placeholder is appended again after the rebuild, and operationNo then marks the
			// loaded count.
			addMore(false);
			adapter.notifyDataSetChanged();
			popDialog.hide();
			if (listPic != null) {
				operationNo = listPic.size();
			}
			if (order_status >= 30) {
				findViewById(R.id.btn_send).setEnabled(false);
				showToastLong("交易已完成,回单不能再修改");
			}
		}
			break;
		case CALLBACK_SEND:
			suceedJump();
			break;
		case FILEBACK_DEL:
			showToastShort(getString(R.string.order_elec_back_del_suceed));
			// operationNo drops before delItem because the removed cell was a loaded one, so the
			// loaded/new split stays right after the cells shift down.
			operationNo--;
			delItem(sposition);
			break;
		case FILEBACK_MOD: {
			// The new file id becomes last_id, so a later delete or replace refers to the file the
			// server now holds, and the label drops its status suffix. The last reply to arrive
			// calls finishModBandSever.
			currentSize--;
			if (no >= 0 && no < dataList.size()) {
				isModOnceSuceed = true;
				int k = no + 1;
				dataList.get(no).setIntState(PictureButtonItem.STATE_SUCEED);
				dataList.get(no).setLast_id(dataList.get(no).getStr_id());
				dataList.get(no).setStr_tv_text(getResources().getString(R.string.order_elec_back_photo) + k);
			}

			if (currentSize == 0) {
				finishModBandSever();
			}
		}
			break;
		default:
			break;
		}

	}

	private void suceedJump() {
		showToastLong(getString(R.string.order_elec_back_send_suceed));
		iActManage.finishActivity(this);
	}

	/**
	 * For a send failure, code 1001 and any reply with a description both show the server text; a
	 * transport failure arrives with only its message as description.
	 */
	private void doFail(int type, int no, BaseResponse reobj) {
		switch (type) {
		case CALLBACK_GET_PICID:
			setNetView(false);
			showToastLong(getString(R.string.net_timeout_error));
			break;
		case CALLBACK_SEND:
			if (reobj.getCode() == 1001) {
				showToastShort(reobj.getDescription());
			} else if (!TextUtils.isEmpty(reobj.getDescription())) {
				showToastShort(reobj.getDescription());
			} else {
				showToastLong(getString(R.string.net_timeout_error));
			}
			break;
		case FILEBACK_DEL: {
			if (reobj.getCode() == 1001) {
				showToastShort(reobj.getDescription());
			} else {
				showToastShort(getString(R.string.order_elec_back_del_again));
			}
		}

			break;
		case FILEBACK_MOD: {
			// A failed replace marks the cell STATE_FAIL, and the count is still decremented so
			// the stage can end.
			isSuceed = false;
			currentSize--;
			if (no >= 0 && no < dataList.size()) {
				dataList.get(no).setIntState(PictureButtonItem.STATE_FAIL);
			}

			if (currentSize == 0) {
				finishModBandSever();
			}
		}
			break;
		default:
			break;
		}

	}

	/**
	 * Switches between the content layout and the retry layout.
	 */
	private void setNetView(boolean yes) {
		if (yes) {
			findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_error).setVisibility(View.GONE);
		} else {
			findViewById(R.id.layout_msg).setVisibility(View.GONE);
			findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Refuses to remove a loaded photo unless it is not passed. After removal, every cell except
	 * the last (the placeholder) is relabelled photo k with its status suffix, so the numbering
	 * stays consecutive. Example: removing photo 2 from [1, 2, 3, more] relabels the rest as photo
	 * 1 and photo 2.
	 */
	private void delItem(int position) {
		if (dataList != null && position < dataList.size()) {
			if (operationNo != 0
					&& position < operationNo
					&& dataList.get(position).getStatus() != PictureButtonItem.PSTATE_NOT_PASS) {
				showToastLong(getString(R.string.order_elec_back_wrong_not_del));
				return;
			}
			dataList.remove(position);
			ArrayList<PictureButtonItem> list = new ArrayList<PictureButtonItem>();
			int k = 0;
			for (PictureButtonItem pic : dataList) {
				k++;
				if (k != dataList.size()) {
					pic.setStr_tv_text(
							getResources().getString(R.string.order_elec_back_photo)
									+ k + getStateString(pic.getStatus())
					);
				}
				list.add(pic);
			}
			dataList.clear();
			dataList.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * With yes, the current placeholder becomes a real photo labelled by its 1-based position,
	 * which equals the list size before appending. Example: at size 3 the third cell becomes photo
	 * 3, then the new placeholder makes the size 4.
	 */
	private void addMore(boolean yes) {
		if (yes) {
			dataList.get(dataList.size() - 1).setStr_tv_text(
					getResources().getString(R.string.order_elec_back_photo)
							+ (dataList.size())
			);
			dataList.add(new PictureButtonItem(-2, "", "", getString(R.string.order_elec_back_more)));
		} else {
			dataList.add(new PictureButtonItem(-2, "", "", getString(R.string.order_elec_back_more)));
		}
	}

	/**
	 * Returns silently when the location or phone-state permissions are not granted, using request
	 * code 1110; otherwise it configures and starts the client, registers the callback and
	 * requests a location. SDK errors are only printed.
	 */
	private void getLocationInfo(MyLocationListener callBack) {
		String[] permission =
				{
						Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.READ_PHONE_STATE
				};
		if (!Permission.checkPermisssion(this, this, 1110, permission)) {
			return;
		}
		try {
			if (mLocationClient != null) {
				start();
				mLocationClient.registerLocationListener(callBack);
				mLocationClient.requestLocation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void start() {
		initLocation();
		if (!mLocationClient.isStarted()) {
			mLocationClient.start();
		}
	}

	/**
	 * High-accuracy mode with GPS on and results in bd09ll coordinates.
	 */
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll"); // 可选，默认gcj02,设置返回的定位结果坐标系
		option.setScanSpan(0);
		option.setOpenGps(true);
		mLocationClient.setLocOption(option);
	}

	/**
	 * Called after each successful server reply. Does nothing until a location has arrived, or
	 * when the user has no vehicle id or push id. The reply is ignored.
	 */
	private void sendLocation() {
		if (mLocationInfo == null) {
			return;
		}

		kvUser = new KVUsers(this);
		int vhcId = kvUser.getVhcId();
		String pushId = kvUser.getPushId();
		if (vhcId == 0) {
			return;
		} else if (TextUtils.isEmpty(pushId)) {
			return;
		}

		AddVhcLocRequest req = new AddVhcLocRequest(vhcId, pushId);
		req.setLocation(mLocationInfo);
		ClientAPI.requestAPIServer(
				this, req.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(String response) {
					}

					@Override
					public void onFailure(int code, String msg) {
					}

					@Override
					public void onFinish() {
					}
				}
		);
	}

	/**
	 * Keeps the latest location in mLocationInfo for sendLocation and saves it to user preferences
	 * as "lat,lng,time,city", along with the city code, district and full address. Stores nothing
	 * when the vehicle id or push id is absent.
	 */
	private class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			if (bdLocation == null) {
				return;
			}
			// 162~167： 服务端定位失败，重新请求定位
			if (bdLocation.getLocType() >= 162 && bdLocation.getLocType() <= 167) {
				getLocationInfo(this);
				return;
			}
			kvUser = new KVUsers(OrderTranElectronBackActivity.this);
			int vhcId = kvUser.getVhcId();
			String pushId = kvUser.getPushId();
			if (vhcId == 0) {
				return;
			} else if (TextUtils.isEmpty(pushId)) {
				return;
			}

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			LocationInfo info = new LocationInfo();
			info.setLocationTime(dateFormat.format(new Date()));
			info.setLatitude(bdLocation.getLatitude());
			info.setLongitude(bdLocation.getLongitude());
			info.setProvince(bdLocation.getProvince());
			info.setCity(bdLocation.getCity());
			info.setDistrict(bdLocation.getDistrict());
			info.setRadius(bdLocation.getRadius());
			info.setAddrStr(bdLocation.getAddrStr());

			mLocationInfo = info;
			kvUser.saveGPSXY(info.getLatitude() + "," + info.getLongitude()
					+ "," + info.getLocationTime() + "," + info.getCity());
			kvUser.setCurrentCityCode(bdLocation.getCityCode());
			kvUser.setCurrentCity(bdLocation.getDistrict());
			kvUser.setCurrentAddress(bdLocation.getProvince() + bdLocation.getCity()
					+ bdLocation.getDistrict() + bdLocation.getAddrStr());
		}
	}

	/**
	 * getView inflates a fresh cell on every call instead of reusing convertView, so the holder
	 * only carries the button for the click listeners.
	 */
	private class GalleryAdapter extends BaseAdapter {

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
			final ViewHolder viewHolder = new ViewHolder();
			convertView = View.inflate(OrderTranElectronBackActivity.this, R.layout.item_elec_back, null);
			viewHolder.imageView = (PictureButton) convertView.findViewById(R.id.pbut_elec_back);

			convertView.setTag(viewHolder);

			final PictureButtonItem item = dataList.get(position);
			// 文字 如果有
			if (!TextUtils.isEmpty(item.getStr_tv_text())) {
				viewHolder.imageView.setText(item.getStr_tv_text());
				viewHolder.imageView.setTishi(item.getStr_tv_text());
			}
			// 图片 如果有
			viewHolder.imageView.setPicture(item.getStr_value());

			// The delete button appears for new photos (the placeholder is recognised by its label
			// text) and for not-passed photos while the order is unlocked. A not-passed photo is
			// deleted on the server first and removed from the list only when that succeeds; a new
			// photo is removed at once.
			if ((position >= operationNo && !getString(R.string.order_elec_back_more).equals(item.getStr_tv_text()))
					|| (item.getStatus() == PictureButtonItem.PSTATE_NOT_PASS && order_status < 30)) {
				viewHolder.imageView.setOndelect(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ClickUtils.isFastClick()) {
							return;
						}
						sposition = position;
						if (item.getStatus() == PictureButtonItem.PSTATE_NOT_PASS) {
							delPicSever(item);
						} else {
							delItem(position);
						}

					}
				});
			} else {
				viewHolder.imageView.setDelBtnHide();
			}

			// 也是图片
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ClickUtils.isFastClick()) {
						return;
					}
					// Tapping the placeholder opens the picker unless the order is locked; a photo
					// that is locked, passed or awaiting review opens it with the false flag, and
					// other cells open it the default way.
					if (getString(R.string.order_elec_back_more).equals(item.getStr_tv_text())) {
						if (order_status >= 30) {
							showToastLong(getString(R.string.order_elec_back_lock));
							return;
						}
						sposition = position;
						ActivitysUtil.setPicture(dialog, viewHolder.imageView, R.drawable.elec_back, R.string.order_elec_back_beizhu);
					} else {
						sposition = position;
						if (TextUtils.isEmpty(item.getStr_value())) {
							ActivitysUtil.setPicture(dialog, viewHolder.imageView, R.drawable.elec_back, R.string.order_elec_back_beizhu);
						} else if (order_status >= 30 || item.getStatus() == PictureButtonItem.PSTATE_PASS || item.getStatus() == PictureButtonItem.PSTATE_WAIT) {
							ActivitysUtil.setPicture(dialog, viewHolder.imageView, R.drawable.elec_back, R.string.order_elec_back_beizhu, false);
						} else {
							ActivitysUtil.setPicture(dialog, viewHolder.imageView, R.drawable.elec_back, R.string.order_elec_back_beizhu);
						}
					}
				}
			});
			// 状态 如果需要处理的话
			if (item.getIntState() == PictureButtonItem.STATE_NEW) {
				setIniPicture(viewHolder, item);
			} else if (item.getIntState() == PictureButtonItem.STATE_NONE
					|| item.getIntState() == PictureButtonItem.STATE_SUCEED) {
				setSucessPicture(viewHolder, item);
			} else {
				setMissPicture(viewHolder, item);
			}

			return convertView;
		}

		public void setIniPicture(ViewHolder viewHolder, final PictureButtonItem item) {
			viewHolder.imageView.setText(item.getStr_tv_text());
			viewHolder.imageView.setTishi(item.getStr_tv_text());
		}

		public void setSucessPicture(ViewHolder viewHolder, final PictureButtonItem item) {
			viewHolder.imageView.setSucessPicture();
		}

		public void setMissPicture(ViewHolder viewHolder, final PictureButtonItem item) {
			viewHolder.imageView.setMissPicture();
		}

		private class ViewHolder {
			private PictureButton imageView;
		}
	}

	/**
	 * Routes a server reply to doSucess or doFail along with its type and cell index k, which is
	 * -1 when not given. A reply counts as success only when its flag is set and its code is 200;
	 * a location post is then sent before it is handled.
	 */
	private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
		int type = 0;
		int k = -1;

		ConnectServer(int type) {
			this.type = type;
		}

		ConnectServer(int type, int k) {
			this.type = type;
			this.k = k;
		}

		@Override
		public void onStart() {
			// Type 0, the photo list load, shows the progress dialog without text.
			if (type == 0) {
				popDialog.show(OrderTranElectronBackActivity.this, 1);
			} else {
				popDialog.show(OrderTranElectronBackActivity.this, 1, getString(R.string.waiting_up));
			}
			btn_send.setEnabled(false);
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse reobj = new BaseResponse(response);
			if (reobj.getFlag() && reobj.getCode() == 200) {
				sendLocation();
				doSucess(type, k, reobj);
			} else {
				doFail(type, k, reobj);
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			// A transport failure is wrapped in an empty response carrying msg, so doFail handles
			// both kinds of failure the same way.
			BaseResponse temp = new BaseResponse("");
			temp.setDescription(msg);
			doFail(type, k, temp);
		}

		@Override
		public void onFinish() {
			// Re-enables the button after every request while the order is unlocked, including
			// each replace request in a batch.
			popDialog.hide();
			btn_send.setEnabled(order_status < 30);
		}
	}

	/**
	 * The key is the cell index passed to upload3. Success stores the returned file id and marks
	 * the cell STATE_SUCEED; failure marks it STATE_FAIL and adds its label to up_tishi. Both
	 * decrement currentSize, and the callback that reaches zero calls finishFile with the type: 0
	 * for new photos, FILEBACK_MOD for replacements.
	 */
	private class MyFileUpload implements FileUploadManager.FileUploadCallBack {
		int type = 0;

		MyFileUpload() {
		}

		MyFileUpload(int type) {
			this.type = type;
		}

		@Override
		public void onSuccess(Object key, SysFile file) {
			currentSize--;
			if (key != null) {
				int k = (Integer) key;
				dataList.get(k).setStr_id(file.getId());
				dataList.get(k).setIntState(PictureButtonItem.STATE_SUCEED);
			}
			if (currentSize == 0) {
				finishFile(type);
			}
		}

		@Override
		public void onFailure(Object key, String msg) {
			isSuceed = false;
			currentSize--;
			if (key != null) {
				int k = (Integer) key;
				dataList.get(k).setIntState(PictureButtonItem.STATE_FAIL);
				up_tishi = up_tishi + dataList.get(k).getStr_tv_text() + "、";
			}
			if (currentSize == 0) {
				finishFile(type);
			}
		}
	}
}

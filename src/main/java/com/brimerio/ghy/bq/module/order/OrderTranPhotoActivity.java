/*
 * Shows an order's photos in a grid and lets the user add more, then uploads the new ones and
 * submits the full list of file ids for the order. initData adds a trailing "more" placeholder
 * slot and requests the saved photos; doSucess rebuilds dataList from that reply and appends the
 * placeholder again. Tapping a slot records its index in sposition and opens GalleryDialog, and
 * onActivityResult writes the chosen path into that slot. Filling the last slot appends a fresh
 * placeholder, so the placeholder always stays last. Submitting runs check, then checkPicId
 * uploads each pending photo; MyFileUpload counts them down in currentSize, and finishUp calls
 * goSend once the count reaches zero.
 */
package com.brimerio.ghy.bq.module.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.OrderTranPhotoRequest;
import com.brimerio.ghy.bq.common.util.ActivitysUtil;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.widget.GalleryDialog;
import com.brimerio.ghy.bq.common.widget.PictureButton;
import com.brimerio.ghy.bq.engine.FileUploadManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.PicObject;
import com.brimerio.ghy.bq.entity.PictureButtonItem;
import com.brimerio.ghy.bq.entity.SysFile;
import com.brimerio.ghy.bq.module.photo.PickPhotoUtil;
import com.brimerio.ghy.bq.utils.ImageUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * @Description: 运单电子回单-图片查看
 */
public class OrderTranPhotoActivity extends BaseActivity{
	private Button btn_send;
	private GridView gridview;
	// 相册弹出窗口
	private GalleryDialog dialog2;
	/**
	 * Read from the "orderid" extra; it stays empty when the intent carries no extras, and it is
	 * then sent as is in both requests.
	 */
	private String order_id = "";
	private GalleryAdapter adapter = new GalleryAdapter();
	private ArrayList<PictureButtonItem> dataList = new ArrayList<PictureButtonItem>();
	/**
	 * Photos already saved on the server; its size marks how many leading slots come from the
	 * server and so cannot be deleted.
	 */
	ArrayList<PicObject> listPic;
	private final int CALLBACK_GET_PICID = 0;
	private final int CALLBACK_SEND = 1;
	/**
	 * Index of the slot the user last tapped; onActivityResult writes the photo result into this
	 * slot.
	 */
	private int sposition = 0;
	/**
	 * Number of photos still waiting for an upload reply; counted up in checkPicId(false) and
	 * counted down by each MyFileUpload callback.
	 */
	private int currentSize = 0;
	/**
	 * Labels of failed uploads, each followed by 、, for the message shown in finishUp.
	 */
	private String up_tishi = "";
	private boolean isSuceed = true;

	/**
	 * Read only when watermarking, so the photo gets whatever text these hold at upload time; they
	 * start empty.
	 */
	public static String CURRENT_LOCATION_1 = "";
	public static String CURRENT_LOCATION_2 = "";


	/**
	 * Folder that holds the watermarked copies written before upload; initFolder empties it each
	 * time the screen opens.
	 */
	File albumFolder = new File("/data/data/com.brimerio.ghy.bq/files/avalon");

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order_tran_photo_back);
	}

	@Override
	public void initUI() {
		TextView tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_title.setText(getString(R.string.order_elec_back_title));
		gridview = (GridView) findViewById(R.id.gdv_pic);
		btn_send = (Button) findViewById(R.id.btn_send);
		// Overwrites the title set two lines above, so the screen shows order_photo_title.
		tv_title_bar_title.setText(getString(R.string.order_photo_title));
		// 绑定事件
		btn_send.setOnClickListener(this);
		findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);
		findViewById(R.id.layout_error).setOnClickListener(this);
	}

	@Override
	public void initData() {
		// 取得上页传过来的参数
		final Bundle bdata = this.getIntent().getExtras();
		if (bdata != null) {
			order_id = bdata.getString("orderid");
		}
		// iniGallery must run first so dataList already holds the placeholder before any reply or
		// tap uses it.
		iniGallery();
		getLocation();
		initFolder();
	}

	private void iniGallery() {
		addMore(false);
		// 相册弹出窗口
		dialog2 = new GalleryDialog(this);
		gridview.setAdapter(adapter);
		// 从服务器加载数据
		HashMap<String, Object> parMap = new HashMap<String, Object>();
		parMap.put("id", order_id);
		ClientAPI.GetOrderPhotoPicId(this, parMap, new ConnectServer(CALLBACK_GET_PICID));
	}

	@Override
	public void onClick(View arg0) {
		if (ClickUtils.isFastClick()) {// 防连点
			return;
		}
		switch (arg0.getId()) {
			case R.id.iv_title_bar_cancel:
				iActManage.finishActivity(OrderTranPhotoActivity.this);
				break;
			case R.id.btn_send: // 提交
				check();
				break;
			// The error layout is only visible after the photo load fails, and tapping it repeats
			// the same request.
			case R.id.layout_error:
				HashMap<String, Object> parMap = new HashMap<String, Object>();
				parMap.put("id", order_id);
				ClientAPI.GetOrderPhotoPicId(this, parMap, new ConnectServer(CALLBACK_GET_PICID));
				break;
		}
	}

	/**
	 * 提交前检查
	 */
	private void check() {
		// 提交的数据
		if (dataList.size() == 1 || !checkPicId(false)) {
			showToastLong(getString(R.string.wrong_not_select_pic));
			return;
		}
		// 禁用提交按钮
		btn_send.setEnabled(false);
		// Zero means every photo already has an id or uuid, so nothing needs uploading.
		if (currentSize == 0) {// 图片全部已经传完
			goSend();
		} else {
			checkPicId(true);
		}
	}

	/**
	 * 检查是否所有图片均已传完
	 * 
	 * @param isUP
	 * @return
	 */
	private boolean checkPicId(boolean isUP) {
		// With false, the loop only validates and counts. With true, it uploads every slot that
		// lacks both an id and a uuid.
		if (!isUP) {
			currentSize = 0;
		} else {
			isSuceed = true;
			up_tishi = "";
			popDialog.show(this, 1, getString(R.string.waiting_up));
		}
		if (dataList != null) {
			int i = 0;
			for (PictureButtonItem item : dataList) {
				// The last entry is always the "more" placeholder, so it is never validated or
				// uploaded.
				if (i == dataList.size() - 1) {// 跳过最后一个
					break;
				}
				if (isUP) {
					// Server photos carry a uuid, and photos uploaded in an earlier try carry an
					// id; both are skipped, so a retry only resends the slots that failed.
					if (!TextUtils.isEmpty(item.getStr_id()) || !TextUtils.isEmpty(item.getStr_uuid())) {// 跳过已经传完的图
						i++;
						continue;
					}
					String filePath = item.getStr_value();
					Bitmap bitmapSelect = BitmapFactory.decodeFile(filePath);

					Bitmap bitmap = ImageUtil.compress(bitmapSelect);


					// Stamps three lines of text, the current time and the two location strings,
					// passing 80, 50 and 20 as the last argument so each line gets its own
					// position.
					bitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), bitmap, getCurrentTime(), 18, R.color.water_mark, 10, 80);

					bitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), bitmap, CURRENT_LOCATION_1, 18, R.color.water_mark, 10, 50);

					bitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), bitmap, CURRENT_LOCATION_2, 18, R.color.water_mark, 10, 20);

					// The stored copy gets a millisecond timestamp name. The photo the user picked
					// is left untouched.
					String fileName = System.currentTimeMillis() + ".jpg";
					File newFile = new File(albumFolder + "/" + fileName);
					try {
						BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(newFile));
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
						bos.flush();
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The slot index i is passed as the key, so the callback can find the matching
					// entry in dataList.
					FileUploadManager.upload3(OrderTranPhotoActivity.this, i, newFile.getPath(), new MyFileUpload());
				} else {
					if (TextUtils.isEmpty(item.getStr_value())) {
						showToastLong(getString(R.string.research_goods_select) + item.getStr_tv_text());
						return false;
					} else if (TextUtils.isEmpty(item.getStr_id()) && TextUtils.isEmpty(item.getStr_uuid())) {
						// Counts slots that have a local path but no id or uuid. For example, two
						// server photos plus one new photo give currentSize 1.
						currentSize++;
					}
				}
				i++;
			}
		}
		return true;
	}

	/**
	 * 图片上传回调
	 */
	private class MyFileUpload implements FileUploadManager.FileUploadCallBack {
		@Override
		public void onSuccess(Object key, SysFile file) {
			// Each reply lowers the pending count, whether it succeeds or fails; finishUp runs
			// only when the last one arrives.
			currentSize--;
			if (key != null) {
				// The key is the dataList index passed to upload3. Setting str_id here makes
				// goSend include this photo and makes a retry skip it.
				int k = (Integer) key;
				((PictureButtonItem) (dataList.get(k))).setStr_id(file.getId());
				((PictureButtonItem) (dataList.get(k))).setIntState(PictureButtonItem.STATE_SUCEED);
			}
			if (currentSize == 0) {
				finishUp();
			}
		}

		@Override
		public void onFailure(Object key, String msg) {
			// One failure is enough for finishUp to show the retry message instead of sending.
			isSuceed = false;
			currentSize--;
			if (key != null) {
				int k = (Integer) key;
				((PictureButtonItem) (dataList.get(k))).setIntState(PictureButtonItem.STATE_FAIL);
				up_tishi += ((PictureButtonItem) (dataList.get(k))).getStr_tv_text() + "、";
			}
			if (currentSize == 0) {
				finishUp();
			}
		}
	}

	private void finishUp() {
		popDialog.hide();
		btn_send.setEnabled(true);
		if (isSuceed) {
			goSend();
		} else {
			// Removes the trailing 、, so "A、B、" becomes "A、B" before the retry hint is added.
			up_tishi = up_tishi.substring(0, up_tishi.length() - 1);
			showToastLong(up_tishi + getString(R.string.register_upaccount_up_again));
			// Redraws the grid so the failed slots show their failure state.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 根据状态设置已经选中的数据
	 * 
	 * @param yes
	 *            true为删除数据
	 */
	private void setItemData(boolean yes, String path) {
		// Guards against an index left over from before a deletion shrank the list.
		if (sposition >= dataList.size()) {
			return;
		}
		// With true, the slot goes back to an empty new slot and loses any uploaded id. With
		// false, it takes the picked path and is drawn as a success.
		if (yes) {
			dataList.get(sposition).setIntState(PictureButtonItem.STATE_NEW);
			dataList.get(sposition).setStr_value("");
			dataList.get(sposition).setStr_id("");
		} else {
			dataList.get(sposition).setStr_value(path);
			dataList.get(sposition).setIntState(PictureButtonItem.STATE_SUCEED);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String mCurrentPhotoPath;
		switch (requestCode) {
		case 201:// 拍照完成回调
			mCurrentPhotoPath = dialog2.getCurrentPhotoPath();
			if (resultCode == RESULT_OK) {// 拍照完成
				PickPhotoUtil.galleryAddPic(this, mCurrentPhotoPath);
				dialog2.setImageView(mCurrentPhotoPath);
				setItemData(false, mCurrentPhotoPath);
				// Filling the placeholder turns it into a numbered photo slot and adds a new
				// placeholder after it.
				if (sposition == dataList.size() - 1) {
					addMore(true);
				}
			} else {// 取消拍照
				// A cancelled capture leaves the slot as it was and only removes the temporary
				// file.
				PickPhotoUtil.deleteTempFile(mCurrentPhotoPath);
			}
			break;
		case 202:// 多图选择完成回调
			// Result 2023 clears the slot. Result 2021 carries the picked path in the
			// "pickphoto_local_tag" extra.
			if (resultCode == 2023) {
				setItemData(true, "");
				dialog2.setImageView("");
			} else if (resultCode == 2021) {
				if (data != null) {
					setItemData(false, data.getStringExtra("pickphoto_local_tag"));
					dialog2.setImageView(data.getStringExtra("pickphoto_local_tag"));
					if (sposition == dataList.size() - 1) {
						addMore(true);
					}
				}
			}
			break;
		}
	}

	/**
	 * 提交数据
	 */
	private void goSend() {
		String tem = "";
		if (dataList != null) {
			for (PictureButtonItem item : dataList) {
				// Only entries with an id are sent. For ids x and y, tem builds "x,y," and the
				// trailing comma is cut to give "x,y".
				if (!TextUtils.isEmpty(item.getStr_id())) {
					tem += item.getStr_id() + ",";
				}
			}
		}
		if (tem.length() > 1) {
			tem = tem.substring(0, tem.length() - 1);
		}
		if (TextUtils.isEmpty(tem)) {
			showToastLong(getString(R.string.wrong_not_select_pic));
			return;
		}
		OrderTranPhotoRequest reobject = new OrderTranPhotoRequest(order_id, tem);
		ClientAPI.requestAPIServer(OrderTranPhotoActivity.this, reobject.getMap(), new ConnectServer(CALLBACK_SEND));
	}

	/**
	 * Adapter
	 */
	@SuppressLint("ViewHolder")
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

		// 通过holder来设置控件
		private class ViewHolder {
			private PictureButton imageView;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder = new ViewHolder();
			View view = View.inflate(OrderTranPhotoActivity.this, R.layout.item_elec_back, null);
			viewHolder.imageView = (PictureButton) view.findViewById(R.id.pbut_elec_back);
			view.setTag(viewHolder);
			final PictureButtonItem item = dataList.get(position);
			if (!TextUtils.isEmpty(item.getStr_tv_text())) {
				viewHolder.imageView.setText(item.getStr_tv_text());
				viewHolder.imageView.setTishi(item.getStr_tv_text());
			}
			viewHolder.imageView.setPicture(item.getStr_value());
			// The delete button appears only on slots after the server photos, and never on the
			// placeholder.
			if (listPic == null || (listPic != null && position > listPic.size() - 1)) {
				if (!getString(R.string.order_elec_back_more).equals(item.getStr_tv_text())) {
					viewHolder.imageView.setOndelect(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if (ClickUtils.isFastClick()) {// 防连点
								return;
							}
							delItem(position);
						}
					});
				} else {
					viewHolder.imageView.setDelBtnHide();
				}
			} else {
				viewHolder.imageView.setDelBtnHide();
			}
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if (ClickUtils.isFastClick()) {// 防连点
						return;
					}
					if (getString(R.string.order_elec_back_more).equals(item.getStr_tv_text())) {
						sposition = position;
						ActivitysUtil.setPicture(dialog2, viewHolder.imageView);
					} else {
						sposition = position;
						// 设置图片来自, 如果是空数据选择相册，
						// 已有数据判断是否取到uuid，取到则从网络取图，未取到为本地图片
						if (TextUtils.isEmpty(item.getStr_value())) {
							ActivitysUtil.setPicture(dialog2, viewHolder.imageView);
						} else {
							// Slots inside the listPic range show server images, so the dialog is
							// opened with setPicture2. All other slots use setPicture.
							if (listPic == null || position >= listPic.size() || listPic.size() <= 0) {// 本地图片
								ActivitysUtil.setPicture(dialog2, viewHolder.imageView);
							} else {// 网络图片
								ActivitysUtil.setPicture2(dialog2, viewHolder.imageView, false);
							}
						}
					}
				}
			});
			// 根据状态设置视图
			if (item.getIntState() == PictureButtonItem.STATE_NEW) {
				setIniPicture(viewHolder, item);
			} else if (item.getIntState() == PictureButtonItem.STATE_NONE || item.getIntState() == PictureButtonItem.STATE_SUCEED) {
				setSucessPicture(viewHolder, item);
			} else {
				setMissPicture(viewHolder, item);
			}
			return view;
		}

		// 选择后的图片
		public void setIniPicture(ViewHolder viewHolder, PictureButtonItem item) {
			viewHolder.imageView.setText(item.getStr_tv_text());
			viewHolder.imageView.setTishi(item.getStr_tv_text());
		}

		// 正确图片
		public void setSucessPicture(ViewHolder viewHolder, PictureButtonItem item) {
			viewHolder.imageView.setSucessPicture();
		}

		// 错误图片
		public void setMissPicture(ViewHolder viewHolder, PictureButtonItem item) {
			viewHolder.imageView.setMissPicture();
		}

	}

	/**
	 * 消息回调
	 */
	public class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {
		/**
		 * Picks the request: 0 is the photo load and 1 is the submit. onStart and the callbacks
		 * branch on it.
		 */
		int type = 0;
		ConnectServer(int type) {
			this.type = type;
		}
		@Override
		public void onStart() {
			if (type == 0) {
				popDialog.show(OrderTranPhotoActivity.this, 1);
			} else {
				popDialog.show(OrderTranPhotoActivity.this, 1, "正在上传，请稍后...");
			}
			// The submit button stays disabled while any request is running, and onFinish turns it
			// back on.
			btn_send.setEnabled(false);
		}

		@Override
		public void onFinish() {
			popDialog.hide();
			btn_send.setEnabled(true);
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse reobj = new BaseResponse(response);
			// A reply counts as a success only when the flag is set and the code is 200; every
			// other reply goes to doFail.
			if (reobj.getFlag() && reobj.getCode() == 200) {
				doSucess(type, reobj);
			} else {
				doFail(type, reobj);
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			String s = msg + code;
			// Transport failures are wrapped in an empty BaseResponse, so doFail can handle them
			// the same way as a rejected reply.
			BaseResponse temp = new BaseResponse("");
			temp.setDescription(msg + "(" + code + ")");
			doFail(type, temp);
		}
	}

	/**
	 * 成功回调
	 */
	private void doSucess(int type, BaseResponse reobj) {
		switch (type) {
		case CALLBACK_GET_PICID: // 获取图片
			setNetView(true);
			// Replaces all slots with the server photos, numbered from 1, each marked as
			// succeeded. Any unsent local picks are dropped, and the placeholder is added back at
			// the end.
			listPic = (ArrayList<PicObject>) reobj.getObjList(PicObject.class);
			if (listPic != null && dataList != null) {
				dataList.clear();
				int i = 0;
				for (PicObject pic : listPic) {
					i++;
					PictureButtonItem tpic = new PictureButtonItem(pic.getStatus(), pic.getUuid(), "http://www.app-host.example/remoting/file/get?guid=" + pic.getUuid(), getResources().getString(R.string.order_photo_name) + i);
					tpic.setIntState(PictureButtonItem.STATE_SUCEED);
					dataList.add(tpic);
				}
				addMore(false);
				adapter.notifyDataSetChanged();
				popDialog.hide();
			}
			break;
		case CALLBACK_SEND: // 发送数据
			showToastLong(getString(R.string.order_elec_back_send_suceed));
			iActManage.finishActivity(OrderTranPhotoActivity.this);
			break;
		}
	}

	/**
	 * 失败回调
	 */
	private void doFail(int type, BaseResponse reobj) {
		switch (type) {
		case CALLBACK_GET_PICID: // 获取图片
			setNetView(false);
			showToastLong(getString(R.string.net_timeout_error));
			break;
		case CALLBACK_SEND: // 发送数据
			// For code 1001, the server's own description is shown. Any other failure shows the
			// generic timeout text.
			if (reobj.getCode() == 1001) {
				showToastShort(reobj.getDescription());
			} else {
				showToastLong(getString(R.string.net_timeout_error));
			}
			break;
		}
	}

	/**
	 * 删除选项
	 */
	private void delItem(int position) {
		if (dataList == null) {
			return;
		}
		// Server photos occupy the first listPic.size() positions and cannot be removed.
		if (listPic != null && position < listPic.size()) {
			showToastLong(getString(R.string.order_photo_wrong_not_del));
			return;
		}
		// 删除操作
		if (position < dataList.size()) {
			dataList.remove(position);
		}
		ArrayList<PictureButtonItem> list = new ArrayList<PictureButtonItem>();
		// 重命名
		int k = 0;
		// Renumbers every entry except the last, which keeps the placeholder text. For example,
		// deleting index 1 from [1, 2, 3, more] gives [1, 2, more].
		for (PictureButtonItem pic : dataList) {
			k++;
			if (k != dataList.size()) {
				pic.setStr_tv_text(getResources().getString(R.string.order_photo_name) + k);
			}
			list.add(pic);
		}
		dataList.clear();
		dataList.addAll(list);
		adapter.notifyDataSetChanged();
	}

	// 添加更多项
	private void addMore(boolean yes) {
		if (yes) {
			// Renames the slot that was just filled from placeholder text to a photo label
			// numbered by the current size. For example, with two entries it becomes label 2, and
			// a new placeholder is added as the third.
			dataList.get(dataList.size() - 1).setStr_tv_text(getResources().getString(R.string.order_photo_name) + dataList.size());
			dataList.add(new PictureButtonItem(-2, "", "", getString(R.string.order_elec_back_more)));
		} else {
			dataList.add(new PictureButtonItem(-2, "", "", getString(R.string.order_elec_back_more)));
		}
	}

	// 设置网络状态视图
	private void setNetView(boolean yes) {
		if (yes) {
			findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_error).setVisibility(View.GONE);
		} else {
			findViewById(R.id.layout_msg).setVisibility(View.GONE);
			findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
		}
	}


	private void getLocation() {
		Log.e("orange", "getLocation: 获取LOCATION");

		Intent intent = new Intent();
		// Sends a broadcast with this action and nothing else; this screen reads no reply from it.
		intent.setAction("com.brimerio.ghy.bq.receiver.registSuccess");
		sendBroadcast(intent);
	}

	// 当前时间，用作水印
	private String getCurrentTime() {
		String mCurTime = "";
		// Formats the current time as year, month, day, hours, minutes and seconds, with Chinese
		// date markers, for the first watermark line.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		mCurTime = formatter.format(new Date(System.currentTimeMillis()));
		return mCurTime;
	}

	private void initFolder() {
		// Creates the folder if it is missing. Otherwise it deletes each file directly inside it,
		// such as the watermarked copies written by checkPicId.
		if (!albumFolder.exists()) {// 判断文件夹是否存在
			albumFolder.mkdirs();//创建文件夹
		} else {
			File[] file = albumFolder.listFiles();
			for (int i = 0; i < file.length; i++) {
				file[i].delete();
			}
		}

	}

}

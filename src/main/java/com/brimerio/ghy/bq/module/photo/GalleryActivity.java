/*
 * Lets the user browse device photos grouped into albums and pick one for a full-size preview,
 * then hands the chosen path back to the caller. initData starts a background thread that loads
 * the albums. The handler then builds the flat photo list and both adapters on the main thread and
 * hides the loading dialog. Tapping a grid cell opens PhotoSelectActivity, and its result code
 * decides whether this screen returns the path, passes on 2023, or stays open. The album popup
 * swaps the grid contents to one album or to all of them.
 */
package com.brimerio.ghy.bq.module.photo;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.module.photo.util.AibumUtils;
import com.brimerio.ghy.bq.module.photo.util.PhotoAibum;
import com.brimerio.ghy.bq.module.photo.util.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity implements View.OnClickListener {
	/** 标题布局 */
	private TextView tv_title_bar_title;
	private ImageView tv_title_bar_cancel;
	
	
	/**
	 * Filled by the loader thread and read on the main thread only after the handler message
	 * arrives; it stays null until then, and the adapters are only created after it is set.
	 */
	private List<PhotoAibum> albumList = null;
	private PopupWindow popWindow;
	private View parentView;
	/** 获取所有照片 */
	private Button btn_getall;
	/** 选择文件夹浮层 */
	private View folderView;
	private ListView listview;
	/** 图册GridView */
	private GridView gridview;
	/** 图片列表 */
	private ArrayList<PhotoItem> dataList;
	/** 适配器 */
	private GalleryAdapter adapter;
	/** 文件夹适配器 */
	private FolderAdapter folderAdapter;

	@Override
	public void createActivity(Bundle savedInstanceState) {
		parentView = getLayoutInflater().inflate(R.layout.activity_gallery,
				null);
		setContentView(parentView);
	}

	@Override
	public void initUI() {
		
	}

	@Override
	public void initData() {
		init();
	}

	private void init() {
		btn_getall = (Button) findViewById(R.id.btn_getall);
		gridview = (GridView) findViewById(R.id.gv_phone);
		folderView = View.inflate(this, R.layout.popup_gallery_item, null);
		listview = (ListView) folderView.findViewById(R.id.lv_folder);

		btn_getall.setOnClickListener(this);
		folderView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		
		tv_title_bar_title = findViewById(R.id.tv_title_bar_title);
		tv_title_bar_cancel = findViewById(R.id.iv_title_bar_cancel);
		tv_title_bar_title.setText("选择图片");
		tv_title_bar_cancel.setOnClickListener(this);

		// The loading dialog stays up until the handler receives message 1, after the album scan
		// finishes off the main thread.
		popDialog.show(this, 1);
		new Thread() {
			public void run() {
				albumList = AibumUtils.getPhotoAlbum(GalleryActivity.this);
				handler.sendEmptyMessage(1);
			}
		}.start();
		
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Ignores rapid repeat taps so that one photo does not launch the preview twice.
				if(ClickUtils.isFastClick()){
					return;
				}
				
				String selectPhone = dataList.get(position).getPath();
				jumpToSelect(selectPhone);
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 in the folder list acts as the combined entry: the grid gets every
				// album from index 1 onward concatenated, e.g. albums of 3 and 5 photos give 8
				// cells; any other position shows just that album.
				dataList.clear();
				if (position == 0) {
					for (int i = 1; i < albumList.size(); i++) {
						dataList.addAll(albumList.get(i).getBitList());
					}
				} else {
					dataList.addAll(albumList.get(position).getBitList());
				}

				popWindow.dismiss();
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	private void jumpToSelect(String selectPhone) {
		Bundle data = new Bundle();
		data.putString("pickphoto_local_tag", selectPhone);
		startActivityForResult(PhotoSelectActivity.class, 202, data);
	}
	
	
	

	private void initList() {
		dataList = new ArrayList<PhotoItem>();
		// Starts at index 1, so the initial grid matches what folder position 0 shows later.
		for (int i = 1; i < albumList.size(); i++) {
			dataList.addAll(albumList.get(i).getBitList());
		}
		adapter = new GalleryAdapter();
		gridview.setSelector(new ColorDrawable(0));
		gridview.setAdapter(adapter);
		folderAdapter = new FolderAdapter();
		listview.setAdapter(folderAdapter);
	}

	/**
	 * Created on the main thread while the activity is constructed, so handleMessage runs there
	 * and can touch views even though the message comes from the loader thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				initList();
				popDialog.hide();
			}
		}
	};

	/**
	 * 适配器
	 */
	class FolderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return albumList.size();
		}

		@Override
		public Object getItem(int position) {
			return albumList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = View.inflate(GalleryActivity.this,
						R.layout.item_gallery_floder, null);
				viewHolder = new ViewHolder();
				viewHolder.txt = (TextView) convertView
						.findViewById(R.id.tv_flodername);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// Names longer than 10 characters are cut to their first 10, e.g. a 14-character name
			// shows only its leading 10; shorter names are shown whole.
			if (albumList.get(position).getName().length() > 10) {
				viewHolder.txt.setText(albumList.get(position).getName()
						.substring(0, 10).toString());
			} else {
				viewHolder.txt.setText(albumList.get(position).getName());
			}

			return convertView;

		}

		private class ViewHolder {
			private TextView txt;
		}
	}

	/** 点击监听器 */
	@Override
	public void onClick(View v) {
		if(ClickUtils.isFastClick()){
			return;
		}
		
		switch (v.getId()) {
		case R.id.btn_getall:
			// Dismisses any popup still showing before building a new one, so two overlays never
			// stack.
			if (popWindow != null && popWindow.isShowing()) {
				popWindow.dismiss();
			}
			popWindow = new PopupWindow(folderView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popWindow.setFocusable(true);
			popWindow.setOutsideTouchable(true);
			// The transparent background leaves only the folder layout visible; with focusable and
			// outside-touchable set, the popup takes input and responds to touches outside it.
			popWindow.setBackgroundDrawable(new ColorDrawable(0));
			popWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.iv_title_bar_cancel:
			// Returns 2022 without data, the same code PhotoSelectActivity sends on cancel or
			// back.
			setResult(2022);
			iActManage.finishActivity(GalleryActivity.this);
			break;
		}
	}

	/**
	 * 展示图片
	 */
	private class GalleryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(GalleryActivity.this,
						R.layout.item_gallery, null);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_icon);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			PhotoItem photoItem = dataList.get(position);
			
			Glide.with(GalleryActivity.this).load(photoItem.getPath())
					.placeholder(R.drawable.bg_img).into(viewHolder.imageView);
			return convertView;
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/** 展示图片视图封装类 */
		private class ViewHolder {
			public ImageView imageView;
		}

	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 202) {
            // 2021 means the user confirmed: the preview's path is copied into a new result and
            // this screen finishes too, so the caller receives it directly. 2022 leaves the grid
            // open for another pick. 2023 passes the delete outcome on without data.
            if (resultCode == 2021) {
                Intent result = new Intent();
                result.putExtra("pickphoto_local_tag",
                        data.getStringExtra("pickphoto_local_tag"));
                setResult(2021, result);
                iActManage.finishActivity(GalleryActivity.this);
            }else if(resultCode == 2022) {
            }else if(resultCode == 2023) {
            	setResult(2023);
            	iActManage.finishActivity(GalleryActivity.this);
            }
        }
	}
}

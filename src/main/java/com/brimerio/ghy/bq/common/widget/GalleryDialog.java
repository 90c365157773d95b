/*
 * A bottom-anchored, full-width dialog offering camera, gallery and cancel actions for a target
 * PictureButton. show and startTakePhone record that button, and setImageView, resetText,
 * resetState and delImageView act on it later. The camera action asks PickPhotoUtil to take a
 * photo under a timestamped file name and keeps the returned path. The gallery actions start
 * activities for result with request code 202. The Context passed to the constructor is cast to
 * Activity for these launches, so it has to be one.
 */
package com.brimerio.ghy.bq.common.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.module.photo.GalleryActivity;
import com.brimerio.ghy.bq.module.photo.PhotoSelectActivity;
import com.brimerio.ghy.bq.module.photo.PickPhotoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GalleryDialog implements OnClickListener {

	private Button camera;
	private Button photo;
	private Dialog mDialog;
	private View mDialogView;// 弹窗视图
	private ImageView mImageView;// 图片视图
	private Context mContext;// 上下文
	private PictureButton mPictureButton;
	/**
	 * Holds whatever takePhoto returned for the latest capture, from either the camera button or
	 * startTakePhone.
	 */
	private String mCurrentPhotoPath;// 保存拍照返回的图片的路径
	private Button btn_photo_msg;
	private View ll_show;

	public String getCurrentPhotoPath() {
		return mCurrentPhotoPath;
	}

	public Context getContext() {
		return mContext;
	}

	public GalleryDialog(Context context) {
		this.mContext = context;
		mDialogView = View.inflate(context, R.layout.item_popupwindows, null);
		mImageView = (ImageView) mDialogView.findViewById(R.id.iv_image);
		camera = (Button) mDialogView.findViewById(R.id.item_popupwindows_camera);
		ll_show = mDialogView.findViewById(R.id.ll_show);
		btn_photo_msg = (Button) mDialogView.findViewById(R.id.btn_photo_msg);
		photo = (Button) mDialogView.findViewById(R.id.item_popupwindows_photo);

		mDialogView.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(this);
		camera.setOnClickListener(this);
		photo.setOnClickListener(this);
		initDialog();
	}

	private void initDialog() {
		mDialog = new Dialog(mContext, R.style.TranslucentDialog);
		mDialog.setContentView(mDialogView);
		// Touches outside do not close the dialog; only its buttons and dismiss() do.
		mDialog.setCanceledOnTouchOutside(false);

		// 设置窗体水平铺满
		WindowManager windowManager = mDialog.getWindow().getWindowManager();
		// 添加出现和消失的动画效果
		mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
		// Sets the window width to the display width and, with bottom gravity below, places the
		// dialog as a full-width sheet along the bottom edge.
		layoutParams.width = display.getWidth();
		mDialog.getWindow().setAttributes(layoutParams);
		mDialog.getWindow().setGravity(Gravity.BOTTOM);

	}

	/**
	 * imgId is a resource loaded into the preview through Glide, and titleId is a string resource
	 * for the caption; this overload makes the sample block visible again.
	 */
	public void show(PictureButton paramView, int imgId, int titleId) {
		if (mDialog != null) {
			this.mPictureButton = paramView;
			ll_show.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(imgId).into(mImageView);
			btn_photo_msg.setText(titleId);
			mDialog.show();
		}
	}

	/**
	 * This overload hides the sample image and caption block; the image/caption overload shows it
	 * again.
	 */
	public void show(PictureButton paramView) {
		if (mDialog != null) {
			ll_show.setVisibility(View.GONE);
			this.mPictureButton = paramView;
			mDialog.show();
		}
	}

	public void dismiss() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	public boolean isShowing() {
		return mDialog != null && mDialog.isShowing();
	}

	/**
	 * 根据当前的时间创建一个图片名称
	 */
	@SuppressLint("SimpleDateFormat")
	private String createImageFile() {
		// File names have one-second resolution, so two captures in the same second get the same
		// name.
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyyMMdd_HHmmss");
		String timeStamp = format.format(new Date());
		String imageFileName = "wlcar_" + timeStamp + ".jpg";
		return imageFileName;
	}

	// 单击事件
	@Override
	public void onClick(View v) {
		// 解决点击过快,弹出多个选项框的问题
		if (ClickUtils.isFastClick()) {
            return;
        }
		switch (v.getId()) {
		case R.id.item_popupwindows_camera:
			// Each action dismisses the dialog before launching anything.
			dismiss();
			mCurrentPhotoPath = PickPhotoUtil.getInstance().takePhoto(
					(Activity) mContext, createImageFile());
			break;

		case R.id.item_popupwindows_photo:
			dismiss();
			Intent it = new Intent();
			it.setClass(mContext, GalleryActivity.class);
			((Activity) mContext).startActivityForResult(it, 202);
			break;
		case R.id.item_popupwindows_cancel:
			dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * 设置图标路径
	 */
	public void setImageView(String selectPath) {
		Log.e("TAG", "GalleryDialog");
		if (mPictureButton != null) {
			// The check ignores case, and http or https URLs are skipped. Any other path,
			// including the empty one passed by reset, is applied with picture id "0".
			if (!selectPath.toLowerCase().startsWith("http://")&& !selectPath.toLowerCase().startsWith("https://")) {
				Log.e("TAG", "GalleryDialog,setPicId 0");
				mPictureButton.setPicId("0");
				mPictureButton.setPicture(selectPath);
			}
		}
	}
	/**
	 * 重置button text
	 */
	public void resetText() {
		if (mPictureButton != null) {
			String btn_text = mPictureButton.getText();
			if (!TextUtils.isEmpty(btn_text)) {
				// Drops everything from the last "(" onward; "Front(2)" becomes "Front", and text
				// without "(" is left as is.
				int index = btn_text.lastIndexOf("(");
				if (index != -1) {
					mPictureButton.setText(btn_text.substring(0, index));
				}
			}
		}
	}
	/**
	 * 重置图片
	 */
	public void reset() {
		// Resets the picture, then the label, then the state, each on the last recorded button;
		// each step does nothing when no button is recorded.
		setImageView("");
		resetText();
		resetState();
	}
	
	public void resetState() {
		if (mPictureButton != null) {
			mPictureButton.setStatus(-2);
			mPictureButton.setIntState(0);
		}
	}

	/**
	 * 删除图片
	 */
	public void delImageView() {
		if (mPictureButton != null) {
			mPictureButton.delPicture();
		}
	}

	public PictureButton getPictureButton() {
		return mPictureButton;
	}

	/**
	 * 显示查看/选择照片
	 */
	public void startGalleryActivity(PictureButton pictureButton, String path) {
		this.mPictureButton = pictureButton;
		Intent it = new Intent();
		it.setClass(mContext, PhotoSelectActivity.class);
		// The path travels under the extra key "pickphoto_local_tag"; the overload below also
		// sends "pickphoto_showdel".
		it.putExtra("pickphoto_local_tag", path);
		((Activity) mContext).startActivityForResult(it, 202);
	}

	/**
	 * 显示查看/选择照片
	 */
	public void startGalleryActivity(PictureButton pictureButton, String path,
			boolean show_del) {
		this.mPictureButton = pictureButton;
		Intent it = new Intent();
		it.setClass(mContext, PhotoSelectActivity.class);
		it.putExtra("pickphoto_local_tag", path);
		it.putExtra("pickphoto_showdel", show_del);
		((Activity) mContext).startActivityForResult(it, 202);
	}

	public void startTakePhone(PictureButton pictureButton) {
		if (mDialog != null) {
			// Records the target button and opens the camera directly, without showing the dialog.
			this.mPictureButton = pictureButton;
			mCurrentPhotoPath = PickPhotoUtil.getInstance().takePhoto(
					(Activity) mContext, createImageFile());
		}
	}
}

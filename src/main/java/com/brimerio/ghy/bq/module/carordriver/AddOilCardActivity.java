/*
 * Lets the user add an oil card through three server requests in turn. Tapping confirm sends the
 * typed number to a check request. If the reply carries text, that text is shown for confirmation
 * first; otherwise the flow goes straight on to fetch the card details. The details appear in a
 * custom dialog with a checkbox, and accepting there sends the bind request with the checkbox as 1
 * or 0. A successful bind shows the server message and closes the screen, and the shared popDialog
 * is shown when each request starts and hidden on every reply.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.bean.GetOilcardInfo;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.AddOilCardRequest;
import com.brimerio.ghy.bq.common.http.request.BindNewOilCardRequest;
import com.brimerio.ghy.bq.common.http.request.ConfirmOilCardRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.entity.BaseResponse;

/**
 * 添加油卡
 */
public class AddOilCardActivity extends BaseActivity {
	/**
	 * Card number typed by the user; it is read on confirm and read again when the card details
	 * are requested.
	 */
	private EditText add_oil_card_edt;
	private Button add_oil_card_conforim;
	private ImageView bt_title_bar_cancel;
	private TextView tv_title_bar_title;
	private TextView tv_title_bar_save;
	private TextView tv_title_bar_cancel_lab;
	/**
	 * Tapping iv_tip_delete hides view_tip; nothing in this class shows it again.
	 */
	private LinearLayout iv_tip_delete, view_tip;

	/**
	 * Tags handed to RequestCallback so one callback class can tell the bind reply (LIST) from the
	 * card-details reply (INFO).
	 */
	private final int LIST = 0;
	private final int INFO = 1;

	@Override
	public void onClick(View view) {
		// Clicks that ClickUtils.isFastClick flags are dropped before any branch runs.
		if (ClickUtils.isFastClick())
			return;

		switch (view.getId()) {
		case R.id.add_oil_card_conforim:
			String cardNumber = add_oil_card_edt.getText().toString();
			// Only an empty field is rejected here; any other text, spaces included, goes to the
			// server check.
			if (TextUtils.isEmpty(cardNumber)) {
				showToastShort("请输入油卡卡号");
				return;
			}

			checkOilCard(cardNumber);
			break;
		case R.id.tv_title_bar_cancel_lab:
		// The cancel icon and the cancel label both close the screen through iActManage.
		case R.id.bt_title_bar_cancel:
			iActManage.finishActivity(this);
			break;
		case R.id.iv_tip_delete:
			view_tip.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Requests the details of a card number with BindNewOilCardRequest; the reply goes to
	 * RequestCallback(INFO), which opens the detail dialog. An empty number sends nothing.
	 */
	private void getoilInfo(String bankNo) {
		if (!StringUtils.isEmpty(bankNo)) {
			
			BindNewOilCardRequest request = new BindNewOilCardRequest(bankNo);
			ClientAPI.requestAPIServer(this, request.getMap(),
					new RequestCallback(INFO));
		}

	}

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_oil_add);
	}

	@Override
	public void initUI() {
		// ***********************************界面初始化
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_title.setText("添加油卡");

		tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
		tv_title_bar_save.setVisibility(View.VISIBLE);
		tv_title_bar_save.setText("添加");
		tv_title_bar_save.setVisibility(View.INVISIBLE);

		add_oil_card_edt = (EditText) findViewById(R.id.add_oil_card_edt);

		add_oil_card_conforim = (Button) findViewById(R.id.add_oil_card_conforim);
		add_oil_card_conforim.setOnClickListener(this);
		iv_tip_delete = (LinearLayout) findViewById(R.id.iv_tip_delete);
		view_tip = (LinearLayout) findViewById(R.id.view_tip);
		iv_tip_delete.setOnClickListener(this);
		bt_title_bar_cancel = (ImageView) findViewById(R.id.bt_title_bar_cancel);
		bt_title_bar_cancel.setOnClickListener(this);

		tv_title_bar_cancel_lab = (TextView) findViewById(R.id.tv_title_bar_cancel_lab);
		tv_title_bar_cancel_lab.setOnClickListener(this);

	}

	@Override
	public void initData() {
	}

	/**
	 * Sends the bind request for the current user, with the checkbox choice as 1 when checked and
	 * 0 when not; for example bindOilCard(no, true) sends 1. When checkNetworkConnection returns
	 * 0, it returns without a request.
	 */
	private void bindOilCard(String bankNo, boolean bool) {
		if (DeviceUtils.checkNetworkConnection(this) == 0)
			return;
		int bool2 =  bool ? 1 : 0;
        AddOilCardRequest request = new AddOilCardRequest(
                myuser.getUserInfo().getUserId(), bankNo,bool2, null);
        ClientAPI.requestAPIServer(this, request.getMap(),
                new RequestCallback(LIST));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Fills the card-detail dialog from info with the number, organisation, province and shipper
	 * names. The left button only dismisses. The right one binds info's number, not the text
	 * field, then dismisses.
	 */
	private void showComfirmDialog(final GetOilcardInfo info) {
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		View mDialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_custom_oil_info, null);

		final TextView oil_card_no = (TextView) mDialogView
				.findViewById(R.id.oil_card_no);
		final TextView oil_card_gongsi = (TextView) mDialogView
				.findViewById(R.id.oil_card_gongsi);
		final TextView oil_card_quyu = (TextView) mDialogView
				.findViewById(R.id.oil_card_quyu);
		final TextView oil_card_huozu = (TextView) mDialogView
				.findViewById(R.id.oil_card_huozu);

		oil_card_no.setText(info.getNo());
		oil_card_gongsi.setText(info.getOrgan_name());
		oil_card_quyu.setText(info.getProvince_name());
        oil_card_huozu.setText(info.getShipper_name());

		final CheckBox cb = (CheckBox) mDialogView.findViewById(R.id.cb);
		Button btn_dialog_left = (Button) mDialogView
				.findViewById(R.id.btn_dialog_left);
		Button btn_dialog_right = (Button) mDialogView
				.findViewById(R.id.btn_dialog_right);

		final Dialog mDialog = new Dialog(this, R.style.dialog);
		mDialog.setContentView(mDialogView);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		mDialog.getWindow().setGravity(Gravity.TOP);
		WindowManager.LayoutParams layout_parem = mDialog.getWindow().getAttributes();
		// The requested dialog width is the display width less 60 pixels, so a 1080-pixel display
		// gives 1020.
		layout_parem.width = width - 60;

		mDialog.show();

		btn_dialog_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mDialog.dismiss();
			}
		});

		btn_dialog_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (cb.isChecked()) {
					bindOilCard(info.getNo(), true);
				} else {
					bindOilCard(info.getNo(), false);
				}
                mDialog.dismiss();
			}
		});
	}

	/**
	 * For what 0, any non-empty result closes the screen; an empty result, or any other what, is
	 * ignored.
	 */
	public void handlerMsg(String result, int what) {
		switch (what) {
		case 0:
			if (!TextUtils.isEmpty(result)) {
				finish();
			}

			break;
		default:
			break;
		}
	}
	/**
	 * First step of the flow: asks the server about cardNo for the current user. Only a reply with
	 * the flag set and code 200 moves on. A set flag with any other code just hides the wait
	 * dialog, and an unset flag shows the server description.
	 */
	private void checkOilCard(String cardNo) {
        if (DeviceUtils.checkNetworkConnection(this) == 0)
            return;
		ConfirmOilCardRequest request = new ConfirmOilCardRequest(
				myuser.getUserInfo().getUserId(), cardNo);

		ClientAPI.requestAPIServer(this, request.getMap(),
				new ClientAPIAbstract.MyHttpRequestCallback() {

					@Override
					public void onStart() {
						// 弹出等待框
                        popDialog.show(AddOilCardActivity.this);
					}

					@Override
					public void onSuccess(String response) {
                        popDialog.hide();
						BaseResponse res = new BaseResponse(response);

						if (res.getFlag()) {
							if (res.getCode() == 200) {

								// Non-empty data is shown as text to confirm. Its first button
								// only closes the dialog, while the second continues to the
								// details request.
								if (!TextUtils.isEmpty(res.getData())) {

                                    showConfirmDialog(1, "确认绑定",
                                            res.getData(),
                                            new View.OnClickListener() {
												
												@Override
												public void onClick(View v) {
													hideDialog();
													
												}
											},
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													hideDialog();
                                                    // The number is read from the field again here, so
                                                    // whatever the field holds at the moment of
                                                    // confirming is what gets sent.
                                                    getoilInfo(add_oil_card_edt
															.getText()
															.toString());

												}
											});

								} else {

                                    getoilInfo(add_oil_card_edt.getText()
											.toString());

								}

							}
						} else {
							showToastLong(res.getDescription());
						}

					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
                        popDialog.hide();
						if (errorNo == 0) {
							showToastShort("网络已断开，请连接网络");
						} else {
							showToastLong(strMsg);
						}
					}

					@Override
					public void onFinish() {
                        popDialog.hide();
					}
				});
	}

	/**
	 * Shared callback for the details and bind requests; status holds LIST or INFO and is fixed at
	 * construction.
	 */
	class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback {
		private int status;

		private RequestCallback(int what) {
			this.status = what;
		}

		@Override
		public void onStart() {
            // The wait dialog is attached to whatever activity IActivityManager reports as
            // current.
            popDialog.show(IActivityManager.getCurrentAct());

		}

		@Override
		public void onSuccess(String response) {

			BaseResponse res = new BaseResponse(response);
			if (res.getFlag() && res.getCode() == 200) {
                popDialog.hide();
				// An INFO reply is parsed as a GetOilcardInfo and shown for confirmation, and
				// empty data leaves the screen as it is. Any other status is the bind reply, which
				// shows the message and closes the screen.
				if (INFO == status) {

					String data = res.getData();
					if (!TextUtils.isEmpty(data)) {

						GetOilcardInfo list = GsonUtils.fromJson(data,
								GetOilcardInfo.class);
                        showComfirmDialog(list);
					}

				} else {
					showToastShort(res.getDescription());
					AddOilCardActivity.this.finish();
				}

			} else {
                popDialog.hide();
				showToastShort(res.getDescription());
			}
		}

		@Override
		public void onFailure(int errorNo, String strMsg) {
            popDialog.hide();
			// errorNo 0 gets a fixed network-disconnected toast; any other code shows the message
			// passed in.
			if (errorNo == 0) {
				showToastShort("网络已断开，请连接网络");
			} else {
				showToastLong(strMsg);
			}

		}

		/**
		 * Left empty because onSuccess and onFailure already hide the wait dialog.
		 */
		@Override
		public void onFinish() {

		}

	}
}

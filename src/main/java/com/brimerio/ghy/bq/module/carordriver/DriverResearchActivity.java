/*
 * Lists the drivers bound to the logged-in user's vehicle. The user can pick one status 3 driver
 * and go on to the payee-change, driver-detail or add-driver screens. Rows live in arrays_driver,
 * which the adapter, the fetch callback and the locally stored driver read in onResume all share.
 * select_num indexes that list and is read by the confirm button, both dialogs and the success
 * callbacks. Each server call goes through ClientAPI with its own callback class. The payee-info
 * callback stores requestCode and posts a delayed runnable that opens either the change-payee or
 * the add-payee dialog.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.ChangePayeeInfoRequest;
import com.brimerio.ghy.bq.common.http.request.DriverPayeeInfoRequest;
import com.brimerio.ghy.bq.common.http.request.DriverReseachLocalRequest;
import com.brimerio.ghy.bq.common.http.request.DriverSetDefaultDriverRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.db.sharedpreferences.KVActivitys;
import com.brimerio.ghy.bq.engine.CarDriverManager;
import com.brimerio.ghy.bq.engine.MappingManager;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.CarDriver;
import com.brimerio.ghy.bq.pay.AddPayeeInfoActivity;
import com.brimerio.ghy.bq.pay.ChangePayeeActivity;
import com.brimerio.ghy.bq.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class DriverResearchActivity extends BaseActivity {

	private LinearLayout iv_tip_delete;
	private LinearLayout view_tip;
	private TextView driver_tip;
	private TextView tv_title_bar_title;
	private TextView tv_title_bar_cancel_lab;
	private DriverAdapter driverdapter;
	/**
	 * Backing list handed to the adapter in initIndicator; getData and the fetch callback change
	 * it in place, so notifyDataSetChanged has to follow every change for the ListView to match.
	 */
	private ArrayList<CarDriver> arrays_driver = new ArrayList<CarDriver>();
	private String drive_phone;
	private ImageView iv_title_bar_cancel;
	private ListView lv_list;
	private String drive_name;
	/**
	 * Last driver list parsed from the server, reset to null before each parse; the row click
	 * looks drivers up here by phone to mark them as local.
	 */
	List<CarDriver> local_list;
	private Gson gson;

	private boolean is_get;
	/**
	 * Index into arrays_driver of the chosen row; it starts at 0 so the first row shows as
	 * checked, and it is not reset when the list shrinks, hence the size checks before each use.
	 */
	private int select_num = 0;
	/**
	 * Code of the last payee-info response; the runnable opens the change dialog for 200 and the
	 * add dialog for any other value.
	 */
	private int requestCode;
	/**
	 * Id of the first payee in the last 200 payee-info response; changePayeeInfo sends it and it
	 * stays 0 until such a response arrives.
	 */
	private int payeeId;
	private Handler handler;
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (requestCode == 200) {
				showChangePayeeInfoDialog();
			} else {
				showAddPayeeInfoDialog();
			}
		}
	};

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_driver_reseach);
	}

	@Override
	public void initUI() {
		handler = new Handler();
		// Without a logged-in user no request can be built, so the screen asks for login and
		// closes before binding any view.
		if (null == myuser) {
			needLogin();
			finish();
			return;
		}
		iv_tip_delete = (LinearLayout) findViewById(R.id.iv_tip_delete);
		view_tip = (LinearLayout) findViewById(R.id.view_tip);
		// The tip banner starts hidden; UIHandler shows it once a default driver is found, and the
		// delete control hides it again.
		view_tip.setVisibility(View.GONE);
		iv_tip_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				view_tip.setVisibility(View.GONE);
			}
		});
		driver_tip = (TextView) findViewById(R.id.driver_tip);
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		TextView tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
		lv_list = (ListView) findViewById(R.id.lv_list);
		iv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		iv_title_bar_cancel.setOnClickListener(this);
		// The title-bar save button is relabelled as an add action; onClick sends it to
		// DriverPhoneValActivity.
		tv_title_bar_save.setText(getString(R.string.st_add));
		tv_title_bar_save.setOnClickListener(this);
		tv_title_bar_save.setVisibility(View.VISIBLE);
		findViewById(R.id.confirm).setOnClickListener(this);
		findViewById(R.id.layout_error).setOnClickListener(this);
	}

	@Override
	public void initData() {
		gson = new Gson();
		initIndicator();
		doIntert();
	}

	private void initIndicator() {
		driverdapter = new DriverAdapter(this, arrays_driver);
		lv_list.setAdapter(driverdapter);
	}

	/**
	 * Intent extras mark the management view, which sets its title and fetches the vehicle's
	 * drivers; without extras only the search title is set and nothing loads. onResume, the retry
	 * area and a successful payee change also call this, so each call starts a fresh fetch.
	 */
	private void doIntert() {

		Bundle bdata = getIntent().getExtras();
		if (bdata != null) {
			tv_title_bar_title.setText("司机管理");
			researchLocal();
		} else {
			tv_title_bar_title.setText("搜索司机");
		}
	}

	/**
	 * Reads one driver stored as JSON in kvUser and makes it the only row; an empty string leaves
	 * the rows as they are. researchLocal is asynchronous, so when called from onResume the server
	 * list replaces this single row once it arrives.
	 */
	private void setListData() {
		String json = kvUser.getDriverByPhone();
		if (!TextUtils.isEmpty(json)) {
			CarDriver carDriver = GsonUtils.fromJson(json, CarDriver.class);
			getData(0, carDriver);
			driverdapter.notifyDataSetChanged();
		}
	}

	/**
	 * start 0 clears the rows before adding, any other value appends. A List is added whole and
	 * anything else is cast to one CarDriver, so getData(0, driver) leaves exactly one row; the
	 * default driver is then reselected.
	 */
	private void getData(int start, Object list) {
		if (start == 0) {
			arrays_driver.clear();
		}
		if (list instanceof List) {
			arrays_driver.addAll((List<CarDriver>) list);
		} else {
			arrays_driver.add((CarDriver) list);
		}
		getSelect(arrays_driver);
	}

	/**
	 * Takes the first driver whose isDefaultDriver is 1, stores its index in select_num and posts
	 * it to UIHandler for the banner; when no driver is flagged, select_num keeps its old value
	 * and the banner is untouched.
	 */
	private void getSelect(List<CarDriver> list) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getIsDefaultDriver() == 1) {
					select_num = i;
					UIHandler.sendMessage(UIHandler.obtainMessage(0,
							list.get(i)));
					return;
				}
			}
		}
	}

	/**
	 * Fills the tip banner with the default driver's name and phone and shows it; a message with a
	 * null obj changes nothing.
	 */
	private Handler UIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CarDriver driver = (CarDriver) msg.obj;
			if (driver != null) {
				view_tip.setVisibility(View.VISIBLE);
				driver_tip.setText("当前司机 " + driver.getDriverName() + " "
						+ driver.getMobile());
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		doIntert();
		setListData();
	}

	@Override
	public void onClick(View arg0) {
		// Taps that ClickUtils reports as too fast are dropped, so a double tap cannot open a
		// screen twice.
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (arg0.getId()) {
		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(this);
			break;
		case R.id.layout_error:
			doIntert();
			break;
		case R.id.confirm:
			// With an empty list select_num 0 equals size 0, so this check stops the confirm and
			// explains that no driver is chosen.
			if (select_num >= driverdapter.getData().size()) {
				showToastLong("还没有选择司机");
				return;
			}
			// Only status 3 drivers can be forwarded; the adapter uses the same value to show the
			// state label and to allow selection.
			if (driverdapter.getData().get(select_num).getDriverStatus() != 3) {
				showToastLong("没有认证通过的不可选择");
				return;
			}
			Bundle bundle = new Bundle();
			// The selected driver is passed as a Gson JSON string under carDriverData.
			bundle.putString("carDriverData", gson.toJson(driverdapter.getData()
					.get(select_num)));
			startActivity(ChangePayeeActivity.class, bundle);
			break;
		case R.id.tv_title_bar_save:
			startActivity(DriverPhoneValActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks login again because this runs on every resume; with no user it closes all activities
	 * and then prompts for login. The vehicle id is sent as a string, and FindLocalDriver handles
	 * the reply.
	 */
	private void researchLocal() {
		if (null == myuser) {
			iActManage.finishAll();
			needLogin();
			return;
		}
		DriverReseachLocalRequest myl = new DriverReseachLocalRequest(myuser
				.getUserInfo().getVhcId() + "");
		ClientAPI.requestAPIServer(this, myl.getMap(), new FindLocalDriver());

	}

	/**
	 * Requests payee info for a vehicle and driver; ConnectServer handles the reply and schedules
	 * one of the payee dialogs.
	 */
	private void getDriverPayeeInfo(int vhcId, final int driverId) {
		DriverPayeeInfoRequest request = new DriverPayeeInfoRequest(vhcId,
				driverId);
		ClientAPI.requestAPIServer(this, request.getMap(), new ConnectServer());
	}

	/**
	 * 车队获取司机信息
	 *
	 */
	private class FindLocalDriver implements ClientAPIAbstract.MyHttpRequestCallback {

		@Override
		public void onStart() {
			popDialog.show(DriverResearchActivity.this, 1);
		}

		@Override
		public void onFinish() {
			popDialog.hide();
			is_get = false;
		}

		@Override
		public void onSuccess(String response) {
			Log.e("TAG", response);
			local_list = null;
			BaseResponse reobj = new BaseResponse(response);
			if (reobj.getCode() == 200) {
				setNetView(true);
				// The parsed list is saved to kvUser even when it is null or empty, so the stored
				// copy matches the latest 200 response.
				local_list = reobj.getObjList(CarDriver.class);

				kvUser.saveLocalDrivers(GsonUtils.createGsonString(local_list));
				// A non-empty result replaces the rows and reselects the default driver; an empty
				// one clears the rows so stale drivers do not stay on screen.
				if (local_list != null && local_list.size() > 0) {
					getData(0, local_list);
					stopLoad(true);
				} else {
					arrays_driver.clear();
					stopLoad(true);
				}
			} else {
				// Any other code switches to the error view, whose tap calls doIntert to retry.
				setNetView(false);
				stopLoad(false);
				showToastLong(getString(R.string.net_timeout_error));
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			showToastLong(msg + getString(R.string.net_timeout_error));
			setNetView(false);
			stopLoad(false);
		}
	}

	/**
	 * 选择司机绑定
	 *
	 */
	private class ChoiceServer implements ClientAPIAbstract.MyHttpRequestCallback {

		@SuppressWarnings("static-access")
		@Override
		public void onStart() {
			popDialog.show(DriverResearchActivity.this, 1);
		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse reobj = new BaseResponse(response);
			// Success needs both the flag and code 200; otherwise the server's description is
			// shown.
			if (reobj.getFlag() && reobj.getCode() == 200) {
				// The size check covers the list changing while the request was in flight.
				if (select_num < driverdapter.getData().size()) {
					MyUserManager.getInstance(DriverResearchActivity.this)
							.setCarDriver(driverdapter.getData().get(select_num));
				}
				KVActivitys kva = new KVActivitys(DriverResearchActivity.this);
				kva.saveRefreshTx();
				showToastShort("司机绑定成功");

				Bundle bundle = new Bundle();
				// Tells AddPayeeInfoActivity that it was opened from driver management.
				bundle.putBoolean("isIntentDriverManager", true);
				startActivity(AddPayeeInfoActivity.class, bundle);
			} else {
				showToastLong(reobj.getDescription());
			}

		}

		@Override
		public void onFailure(int code, String msg) {
			showToastLong(msg + "(" + code + ")");
		}

	}

	private class DriverAdapter extends GenericityMuAdapter<CarDriver> {

		public DriverAdapter(Context context, List<CarDriver> data) {
			super(context, data);
		}

		@Override
		public View getListItemView(final int position, View convertView,
				ViewGroup parent) {
			// A position past the data returns the recycled view unchanged, which may be null.
			if (position >= mData.size()) {
				return convertView;
			}
			if (convertView == null) {
				// Rows are inflated once and reused; ViewHolder.get looks up the children of each
				// row view.
				convertView = View.inflate(mContext, R.layout.item_driver, null);
			}
			TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
			TextView tv_phone = ViewHolder.get(convertView, R.id.tv_phone);
			TextView tv_state = ViewHolder.get(convertView, R.id.tv_state);
			final RadioButton rdbtn_select = ViewHolder.get(convertView,
					R.id.rdbtn_select);
			final CarDriver driver = mData.get(position);
			// Drivers without a name show a generic label.
			tv_name.setText(TextUtils.isEmpty(driver.getDriverName()) ? "司机"
					: driver.getDriverName());
			tv_phone.setText(driver.getMobile());
			// The radio is set on every bind because a recycled row keeps its previous check.
			if (select_num == position) {
				rdbtn_select.setChecked(true);
			} else {
				rdbtn_select.setChecked(false);
			}
			String temp = MappingManager.getDriverStatus(driver
					.getDriverStatus());
			tv_state.setText(temp);
			// The state text from MappingManager is shown only for status 3 drivers.
			if (driver.getDriverStatus() == 3) {
				tv_state.setVisibility(View.VISIBLE);
			} else {
				tv_state.setVisibility(View.GONE);
			}
			rdbtn_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Choosing a status 3 driver moves select_num and redraws every row, so only
					// one radio stays checked; for any other driver the radio is unchecked at once
					// and a toast explains why.
					if (driver.getDriverStatus() == 3) {
						select_num = position;
						driverdapter.notifyDataSetChanged();
					} else {
						rdbtn_select.setChecked(false);
						showToastLong("没有认证通过的不可选择");
					}

				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (ClickUtils.isFastClick()) {
						return;
					}
					// A driver counts as local when local_list, the last server list, holds the
					// same phone number; the result is passed on as status.
					CarDriver mdriver = CarDriverManager.getDriverByPhone(local_list, driver.getMobile());
					boolean is_local;
					if (mdriver != null)
						is_local = true;
					else
						is_local = false;
					Bundle bundle = new Bundle();
					bundle.putBoolean("status", is_local);
					bundle.putSerializable("driverobject",
							driver);
					// Prefers driverId and falls back to the record id when driverId is empty.
					bundle.putString("driverId", TextUtils.isEmpty(driver.getDriverId()) ? driver.getId() : driver.getDriverId());
					startActivity(DriverCarCardTabActivity.class, bundle);
				}
			});
			return convertView;
		}

	}

	/**
	 * 刷新列表
	 * 
	 * @param isRefresh
	 */
	private void stopLoad(boolean isRefresh) {

		// Only a refresh redraws the list; a failure keeps whatever rows are already shown.
		if (isRefresh) {
			driverdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置网络异常界面
	 * 
	 * @param isRefresh
	 */
	private void setNetView(boolean isRefresh) {
		// true shows the add button and the list area and hides the error area; false does the
		// reverse.
		if (isRefresh) {
			findViewById(R.id.tv_title_bar_save).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_msg).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_error).setVisibility(View.GONE);
		} else {
			findViewById(R.id.tv_title_bar_save).setVisibility(View.GONE);
			findViewById(R.id.layout_msg).setVisibility(View.GONE);
			findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
		}
	}

    /**
     * Confirming sets the selected driver as the vehicle's default driver, passing false as the
     * request's last argument; ChoiceServer then opens the add-payee screen.
     */
    private void showAddPayeeInfoDialog() {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_payee_info, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        TextView sureTv = (TextView) dialogView.findViewById(R.id.dialog_add_payee_info_sure_tv);
        TextView cancelTv = (TextView) dialogView.findViewById(R.id.dialog_add_payee_info_cancel_tv);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            	String id = "";
                // Same id fallback as the row click: driverId, or else the record id.
                if (TextUtils.isEmpty(driverdapter.getData().get(select_num).getDriverId())) {
                    id = driverdapter.getData().get(select_num).getId();
                } else {
                    id = driverdapter.getData().get(select_num).getDriverId();
                }

                DriverSetDefaultDriverRequest driverSetDefaultDriverRequest = new DriverSetDefaultDriverRequest(
                        myuser.getUserInfo().getVhcId() + "", id, false);
                ClientAPI.requestAPIServer(DriverResearchActivity.this,
                        driverSetDefaultDriverRequest.getMap(), new ChoiceServer());
                dialog.dismiss();
            }
        });

        dialog.show();

        // The dialog can only be closed with its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Width is three quarters of the screen, divided first, e.g. 1080 / 4 * 3 = 810 px, and
        // height wraps the content; the transparent background lets the inflated layout draw its
        // own frame.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Confirming asks to change the payee of the selected driver, using payeeId from the last
     * payee-info response.
     */
    private void showChangePayeeInfoDialog() {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_change_payee_info, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        TextView sureTv = (TextView) dialogView.findViewById(R.id.dialog_change_payee_info_sure_tv);
        TextView cancelTv = (TextView) dialogView.findViewById(R.id.dialog_change_payee_info_cancel_tv);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids go through Integer.parseInt, so they must hold decimal integers;
                // driverId is used as it is, without the record id fallback the add dialog
                // applies.
                changePayeeInfo(Integer.parseInt(driverdapter.getData().get(select_num).getVhcId()),
                        Integer.parseInt(driverdapter.getData().get(select_num).getDriverId()));

                dialog.dismiss();
            }
        });

        dialog.show();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void changePayeeInfo(int vhcId, int driverId) {
        ChangePayeeInfoRequest request = new ChangePayeeInfoRequest(vhcId, driverId, payeeId, false);
        ClientAPI.requestAPIServer(this, request.getMap(), new ChangePayeeConnectServer());
    }

    /**
     * 获取司机收款人信息
     *
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @SuppressWarnings("static-access")
        @Override
        public void onStart() {
            popDialog.show(DriverResearchActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            try {
                Log.d("driverPayeeInfoTAG", "payee info response received");
                final JSONObject object = new JSONObject(response);
                // Stored in a field because the delayed runnable reads it to choose the dialog.
                requestCode = object.getInt("code");
                if (requestCode == 200) {
                    JSONArray dataArray = object.getJSONArray("data");
                    // Only the first entry's id is used; an empty data array throws JSONException,
                    // which the catch below logs, and no dialog is scheduled.
                    payeeId = dataArray.getJSONObject(0).getInt("id");

                    // Removing any pending post first means responses that arrive within the 500
                    // ms delay still produce only one dialog.
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                    handler.postDelayed(runnable, 500);
                } else if (requestCode == 1001) {
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                    handler.postDelayed(runnable, 500);
                } else {
                    showToastShort(object.getString("description"));
                }
            } catch (JSONException e) {
                Log.e("TAG", e.toString());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            showToastLong(msg);
        }
    }

    /**
     * 更换司机收款人信息
     *
     */
    private class ChangePayeeConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

        @SuppressWarnings("static-access")
        @Override
        public void onStart() {
            popDialog.show(DriverResearchActivity.this, 1);
        }

        @Override
        public void onFinish() {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response) {
            try {
                Log.e("driverPayeeInfoTAG", response);
                final JSONObject object = new JSONObject(response);
                int code = object.getInt("code");
                // On code 200 the selected driver is stored and the list reloaded, but only while
                // select_num is still in range; if it is out of range, nothing is shown.
                if (code == 200) {
                    if (select_num < driverdapter.getData().size()) {
                        MyUserManager.getInstance(DriverResearchActivity.this).setCarDriver(driverdapter.getData().get(select_num));
                        KVActivitys kv = new KVActivitys(DriverResearchActivity.this);
                        kv.saveRefreshTx();

                        showToastShort("变更收款人成功");

                        // Fetches the vehicle's drivers again and reapplies the stored driver, so
                        // the list reflects the new payee.
                        doIntert();
                        setListData();
                    }
                } else {
                    showToastShort(object.getString("description"));
                }

            } catch (JSONException e) {
                Log.e("TAG", e.toString());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            showToastLong(msg);
        }
    }
}

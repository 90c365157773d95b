/*
 * Drives a form for adding or maintaining a bank card: the bank picked from a list, card number,
 * holder name, province and city, an optional branch, and a flag checkbox. initData loads the bank
 * list, asks the server for the user's current card and pending orders, and, when an "ebank_id"
 * extra is given, loads that card and switches to modify mode. The next button validates the
 * fields, has the server check the binding, and then opens BankPhoneValActivity with a Bundle of
 * type 1. The manage button goes through a delete check to the same screen with type 2. Branch
 * search is paged through getBranchs and researchConnectServer. The shared flags is_first and
 * is_select decide when text changes count as user edits.
 */
package com.brimerio.ghy.bq.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.WebActivity;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.BankCardInfoRequest;
import com.brimerio.ghy.bq.common.http.request.BankDetailRequest;
import com.brimerio.ghy.bq.common.http.request.BankResearchBranchRequest;
import com.brimerio.ghy.bq.common.http.request.BankUnusualOrderRequest;
import com.brimerio.ghy.bq.common.http.request.CheckBindBankCheckRequest;
import com.brimerio.ghy.bq.common.http.request.DeleteBankCardCkeckRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.StringUtil;
import com.brimerio.ghy.bq.common.widget.LayoutButton;
import com.brimerio.ghy.bq.common.widget.SearchPopView;
import com.brimerio.ghy.bq.common.widget.dialog.BankDialog;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialog1;
import com.brimerio.ghy.bq.common.widget.dialog.ListFreshMsgDialog;
import com.brimerio.ghy.bq.common.widget.dialog.MoneyDialog;
import com.brimerio.ghy.bq.db.sharedpreferences.KVActivitys;
import com.brimerio.ghy.bq.engine.BaseInfoManager;
import com.brimerio.ghy.bq.engine.MyBankManager;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.Bank;
import com.brimerio.ghy.bq.entity.BankCardInfo;
import com.brimerio.ghy.bq.entity.BankItemInfo;
import com.brimerio.ghy.bq.entity.BankListLegal;
import com.brimerio.ghy.bq.entity.BankOrderUnusual;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.Dict;
import com.brimerio.ghy.bq.entity.MyUser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditBankInfoActivity extends BaseActivity{
	private static final String TAG = EditBankInfoActivity.class.getSimpleName();
	private static final Integer REQUEST_CODE_BANKCARD = 1;
	private static final Integer RESULT_CODE_BANCK = 2;

	private MyUser myUser;
	private TextView tv_title_bar_title,tv_title_bar_save;
	private EditText edt_blank_no, edt_blank_man, edt_blank_branch;
	private Button btn_next;
	private View layout_province, layout_city;
	private SearchPopView scpv_city;
	private BankDialog bankDialog;
	private CustomDialog1 dialog;
	private Button btn_bankdialog_delete;

	private KVActivitys kvActivitys;
	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bank);
		mView=LayoutInflater.from(this).inflate(R.layout.dialog_bank, null);
	}

	@Override
	public void initUI() {
		tv_title_bar_title=(TextView)findViewById(R.id.tv_title_bar_title);
		tv_title_bar_title.setText("添加银行卡");
		bdlg_blank_name = (LayoutButton) findViewById(R.id.lbtn_bank_name);
		bdlg_blank_name.setBankValue("请选择开户行");
		scpv_city=(SearchPopView)findViewById(R.id.scpv_city);
		scpv_city.setCenter(true);
		scpv_city.hideDeleteButton();
		layout_province = findViewById(R.id.layout_province);
		layout_city = findViewById(R.id.layout_city);
		edt_blank_no = (EditText) findViewById(R.id.edt_blank_no);
		edt_blank_man = (EditText) findViewById(R.id.edt_blank_man);
		edt_blank_man.setOnClickListener(this);
		ll_select_info = (LinearLayout) findViewById(R.id.ll_select_info);
		iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
		rl_branch_bank = (RelativeLayout) findViewById(R.id.rl_branch_bank);

		edt_blank_branch = (EditText) findViewById(R.id.edt_blank_branch);
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_find_branch = (Button) findViewById(R.id.btn_find_branch);
		findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);
		btn_next.setOnClickListener(this);
		findViewById(R.id.ll_help).setOnClickListener(this);
		findViewById(R.id.btn_find_branch).setOnClickListener(this);
		// Each watcher is given the field it watches, so one shared watcher class can tell which
		// field changed.
		edt_blank_no.addTextChangedListener(new textChangeListen(edt_blank_no));
		edt_blank_man.addTextChangedListener(new textChangeListen(edt_blank_man));
		edt_blank_branch.addTextChangedListener(new textChangeListen(edt_blank_branch));

		view_tip = (LinearLayout) findViewById(R.id.view_tip);
		tv_tishi_message = (TextView) findViewById(R.id.tv_tishi_message);
		iv_tip_delete = (LinearLayout) findViewById(R.id.iv_tip_delete);
		iv_tip_delete.setOnClickListener(this);

		//          复选框
		checkBox = (CheckBox) findViewById(R.id.cb);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


			}
		});


		tv_title_bar_save=(TextView)findViewById(R.id.tv_title_bar_save);
		tv_title_bar_save.setVisibility(View.VISIBLE);
		tv_title_bar_save.setText("管理");
		tv_title_bar_save.setOnClickListener(this);
		btn_bankdialog_delete=(Button)mView.findViewById(R.id.btn_bankdialog_delete);
		btn_bankdialog_delete.setOnClickListener(this);
		ll_select_info.setOnClickListener(this);
	}

	@Override
	public void initData() {
		myUser = MyUserManager.getInstance(this).getUser();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		list_banks = BaseInfoManager.getBankList(this);
		iniBlank(false, null);
		kvActivitys=new KVActivitys(this);
		// With no network, the card and detail requests are skipped. Only the manage dialog is
		// created in that case.
		if(DeviceUtils.checkNetworkConnection(this)==0){
			bankDialog=new BankDialog(this);
			popDialog.hide();
			showToastLong(getString(R.string.net_timeout_error));
			return;
		}
		getBankInfoRequest();
		getBankUnusualRequest();
		// An "ebank_id" extra turns this into the maintenance screen. btn_next stays disabled
		// until setBankDetail gets a non-null detail.
		String ebank_id = getIntent().getStringExtra("ebank_id");
		if(ebank_id!=null){
			BankDetailRequest request=new BankDetailRequest(ebank_id);
			ClientAPI.requestAPIServer(this, request.getMap(), new connectBandDetailServer());
			tv_title_bar_title.setText("银行卡维护");
			btn_next.setText("修改银行卡");
			btn_next.setEnabled(false);
			isModify=true;
		}
		bankDialog=new BankDialog(this);

		dialog=new CustomDialog1(this);
	}
	/**
	 * Set only when connectBandDetailServer succeeds. While it is non-null, goNext and
	 * deleteGoNext send its ebank_id, and deleteBankCard refuses to run while it is null.
	 */
	private BankItemInfo bankDetailInfo = null;
	/**
	 * A null detail returns at once, which leaves btn_next disabled in modify mode. A flag of 1
	 * ticks the checkbox and any other value clears it.
	 */
	public void setBankDetail(BankItemInfo bankDetailInfo) {
		if(bankDetailInfo==null)return;
		bdlg_blank_name.setBankValue(bankDetailInfo.getBank());
		bdlg_blank_name.setValueId(String.valueOf(bankDetailInfo.getBank_id()));
		edt_blank_man.setText(bankDetailInfo.getCard_user());
		edt_blank_no.setText(bankDetailInfo.getCard_no());
		scpv_city.setProvinceCity(bankDetailInfo.getProvince(), bankDetailInfo.getCity());
		edt_blank_branch.setText(bankDetailInfo.getCard_site());
		blank_branch = bankDetailInfo.getCard_site();
		checkBox.setChecked((bankDetailInfo.getFlag()==1));
		btn_next.setEnabled(true);
	}

	/**
	 * Builds the outgoing card from the current field values. ebank_id is "" for a new card, and
	 * the holder name has its blanks removed by StringUtil.replaceBlank. The Bundle is not used
	 * directly; checkBindCard opens the next screen only after the server accepts the card or the
	 * user confirms.
	 */
	private void goNext(){
		Bundle data = new Bundle();
		String name = bdlg_blank_name.getBankVlaue();
		BankItemInfo bank = new BankItemInfo(bankDetailInfo!=null? bankDetailInfo.getEbank_id():"",
				edt_blank_no.getText().toString(),StringUtil.replaceBlank(edt_blank_man.getText().toString()), name, -1,(checkBox.isChecked() ? 1:0),
				scpv_city.getProvince(),
				scpv_city.getCity(), edt_blank_branch.getText().toString());
		data.putBoolean("is_modify", isModify);
		data.putSerializable("bankinput", bank);
		data.putInt("type", 1);
		checkBindCard(bank, data);
	}
	/*********************************  选择支行**************************************/
	List<Dict> branchs=new ArrayList<Dict>();
	Dict mbranch = new Dict();
	boolean is_select = false;
	ListFreshMsgDialog branchDialog;

	/*****************************解除绑定*********************************************/
	private void deleteGoNext(){
		Bundle bundle = new Bundle();
		String name = bdlg_blank_name.getBankVlaue();
		BankItemInfo bank = new BankItemInfo(bankDetailInfo!=null? bankDetailInfo.getEbank_id():"",
				edt_blank_no.getText().toString(),StringUtil.replaceBlank(edt_blank_man.getText().toString()), name, -1,(checkBox.isChecked() ? 1:0),
				scpv_city.getProvince(),
				scpv_city.getCity(), edt_blank_branch.getText().toString());
		bundle.putSerializable("bankinput",bank);
		bundle.putInt("type", 2);
		if (null != bankDetailInfo) {
			bundle.putString("id", bankDetailInfo.getEbank_id());
		}
		startActivity(BankPhoneValActivity.class,bundle);
	}
	/************************************************/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		kvActivitys.getComeFromOrder();
		MyBankManager.getInstance(this).removeMyBank();
	}

	/******************************** 银行卡绑定 *********************************/
	boolean is_mod = false;// 是否修改过
	private List<Bank> list_banks;
	private BankCardInfo bcard;
	MoneyDialog moneyDL;
	/**
	 * Fills the picker, then chooses the entry that matches the loaded card's bank name. The loop
	 * has no break, so with duplicate names the last match wins. A name equal to out_str, or an
	 * empty name, selects the first list entry instead. For example, out_str with the list [A, B]
	 * selects A. If nothing is selected after that, the picker falls back to the -1 entry and
	 * shows the server's name as its bank value.
	 */
	private void setSelBlank(boolean fun_mod, BankCardInfo bank) {
		bdlg_blank_name.setData(getDateBlank());
		if (bank == null)
			return;
		if (list_banks != null) {
			for (Bank item : list_banks) {
				if(bank.getBank()!=null&&bank.getBank().getName().equals(item.getName())) {
					bdlg_blank_name.setValue(item.getName());
					bdlg_blank_name.setValueId(item.getId() + "");
				}
			}
		}

		if ((list_banks != null && list_banks.size() > 0) && bank.getBank() != null &&
				(out_str.equals(bank.getBank().getName())||TextUtils.isEmpty(bank.getBank().getName()))) {
			bdlg_blank_name.setValue(list_banks.get(0).getName());
			bdlg_blank_name.setValueId(list_banks.get(0).getId() + "");
		}
		if (TextUtils.isEmpty(bdlg_blank_name.getValue())) {
			bdlg_blank_name.setValue("其它");
			bdlg_blank_name.setValueId(-1 + "");
			if(bank.getBank()!=null) bdlg_blank_name.setBankValue(bank.getBank().getName());
		}
	}

	/**
	 * 获取银行列表
	 */
	private List<Dict> getDateBlank() {
		List<Dict> temps = new ArrayList<Dict>();
		List<Bank> banks = BaseInfoManager.getBankList(this);
		int select = 0;
		if (banks != null) {
			for (Bank item : banks) {
				Dict temp = new Dict();
				temp.setName(item.getName());
				temp.setId(item.getId());
				temps.add(temp);
				select = select + 1;
			}
		}
		Dict temp = new Dict();
		temp.setName("其它");
		temp.setId(-1);
		temps.add(temp);
		return temps;

	}

	/**
	 * Compares the form with bcard in this order: bank name, card number, holder, city id, branch.
	 * The first difference sets is_mod and returns. The branch counts as unchanged only when
	 * mbranch has a positive id and the loaded card either has no branch or has the same branch
	 * id. A hand-typed branch (id -1) therefore always marks the form as modified.
	 */
	private void checkWrite() {
		if (is_first)
			return;
		is_mod = false;
		if (bcard == null) {
			is_mod = true;
			return;
		}

		if (!TextUtils.isEmpty(bdlg_blank_name.getBankVlaue())&&(bcard.getBank()!=null&&!bcard.getBank().getName().equals(bdlg_blank_name.getValue()))) {
			is_mod = true;
			return;
		}
		if (!bcard.getBankCardNo().equals(edt_blank_no.getText().toString())) {
			is_mod = true;
			return;
		}
		if (!bcard.getBankMan().equals(edt_blank_man.getText().toString())) {
			is_mod = true;
			return;
		}

		if (!TextUtils.isEmpty(scpv_city.getSelectId())&&(bcard.getCity()==null||!scpv_city.getSelectId().equals(bcard.getCity().getId()))) {
			is_mod = true;
			return;
		}
		if (mbranch != null && mbranch.getId() > 0&&(bcard.getBranch()==null||mbranch.getId() == bcard.getBranch().getId())) {
			return;
		}
		is_mod = true;
	}

	/**
	 * Sets the city picker only when the card has a city with a non-empty id. Otherwise the picker
	 * keeps its current selection.
	 */
	private void setProvince(BankCardInfo bank) {
		if (bank != null&&(bank.getCity()!=null&&!TextUtils.isEmpty(bank.getCity().getId())))
			scpv_city.setSelectCityId(bank.getCity().getId());
	}
	//是否是刚进来，进来时会操作checkWrite方法，由于刚进来所以不作处理
	private boolean is_first=true;
	private CheckBox checkBox=null;
	/**
	 * Sent as "is_modify" in the Bundle built by goNext.
	 */
	private boolean isModify=false;
	/**
	 * fun_mod true is the server-response path: it fills the fields from the card, then clears
	 * is_first. fun_mod false is the first setup and only registers the listeners. bcard is
	 * replaced even when the card is null, so a null response makes checkWrite treat everything as
	 * modified.
	 */
	private void iniBlank(boolean fun_mod, BankCardInfo bank) {

		setSelBlank(fun_mod, bank);// 银行列表选择处理
		setProvince(bank);// 选择城市码处理
		bcard = bank;
		if (fun_mod) {
			if(bank==null){
				is_first=false;
				return;
			}
			if(bank.getBranch()!=null){
				mbranch.setId(bank.getBranch().getId());
				mbranch.setName(bank.getBranchSite());
			}

			// is_select is set before the branch setText. The watcher then sees is_select true and
			// keeps mbranch's id, then resets is_select to false. checkWrite skips this change
			// because is_first is still true.
			is_select=true;
			edt_blank_branch.setText(bank.getBranchSite());
			blank_branch=bank.getBranchSite();
			edt_blank_no.setText(bank.getBankCardNo());
			// A holder equal to the out_str placeholder is shown as an empty field.
			edt_blank_man
					.setText(out_str.equals(bank.getBankMan())?"":
							bank.getBankMan());
			// A non-empty pending draw amount opens MoneyDialog. Its button closes the dialog and
			// reloads the card, which sets is_first to true again until the new response arrives.
			if (!TextUtils.isEmpty(bank.getPendingDraw())) {
				moneyDL = new MoneyDialog(EditBankInfoActivity.this, getString(R.string.dialog_money_title),bank.getBankMan(), bank.getBankCardNo(), bank.getPendingDraw());
				moneyDL.setOnResearchFarelistener(new MoneyDialog.OnResearchFarelistener() {
					@Override
					public void ResearchFarelistener() {
						if (TextUtils.isEmpty(moneyDL.getValue()))
							showToastLong(getString(R.string.dialog_money_enter_hint));
						else {
							// The entered amount must be a whole number; decimals or non-digits
							// show the entry hint. The fee is 0.5 percent, so 200 gives 1.0.
							try {
								int amount =Integer.parseInt(moneyDL.getValue());
								moneyDL.setFare(amount * 0.005);
							} catch (NumberFormatException e) {
								showToastLong(getString(R.string.dialog_money_enter_hint));
							}
						}
					}

				});
				moneyDL.setBtnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						moneyDL.dismiss();
						getBankInfoRequest();
					}
				});
				moneyDL.show();
			}
			checkWrite();
			is_first=false;
		} else {
			// 设置选择状态
			bdlg_blank_name.setJudgeSelectListener(new LayoutButton.JudgeSelectListener() {

				@Override
				public boolean onJudgeSelect(Dict dict) {
					if (list_banks != null && list_banks.size() > 0) {
						if (dict.getId() == -1) {
							showToastLong("其它银行不可选择");
							return false;
						}
					}
					return true;
				}
			});
			// 监听输入框选择状态
			bdlg_blank_name.setSelectListener(new LayoutButton.SelectListener() {

				@Override
				public void onSelect() {
					edt_blank_branch.setText("");
					checkWrite();
				}
			});

			// Clearing the city clears the branch too, for the same reason as a bank change.
			scpv_city.setOnClearListener(new SearchPopView.ClearListener() {
				@Override
				public void onClear() {
					edt_blank_branch.setText("");
					checkWrite();
				}
			});
			// 更改地区
			scpv_city.setOnSelectCityListener(new SearchPopView.SelectCityListener() {

				@Override
				public void onSelectCity(String reh) {
					edt_blank_branch.setText("");
					checkWrite();
				}

			});
		}
	}

	// ////////////////////////////

	private void check() {
		if (TextUtils.isEmpty(bdlg_blank_name.getValueId())) {
			showToastLong("请选择开户行");

			return;
		}

		if (TextUtils.isEmpty(edt_blank_no.getText())) {
			showToastLong("银行账号不能为空");
			return;
		}
		if (!StringUtil.isNumber(edt_blank_no.getText().toString())
				|| edt_blank_no.getText().toString().length() < 5
				|| edt_blank_no.getText().toString().length() > 25) {
			showToastLong("银行账号输入有误");
			return;
		}
		if (TextUtils.isEmpty(StringUtil.replaceBlank(edt_blank_man.getText().toString()))) {
			showToastLong("开户姓名不能为空");

			return;

		}
		if (TextUtils.isEmpty(scpv_city.getCity())
				|| TextUtils.isEmpty(scpv_city.getProvince())) {
			showToastLong("开户省市不能为空");
			return;
		}
		if (TextUtils.isEmpty(bdlg_blank_name.getBankVlaue())) {
			showToastLong("请升级银行 ,选择支行");
			return;
		}
		goNext();

	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////

	/*******************************
	 * 获取token
	 ************************************************************/

	private Boolean hasGotToken = false;

	/**
	 * The loading dialog is shown in onStart and hidden in onFinish. A true flag goes straight on.
	 * Code 1002 shows the server text plus a confirm dialog whose continue button still opens the
	 * next screen. Any other result only shows a toast.
	 */
	private void checkBindCard(BankItemInfo bankItem,final Bundle bundle){
		CheckBindBankCheckRequest request = new CheckBindBankCheckRequest(bankItem.getEbank_id(),
				myUser.getUserInfo().getUserId(), bankItem.getCard_user(), bankItem.getCard_no(), bankItem.getBank(),
				bankItem.getProvince(), bankItem.getCity(), bankItem.getCard_site(), bankItem.getFlag());
		ClientAPI.requestAPIServer(EditBankInfoActivity.this, request.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {

			@Override
			public void onStart() {
				popDialog.show(EditBankInfoActivity.this);
			}

			@Override
			public void onSuccess(String data) {
				BaseResponse res = new BaseResponse(data);
				if(res.getFlag()){
					startActivity(BankPhoneValActivity.class, bundle);
				}else if(res.getCode() == 1002){
					showToastLong(res.getDescription());
					showConfirmDialog(0,"提示","您的银行账户和开户人不一致，是否继续？",new View.OnClickListener() {
	                    @Override
	                    public void onClick(View view) {
	                        tish_dialog.dismiss();
	                        startActivity(BankPhoneValActivity.class, bundle);
	                    }
	                },null,"继续","取消");
				}else{
					showToastLong(res.getDescription());
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				showToastLong(msg);
			}

			@Override
			public void onFinish() {
				popDialog.hide();
			}

		});
	}


	// ////////////////////////////

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private boolean checkTokenStatus() {
		if (!hasGotToken) {
			Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
		}
		return hasGotToken;
	}

	/**
	 * Holds one branch search result. changeTo turns each result into a Dict, with short_name as
	 * the display name.
	 */
	private class BankBranch {

		private int id;
		private String short_name;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getShort_name() {
			return short_name;
		}

		public void setShort_name(String short_name) {
			this.short_name = short_name;
		}
	}

	public static File getSaveFile(Context context) {
		File file = new File(context.getFilesDir(), "pic.jpg");
		return file;
	}

	/**
	 * A click is dropped whenever ClickUtils.isFastClick returns true.
	 */
	@Override
	public void onClick(View view) {
		if(ClickUtils.isFastClick()	) return;
		switch (view.getId()) {
			case R.id.iv_title_bar_cancel:
				iActManage.finishActivity(this);
				break;

			case R.id.btn_next:
				check();
				break;
			// 点击关闭友情提示
			case R.id.iv_tip_delete:
				view_tip.setVisibility(View.GONE);
				break;
			// 点击帮助按钮
			case R.id.ll_help:
				startActivity(WebActivity.class);
				break;


			// 查找支行
			case R.id.btn_find_branch:
				// Page 0 starts a new search. The loading dialog shown here is hidden by
				// getBranchs when validation fails, or by researchConnectServer.onFinish
				// otherwise.
				popDialog.show(this,1);
				getBranchs(0);
				break;

			case R.id.tv_title_bar_save:

				// The manage button asks for confirmation in bankDialog before deleteBankCard
				// runs.
				bankDialog.show(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						bankDialog.dismiss();
						deleteBankCard();
					}
				});
				break;
			// Toggles the branch section and turns the arrow to 180 degrees when the section opens
			// and back to 0 when it closes.
			case R.id.ll_select_info:
				if (rl_branch_bank.getVisibility() == View.VISIBLE) {
					iv_arrow.setRotation(0);
					rl_branch_bank.setVisibility(View.GONE);
				} else {
					iv_arrow.setRotation(180);
					rl_branch_bank.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Runs on every change in the three fields. A hand edit of the branch field, with is_select
	 * false, sets mbranch's id to -1 so that checkWrite treats it as a new branch. is_select is
	 * reset after every change, so it protects only the one setText that follows a list pick.
	 * checkWrite ends every change.
	 */
	private class textChangeListen implements TextWatcher {
		private EditText edts;

		textChangeListen(EditText edt_blank_branch) {
			edts = edt_blank_branch;

		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			if (edt_blank_branch.equals(edts)) {
				if (!is_select && mbranch != null)
					mbranch.setId(-1);
			}
			if (!is_first) {
				if (edt_blank_man.equals(edts)) {

					// After loading, any edit of the holder name closes tish_dialog.
					tish_dialog.dismiss();
				}
			}
			is_select = false;
			checkWrite();
		}
	}

	/**
	 * id is the page value sent to the server. For page 0, an empty result shows a toast, chosen
	 * by whether the branch field was empty, and returns without opening the list. Otherwise page
	 * 0 replaces branchs. For later pages, results are appended, and an empty page shows a "no
	 * more data" toast. The branch dialog is created once and then reused with fresh data and a
	 * title.
	 */
	private class researchConnectServer implements ClientAPIAbstract.MyHttpRequestCallback {

		int id;

		researchConnectServer(int id) {
			this.id = id;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}

		@Override
		public void onSuccess(String data) {

			BaseResponse reobj = new BaseResponse(data);
			if (reobj.getFlag() && reobj.getCode() == 200) {

				List<BankBranch> temps = reobj.getObjList(BankBranch.class);
				List<Dict> temps2 = changeTo(temps);
				if (branchDialog != null)
					branchDialog.stopLoad(true);
				if (temps2.size() == 0) {
					if (id == 0) {
						if (TextUtils.isEmpty(edt_blank_branch.getText().toString()))
							showToastLong("此地区暂时查找不到相应支行,或请联系客服维护支行信息");
						else
							showToastLong("输入的支行名是否正确,或支行名留空再查找");
						return;
					}
				}
				if(id == 0) branchs.clear();

				branchs.addAll(temps2);

				if (branchDialog == null) {
					branchDialog = new ListFreshMsgDialog(EditBankInfoActivity.this, bdlg_blank_name.getBankVlaue() + scpv_city.getCity() + "支行",
							branchs);
					branchDialog.setOnCarItemClickListener(new ListFreshMsgDialog.OnCarItemClickListener() {
						@Override
						public void CarItemClickListener(String type, Dict data) {
							// is_select is set before setText, so the watcher keeps the picked
							// branch's id instead of resetting it to -1.
							mbranch = data;
							is_select = true;
							edt_blank_branch.setText(data.getName());
							blank_branch = data.getName();
						}
					});

					branchDialog.setOnPushListener(new ListFreshMsgDialog.OnPushListener() {
						@Override
						public void PushListener(int id) {
							// The dialog passes the page to load next, and that page goes through
							// the same validation and callback.
							getBranchs(id);
						}
					});

				} else {
					branchDialog.setCarData(branchs);
					branchDialog.setTitle(bdlg_blank_name.getBankVlaue() + scpv_city.getCity() + "支行");
					if (temps2.size() == 0) {
						showToastLong("没有更多数据");
					}

				}

				branchDialog.show();

			} else {
				if (reobj != null) {
					showToastShort(reobj.getDescription());
				}
				if (branchDialog != null)
					branchDialog.stopLoad(false);
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			if (branchDialog != null)
				branchDialog.stopLoad(false);
			showToastShort(msg + "(" + code + ")");
		}
	}

	/**
	 * These select what connectServer.onSuccess does. Any type other than these two is handled as
	 * a list of legal names, whose first name fills the holder field.
	 */
	private final int CALLBACK_GET_MSG=0;
	private final int CALLBACK_GET_UNUSUALMSG=1;
	private class connectServer implements ClientAPIAbstract.MyHttpRequestCallback{

		int type = 0;
		connectServer(int type){
			this.type=type;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish() {
			popDialog.hide();

		}

		@Override
		public void onSuccess(String data) {
			BaseResponse reobj=new BaseResponse(data);
			Log.e("TAGBANKINFO", data);
			if(reobj.getFlag()&&reobj.getCode()==200){
				if (type == CALLBACK_GET_MSG) {
                   BankCardInfo card= reobj.getObj(BankCardInfo.class);
					// A successful card response fills the form and then clears is_first. A null
					// card leaves the fields unchanged.
					iniBlank(true, card);
				} else if (type == CALLBACK_GET_UNUSUALMSG) {
					BankOrderUnusual unbank= reobj.getObj(BankOrderUnusual.class);
					if(unbank!=null){
						int num=unbank.getNum();
					}
				} else {
					List<BankListLegal> objList = reobj.getObjList(BankListLegal.class);
					if (objList != null && objList.size() > 0) {
						BankListLegal obj = objList.get(0);
						tish_dialog.dismiss();
						edt_blank_man.setText(obj.getLegal_name());
					}
				}
			}else{
				if (reobj != null) {
					showToastShort(reobj.getDescription());
				}
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			showToastLong(msg);
		}
	}
	/*********************************** 请求 ********************************************/
	private void getBankInfoRequest() {
		is_first = true;
		popDialog.show(this,1);
		if (myuser != null && myuser.getUserInfo().getVhcId() > 0) {
			BankCardInfoRequest request = new BankCardInfoRequest("" + myuser.getUserInfo().getVhcId());
			ClientAPI.requestAPIServer(this, request.getMap(), new connectServer(CALLBACK_GET_MSG));
		} else {
			popDialog.hide();
			is_first = false;
		}

	}
	/**
	 * Sent under the same user condition as the card request, but without a loading dialog.
	 */
	private void getBankUnusualRequest() {
		if(myuser != null && myuser.getUserInfo().getVhcId() > 0){
			BankUnusualOrderRequest request = new BankUnusualOrderRequest("" + myuser.getUserInfo().getVhcId()) ;
			ClientAPI.requestAPIServer(this,request.getMap(),new connectServer(CALLBACK_GET_UNUSUALMSG));
		}

	}
	/**
	 * The caller has already shown the loading dialog, so each early return hides it. The bank
	 * must not be empty or the "choose a bank" placeholder. Province and city must not be empty or
	 * their "choose" placeholders. The current branch text is sent as the search keyword, together
	 * with the page id.
	 */
	private void getBranchs(int id) {

		if (TextUtils.isEmpty(bdlg_blank_name.getBankVlaue())||"请选择开户行".equals(bdlg_blank_name.getBankVlaue())) {
			popDialog.hide();
			showToastLong("请选择开户银行");
			return;
		}
		String city = scpv_city.getCity();
		String province = scpv_city.getProvince();
		if (TextUtils.isEmpty(city)||TextUtils.isEmpty(province)||city.equals("选择市")||province.equals("选择省")) {
			popDialog.hide();
			showToastLong("请选择开户行所在省市");
			return;
		}

		BankResearchBranchRequest request=new BankResearchBranchRequest(bdlg_blank_name.getBankVlaue(),scpv_city.getCity(),edt_blank_branch.getText().toString(),id);
		ClientAPI.requestAPIServer(this, request.getMap(), new researchConnectServer(id));

	}

	/**
	 * A null list gives an empty list. This is the case that the size checks in
	 * researchConnectServer handle.
	 */
	private List<Dict> changeTo(List<BankBranch> temps) {
		List<Dict> dtemps = new ArrayList<>();
		if (temps != null) {
			for (BankBranch branch : temps) {
				Dict bank = new Dict();
				bank.setId(branch.getId());
				bank.setName(branch.getShort_name());
				dtemps.add(bank);
			}
		}
		return dtemps;
	}

	private LayoutButton bdlg_blank_name;

	private Button btn_find_branch;
	private ImageView iv_arrow;
	private LinearLayout ll_select_info;
	private RelativeLayout rl_branch_bank;

	private String blank_branch;

	// 友情提示
	private LinearLayout view_tip;
	private LinearLayout iv_tip_delete;
	private TextView tv_tishi_message;

	private View mView;

	/**
	 * Server text meaning "not maintained". setSelBlank and iniBlank treat it as having no value.
	 */
	String out_str="未维护";
	//  删除银行卡牌
	private void deleteBankCard(){
		if (bankDetailInfo == null)
			return;
		DeleteBankCardCkeckRequest req = new DeleteBankCardCkeckRequest(myuser.getUserInfo().getUserId(),bankDetailInfo.getEbank_id());
		ClientAPI.requestAPIServer(EditBankInfoActivity.this, req.getMap(), new ClientAPIAbstract.MyHttpRequestCallback() {

            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) {
                popDialog.hide();
                BaseResponse res = new BaseResponse(data);
                if (res.getFlag() ) {
                    if (res.getCode() == 200 ) {
                        if(!TextUtils.isEmpty(res.getData())){
                            dialog.showDialog("确认删除",res.getData(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            deleteGoNext();
                                        }
                                    });
                        }else{
                            deleteGoNext();
                        }
                    }
                } else {
                    showToastLong(res.getDescription());

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideDialog();
                if (code == 0) {
                    showToastLong("网络断开，请稍后重试");
                } else {
                    showToastLong(msg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
	}
	/**
	 * Success stores the detail and fills the form. Any failure passes null to setBankDetail,
	 * which returns at once, so btn_next stays disabled and only a toast is shown.
	 */
	private class connectBandDetailServer implements ClientAPIAbstract.MyHttpRequestCallback{

		@Override
		public void onStart() {
			popDialog.show(EditBankInfoActivity.this,1);

		}

		@Override
		public void onFinish() {
			popDialog.hide();

		}

		@Override
		public void onSuccess(String data) {
			BaseResponse reobj=new BaseResponse(data);
			if(reobj.getFlag()&&reobj.getCode()==200){
			    bankDetailInfo = reobj.getObj(BankItemInfo.class);
				setBankDetail(bankDetailInfo);
			}else{
                setBankDetail(null);
				if (reobj != null) {
					showToastShort(reobj.getDescription());
				}
			}
		}

		@Override
		public void onFailure(int code, String msg) {
            setBankDetail(null);
			showToastLong(msg+"("+code+")");
		}
	}
}

/*
 * Shows an edit form for the user's bank account and sends the edited details to
 * BankPhoneValActivity when Next is pressed. initData first calls iniBlank(false, null) to fill
 * the bank dropdown and attach listeners, then sends three requests: the user's stored card,
 * unusual orders, and one bank record looked up by the "ebank_id" extra. The card reply calls
 * iniBlank(true, card), which fills the form and keeps the card in bcard as the baseline.
 * checkWrite compares the form with bcard to enable or disable Next, while is_first and is_select
 * keep text the code sets itself from counting as user edits. The branch search loads results page
 * by page into one shared dialog.
 */
package com.brimerio.ghy.bq.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.DeviceUtils;
import com.brimerio.ghy.bq.common.util.StringUtil;
import com.brimerio.ghy.bq.common.widget.LayoutButton;
import com.brimerio.ghy.bq.common.widget.SearchPopView;
import com.brimerio.ghy.bq.common.widget.dialog.ListFreshMsgDialog;
import com.brimerio.ghy.bq.common.widget.dialog.MoneyDialog;
import com.brimerio.ghy.bq.db.sharedpreferences.KVActivitys;
import com.brimerio.ghy.bq.engine.BaseInfoManager;
import com.brimerio.ghy.bq.engine.MyBankManager;
import com.brimerio.ghy.bq.entity.Bank;
import com.brimerio.ghy.bq.entity.BankCardInfo;
import com.brimerio.ghy.bq.entity.BankItemInfo;
import com.brimerio.ghy.bq.entity.BankListLegal;
import com.brimerio.ghy.bq.entity.BankOrderUnusual;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.Dict;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModifyBankInfoActivity extends BaseActivity {
	private final static String TAG = ModifyBankInfoActivity.class
			.getSimpleName();
	private final static Integer REQUEST_CODE_BANKCARD = 1;
	private final static Integer RESULT_CODE_BANCK = 2;

	private ImageView camera;
	/**
	 * 开户银行
	 */
	private LayoutButton bdlg_blank_name;
	private SearchPopView scpv_city;
	/**
	 * 银行账号
	 */
	private EditText edt_blank_no;
	/**
	 * 开户姓名
	 */
	private EditText edt_blank_man;
	private EditText edt_blank_branch;

	private Button btn_next;
	/**
	 * 是否已成功获取token
	 */
	private boolean hasGotToken = false;

	private final int CALLBACK_GET_MSG = 0;
	private final int CALLBACK_GET_UNUSUALMSG = 1;
	MoneyDialog moneyDL;
	private KVActivitys akv;
	private BankCardInfo bcard;

	/**
	 * Read once in initData; used to match the card's bank name and to fall back to the first
	 * bank.
	 */
	private List<Bank> list_banks;
	/**
	 * Set only by a successful detail reply; goNext refuses to continue while it is null.
	 */
	private BankItemInfo bankDetailInfo = null;

	@Override
	public void createActivity(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bank);
	}

	@Override
	public void initUI() {
		((TextView) findViewById(R.id.tv_title_bar_title)).setText("银行");
		bdlg_blank_name = (LayoutButton) findViewById(R.id.lbtn_bank_name);
		scpv_city = (SearchPopView) findViewById(R.id.scpv_city);
		scpv_city.setCenter(true);
		edt_blank_no = (EditText) findViewById(R.id.edt_blank_no);
		edt_blank_man = (EditText) findViewById(R.id.edt_blank_man);
		edt_blank_branch = (EditText) findViewById(R.id.edt_blank_branch);
		btn_next = (Button) findViewById(R.id.btn_next);
		findViewById(R.id.iv_title_bar_cancel).setOnClickListener(this);
		btn_next.setOnClickListener(this);
		btn_next.setEnabled(false);
		findViewById(R.id.ll_help).setOnClickListener(this);
		findViewById(R.id.btn_find_branch).setOnClickListener(this);

		edt_blank_no.addTextChangedListener(new textChangeListen(edt_blank_no));

		edt_blank_man.addTextChangedListener(new textChangeListen(edt_blank_man));

		edt_blank_branch.addTextChangedListener(new textChangeListen(
				edt_blank_branch));
	}

	@Override
	public void initData() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		list_banks = BaseInfoManager.getBankList(this);
		// Runs before any request so the dropdown data and the bank, city and clear listeners
		// exist even when offline.
		iniBlank(false, null);

		akv = new KVActivitys(this);

		// When offline, no request is sent and Next is hidden, so the form cannot be submitted.
		if (DeviceUtils.checkNetworkConnection(this) == 0) {
			popDialog.hide();
			showToastLong(getString(R.string.net_timeout_error));
			btn_next.setVisibility(View.GONE);
			return;
		}
		getBankInfoRequest();
		getBankUnusualRequest();

		String ebank_id = getIntent().getStringExtra("ebank_id");

		BankDetailRequest request = new BankDetailRequest(ebank_id);
		// The detail reply and the card reply both write the same fields, so whichever arrives
		// last decides what is shown.
		ClientAPI.requestAPIServer(this, request.getMap(), new connectBandDetailServer());
		iActManage.finishActivity(BankListActivity.class);
	}

	/**
	 * 修改界面内容
	 * 
	 * @param bankDetailInfo
	 *            银行信息
	 */
	public void setBankDetail(BankItemInfo bankDetailInfo) {
		// A null record leaves the fields unchanged, so failed detail replies do not clear what
		// the card reply filled in.
		if (bankDetailInfo == null)
			return;
		bdlg_blank_name.setBankValue(bankDetailInfo.getBank());
		edt_blank_man.setText(bankDetailInfo.getCard_user());
		edt_blank_no.setText(bankDetailInfo.getCard_no());
		scpv_city.setProvinceCity(bankDetailInfo.getProvince(), bankDetailInfo.getCity());
		edt_blank_branch.setText(bankDetailInfo.getCard_site());
	}

	/**
	 * While is_first is true, checkWrite returns at once; is_select is set just before the code
	 * writes branch text, so the watcher keeps mbranch's id for that one change.
	 */
	private boolean is_first = true;
	private boolean is_select = false;

	/**
	 * If the detail request has not set bankDetailInfo, a toast is shown and nothing else happens.
	 * Spaces are removed from the holder name before it is passed on.
	 */
	private void goNext() {
		if (bankDetailInfo == null) {
			showToastLong("银行信息获取失败");
			return;
		}
		Bundle data = new Bundle();
		String name = bdlg_blank_name.getBankVlaue();
		// The ebank_id and flag come from the detail record, the fifth argument is fixed at -1,
		// and spaces are removed from the holder name before it is passed on.
		BankItemInfo bank = new BankItemInfo(bankDetailInfo.getEbank_id(),
				edt_blank_no.getText().toString(),
				StringUtil.replaceBlank(edt_blank_man.getText().toString()),
				name,
				-1, bankDetailInfo.getFlag(),
				scpv_city.getProvince(),
				scpv_city.getCity(), edt_blank_branch.getText().toString());
		data.putSerializable("bankinput", bank);
		startActivity(BankPhoneValActivity.class, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		akv.getComeFromOrder();
		MyBankManager.getInstance(this).removeMyBank();
	}

	/**
	 * 获取用户银行卡信息
	 */
	private void getBankInfoRequest() {
		// Resetting is_first keeps the field writes from the coming card reply from counting as
		// edits. The money dialog's button also calls this to reload.
		is_first = true;
		popDialog.show(this, 1);
		// Without a user or a positive vhcId no request is sent, is_first stays true, and Next
		// stays disabled.
		if (myuser != null && myuser.getUserInfo().getVhcId() > 0) {
			BankCardInfoRequest request = new BankCardInfoRequest("" + myuser.getUserInfo().getVhcId());
			ClientAPI.requestAPIServer(this, request.getMap(), new connectServer(0));
		}
	}

	private void getBankUnusualRequest() {
		if (myuser != null && myuser.getUserInfo().getVhcId() > 0) {
			BankUnusualOrderRequest request = new BankUnusualOrderRequest("" + myuser.getUserInfo().getVhcId());
			ClientAPI.requestAPIServer(this, request.getMap(), new connectServer(1));
		}
	}

	/**
	 * branchs keeps every page loaded so far; branchDialog is created once and reused; mbranch
	 * holds the chosen branch, whose id checkWrite compares with the card's branch.
	 */
	List<Dict> branchs = new ArrayList<>();
	ListFreshMsgDialog branchDialog;
	Dict mbranch = new Dict();

	/**
	 * id 0 starts a new search from the find button; any other id is a further page requested by
	 * the dialog's push listener. The validation exits hide popDialog here because no callback
	 * will run to hide it.
	 */
	private void getBranchs(int id) {
		if (TextUtils.isEmpty(bdlg_blank_name.getBankVlaue())) {
			popDialog.hide();
			showToastLong("请选择银行");
			return;
		}
		if (TextUtils.isEmpty(scpv_city.getCity())) {
			popDialog.hide();
			showToastLong("请选择城市");
			return;
		}
		// The current branch text is sent as the query, so an empty field lists every branch for
		// that bank and city.
		BankResearchBranchRequest request = new BankResearchBranchRequest(bdlg_blank_name.getBankVlaue(), scpv_city.getCity(), edt_blank_branch.getText().toString(), id);
		ClientAPI.requestAPIServer(this, request.getMap(), new researchConnectServer(id));
	}

	/**
	 * Shape of one item in the branch search reply; changeTo turns each into a Dict for the
	 * dialog.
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

	/**
	 * 银行卡信息请求回调
	 */
	private class connectServer implements ClientAPIAbstract.MyHttpRequestCallback {
		/**
		 * 0：银行卡信息 1：异常订单
		 */
		int type = 0;

		connectServer(int type) {
			this.type = type;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse reobj = new BaseResponse(response);
			if (reobj.getFlag() && reobj.getCode() == 200) {
				if (type == 0) {
					BankCardInfo card = reobj.getObj(BankCardInfo.class);
					iniBlank(true, card);
					// Next becomes visible only after a good card reply; a rejected or failed
					// reply hides it.
					btn_next.setVisibility(View.VISIBLE);
				} else if (type == 1) {
					BankOrderUnusual unbank = reobj.getObj(BankOrderUnusual.class);
					if (unbank != null) {
						unbank.getNum();
					}
				} else {
					List<BankListLegal> objList = reobj.getObjList(BankListLegal.class);
					if (objList != null && objList.size() > 0) {
						BankListLegal obj = objList.get(0);
						tish_dialog.dismiss();
						edt_blank_man.setText(obj.getLegal_name());
					}
				}
			} else {
				if (reobj != null) {
					showToastShort(reobj.getDescription());
				}
				btn_next.setVisibility(View.GONE);
			}

		}

		@Override
		public void onFailure(int code, String msg) {
			showToastLong(msg + "(" + code + ")");
			btn_next.setVisibility(View.GONE);
		}
	}

	private class connectBandDetailServer implements ClientAPIAbstract.MyHttpRequestCallback {
		@Override
		public void onStart() {
			popDialog.show(ModifyBankInfoActivity.this, 1);
		}

		@Override
		public void onFinish() {
			popDialog.hide();
		}

		@Override
		public void onSuccess(String response) {
			BaseResponse reobj = new BaseResponse(response);
			if (reobj.getFlag() && reobj.getCode() == 200) {
				bankDetailInfo = reobj.getObj(BankItemInfo.class);
				setBankDetail(bankDetailInfo);
			} else {
				setBankDetail(null);
				if (reobj != null) {
					showToastShort(reobj.getDescription());
				}
			}
		}

		@Override
		public void onFailure(int code, String msg) {
			setBankDetail(null);
			showToastLong(msg + "(" + code + ")");
		}
	}

	/**
	 * 银行支行查询回调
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
		public void onSuccess(String response) {
			BaseResponse reobj = new BaseResponse(response);

			if (reobj.getFlag() && reobj.getCode() == 200) {
				// Parsed as BankBranch objects and turned into Dicts, so a null list becomes an
				// empty one.
				List<BankBranch> branch = reobj.getObjList(BankBranch.class);
				List<Dict> temps = changeTo(branch);
				if (branchDialog != null) {
					branchDialog.stopLoad(true);
				}
				// An empty first page shows a hint and returns without opening the dialog: with an
				// empty query it says no branches were found, otherwise it asks the user to check
				// the name or clear it.
				if (temps.size() == 0 && id == 0) {
					if (TextUtils.isEmpty(edt_blank_branch.getText().toString()))
						showToastLong("此地区暂时查找不到相应支行,或请联系客服维护支行信息");
					else
						showToastLong("输入的支行名是否正确,或支行名留空再查找");
					return;
				}
				// A new search replaces the list; later pages are appended to it.
				if (id == 0)
					branchs.clear();
				branchs.addAll(temps);
				if (branchDialog == null) {
					branchDialog = new ListFreshMsgDialog(ModifyBankInfoActivity.this,
							bdlg_blank_name.getBankVlaue() + scpv_city.getCity() + "支行", branchs);
					branchDialog.setOnCarItemClickListener(new ListFreshMsgDialog.OnCarItemClickListener() {
						@Override
						public void CarItemClickListener(String title, Dict data) {
							// is_select must be set before setText so the watcher keeps this
							// branch's id instead of resetting it to -1.
							mbranch = data;
							is_select = true;
							edt_blank_branch.setText(data.getName());
						}
					});

					branchDialog.setOnPushListener(new ListFreshMsgDialog.OnPushListener() {
						@Override
						public void PushListener(int id) {
							getBranchs(id);
						}
					});
				} else {
					// An empty later page leaves the list as it was and shows a no-more-data
					// toast.
					branchDialog.setCarData(branchs);
					branchDialog.setTitle(bdlg_blank_name.getBankVlaue() + scpv_city.getCity() + "支行");
					if (temps.size() == 0) {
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
	 * Copies each branch id and short name into a Dict; null input gives an empty list.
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

	boolean is_mod;

	/**
	 * With yes false, only sets up the dropdown and listeners; with yes true, treats card as the
	 * baseline and writes it into the form.
	 */
	private void iniBlank(boolean yes, BankCardInfo card) {
		setSelBlank(yes, card);
		setProvince(card);
		bcard = card;
		if (yes) {
			// No stored card means there is nothing to compare against, so Next is enabled
			// straight away.
			if (card == null) {
				is_first = false;
				btn_next.setEnabled(true);
				return;
			}
			if (card.getBranch() != null) {
				mbranch.setId(card.getBranch().getId());

				mbranch.setName(card.getBranchSite());
			}
			is_select = true;
			edt_blank_branch.setText(card.getBranchSite());

			edt_blank_no.setText(card.getBankCardNo());
			// A holder name equal to out_str is shown as an empty field.
			edt_blank_man.setText(out_str.equals(card.getBankMan()) ? "" : card.getBankMan());

			// A non-empty pending amount opens the money dialog, which shows the holder, card
			// number and amount.
			if (!TextUtils.isEmpty(card.getPendingDraw())) {
				moneyDL = new MoneyDialog(this, getString(R.string.dialog_money_title), card.getBankMan(), card.getBankCardNo(), card.getPendingDraw());
				moneyDL.setOnResearchFarelistener(new MoneyDialog.OnResearchFarelistener() {
					@Override
					public void ResearchFarelistener() {
						if (TextUtils.isEmpty(moneyDL.getValue())) {
							showToastLong(getString(R.string.dialog_money_enter_hint));
							return;
						}
						int aa;
						try {
							aa = Integer.parseInt(moneyDL.getValue());
						} catch (NumberFormatException e) {
							showToastLong(getString(R.string.dialog_money_enter_hint));
							return;
						}

						// The fee is 0.5% of a whole-number entry: 1000 gives setFare(5.0); "12.5"
						// fails parseInt and only shows the hint.
						moneyDL.setFare(aa * 0.005);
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
			is_first = false;
		} else {
			bdlg_blank_name.setSelectListener(new LayoutButton.SelectListener() {
				@Override
				public void onSelect() {
					// Choosing "其它" (id -1) is refused: the first bank is selected again and the
					// branch field keeps its text.
					if (list_banks != null && list_banks.size() > 0 && bdlg_blank_name.getValueId().equals("-1")) {
						showToastLong("其它银行不可选择");
						bdlg_blank_name.setValue(list_banks.get(0).getName());
						bdlg_blank_name.setValueId("" + list_banks.get(0).getId());
						return;
					}
					edt_blank_branch.setText("");
					checkWrite();
				}
			});
			scpv_city.setOnClearListener(new SearchPopView.ClearListener() {
				@Override
				public void onClear() {
					edt_blank_branch.setText("");
					checkWrite();
				}
			});
			scpv_city.setOnSelectCityListener(new SearchPopView.SelectCityListener() {
				@Override
				public void onSelectCity(String cityId) {
					edt_blank_branch.setText("");
					checkWrite();
				}
			});
		}
	}

	private void setProvince(BankCardInfo card) {
		// The city is preselected only when the card has a city with a non-empty id.
		if (card != null && card.getCity() != null && !TextUtils.isEmpty(card.getCity().getId())) {
			scpv_city.setSelectCityId(card.getCity().getId());
		}
	}

	private void setSelBlank(boolean yes, BankCardInfo card) {
		// The dropdown is always refilled first, even when there is no card.
		bdlg_blank_name.setData(getDateBlank());
		if (card == null)
			return;

		if (list_banks != null) {
			for (Bank item : list_banks) {
				// The loop does not stop at a match, so if two entries share a name the last one
				// is selected.
				if (card.getBank() != null && card.getBank().getName().equals(item.getName())) {
					bdlg_blank_name.setValue(item.getName());
					bdlg_blank_name.setValueId("" + item.getId());
				}
			}
		}

		// A card whose bank name is out_str or empty gets the first bank in the list.
		if (list_banks != null && list_banks.size() > 0 && card.getBank() != null
				&& (out_str.equals(card.getBank().getName())
						|| TextUtils.isEmpty(card.getBank().getName()))) {
			bdlg_blank_name.setValue(list_banks.get(0).getName());
			bdlg_blank_name.setValueId("" + list_banks.get(0).getId());
		}
		// If nothing matched, "其它" (id -1) is selected and the card's own bank name is kept
		// through setBankValue.
		if (TextUtils.isEmpty(bdlg_blank_name.getValue())) {
			bdlg_blank_name.setValue("其它");
			bdlg_blank_name.setValueId("-1");
			if (card.getBank() != null)
				bdlg_blank_name.setBankValue(card.getBank().getName());

		}
	}
	/**
	 * Compared with the card's bank name and holder name; a match means the value is treated as
	 * empty.
	 */
	String out_str = "未维护";

	/**
	 * Reloads the bank list and always adds "其它" with id -1 at the end, so the list holds one
	 * entry even when there are no banks.
	 */
	private List<Dict> getDateBlank() {
		List<Dict> list = new ArrayList<>();
		List<Bank> banks = BaseInfoManager.getBankList(this);
		int i = 0;
		if (banks != null) {
			for (Bank item : banks) {
				Dict dict = new Dict();
				dict.setName(item.getName());
				dict.setId(item.getId());
				list.add(dict);
				i++;
			}
		}
		Dict dict = new Dict();
		dict.setName("其它");
		dict.setId(-1);
		list.add(dict);
		return list;
	}

	/**
	 * Checks in order: bank name, card number, holder name, city id, then branch. The first
	 * difference enables Next. If none differ, Next is disabled only when a branch with a positive
	 * id is chosen and the card has no branch or the same branch id. For example, branch 12
	 * matching card branch 12 disables Next, while typing in the branch field sets the id to -1
	 * and enables it.
	 */
	private void checkWrite() {
		if (is_first)
			return;
		if (bcard == null) {
			is_mod = true;
			btn_next.setEnabled(is_mod);
			return;
		}
		if (!TextUtils.isEmpty(bdlg_blank_name.getBankVlaue()) && bcard.getBank() != null && !bcard.getBank().getName().equals(bdlg_blank_name.getValue())) {
			is_mod = true;
			btn_next.setEnabled(is_mod);
			return;
		}

		if (!bcard.getBankCardNo().equals(edt_blank_no.getText().toString())) {
			is_mod = true;
			btn_next.setEnabled(is_mod);
			return;
		}
		if (!bcard.getBankMan().equals(edt_blank_man.getText().toString())) {
			is_mod = true;
			btn_next.setEnabled(is_mod);
			return;
		}

		if (!TextUtils.isEmpty(scpv_city.getSelectId())
				&& (bcard.getCity() == null || !scpv_city.getSelectId().equals(bcard.getCity().getId()))) {
			is_mod = true;
			btn_next.setEnabled(is_mod);
			return;
		}

		if (mbranch != null && mbranch.getId() > 0
				&& (bcard.getBranch() == null || mbranch.getId() == bcard.getBranch().getId())) {

			is_mod = false;
			btn_next.setEnabled(is_mod);
			return;
		}

		is_mod = true;
		btn_next.setEnabled(is_mod);
	}

	@Override
	public void onClick(View v) {
		// Fast repeat taps are ignored before any case runs.
		if (ClickUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(this);
			break;
		case R.id.btn_next:
			check();
			break;
		case R.id.btn_find_branch:
			// The loader is shown here and hidden by getBranchs on a validation exit or by the
			// callback's onFinish.
			popDialog.show(this, 1);
			getBranchs(0);
			break;
		case R.id.ll_help:
			startActivity(WebActivity.class);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 获得保存在App私有目录中的图片文件
	public static File getSaveFile(Context context) {
		// Only builds the path pic.jpg in the app's files directory; no file is created.
		File file = new File(context.getFilesDir(), "pic.jpg");
		return file;
	}

	/**
	 * 校验是否获得有效的 token
	 */
	private boolean checkTokenStatus() {
		if (!hasGotToken) {
			Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
		}
		return hasGotToken;
	}

	/**
	 * Checks run in order and stop at the first failure, each showing its own toast: bank name,
	 * account number, holder name, province and city, then branch text.
	 */
	private void check() {
		if (TextUtils.isEmpty(bdlg_blank_name.getBankVlaue())
				|| TextUtils.isEmpty(StringUtil.replaceBlank(bdlg_blank_name.getBankVlaue()))) {
			showToastLong("选择其它银行时，银行名称不能为空");
			return;
		}
		if (TextUtils.isEmpty(edt_blank_no.getText())) {
			showToastLong("银行账号不能为空");
			return;
		}

		// The account must be numeric and 5 to 25 characters long: "12345" passes the length test,
		// "1234" fails it.
		if (StringUtil.isNumber(edt_blank_no.getText().toString())
				&& edt_blank_no.getText().toString().length() >= 5
				&& edt_blank_no.getText().toString().length() <= 25) {
		} else {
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

		if (TextUtils.isEmpty(edt_blank_branch.getText())) {

			showToastLong("请升级银行 ,选择支行");
			return;
		}

		goNext();

	}

	/**
	 * One watcher is attached to each of the three text fields; it rechecks the form after every
	 * change.
	 */
	private class textChangeListen implements TextWatcher {
		private EditText edts;

		textChangeListen(EditText edts) {
			this.edts = edts;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Editing the branch text by hand, rather than picking from the dialog, drops the
			// chosen id to -1.
			if (edt_blank_branch.equals(edts) && !is_select && mbranch != null) {
				mbranch.setId(-1);
			}
			// After the first load, an edit to the holder name dismisses tish_dialog.
			if (!is_first && edt_blank_man.equals(edts)) {
				tish_dialog.dismiss();
			}
			// is_select covers one change only and is cleared after each one.
			is_select = false;
			checkWrite();
		}
	}
}

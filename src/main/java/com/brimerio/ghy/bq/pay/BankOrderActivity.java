/*
 * Lists the vehicle's orders returned by the unusual-order request and lets the user tick the ones
 * to rebind to the bank card held by MyBankManager. initData builds the adapter and requests the
 * list, and the reply replaces allList and rebuilds the adapter. The title bar's save action
 * collects the ticked orders, confirms with the card details, and sends their ids as a
 * comma-separated string. On success it closes the screens of the card-edit flow and reopens
 * EditBankInfoActivity. One RequestCallback class serves both requests, told apart by the tag it
 * is built with.
 */
package com.brimerio.ghy.bq.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.GenericityMuAdapter;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.BankUnusualBindCardRequest;
import com.brimerio.ghy.bq.common.http.request.BankUnusualOrderListRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.engine.MyBankManager;
import com.brimerio.ghy.bq.entity.BankCardInfo;
import com.brimerio.ghy.bq.entity.BankOrder;
import com.brimerio.ghy.bq.entity.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡修改 运力存在异常账户，需要重新绑定运单未处理
 */
public class BankOrderActivity extends BaseActivity
{

	private TextView tv_title_bar_title;
	private ImageView tv_title_bar_cancel;
	private TextView tv_title_bar_save;

	private ListView lv_order;

	private OrderAdapter mAdaper;

	/**
	 * Backs the adapter and holds each order's check state, which modUnusualBank reads. The whole
	 * list is replaced when a load succeeds.
	 */
	List<BankOrder> allList = new ArrayList<BankOrder>();

	/**
	 * Tags passed to RequestCallback that decide what a successful response does.
	 */
	private final int CALLBACK_GET_MSG = 0;
	private final int CALLBACK_MOD = 1;

	@Override
	public void onClick(View v)
	{
		if (ClickUtils.isFastClick())
		{
			return;
		}
		switch (v.getId())
		{
		case R.id.iv_title_bar_cancel:
			iActManage.finishActivity(this);
			break;
		case R.id.tv_title_bar_save:
			modUnusualBank();
			break;
		}
	}

	@Override
	public void createActivity(Bundle bundle)
	{
		setContentView(R.layout.activity_bank_order);
	}

	@Override
	public void initUI()
	{
		tv_title_bar_title = (TextView) findViewById(R.id.tv_title_bar_title);
		tv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
		tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
		lv_order = (ListView) findViewById(R.id.lv_order);

		tv_title_bar_title.setText(getString(R.string.order_bank_title));
		tv_title_bar_save.setText(getString(R.string.order_bank_mod));
		tv_title_bar_save.setVisibility(View.VISIBLE);

		tv_title_bar_save.setOnClickListener(this);
		tv_title_bar_cancel.setOnClickListener(this);
	}

	@Override
	public void initData()
	{
		initListView();
		getUnusualOrderListReques();
	}

	// 保存要修改的
	private void modUnusualBank()
	{
		// Ids are taken from allList's check flags, which the row listeners keep in step with the
		// checkboxes.
		final ArrayList<Integer> ids = new ArrayList<Integer>();
		for (BankOrder bankOrder : allList)
		{
			if (bankOrder.getCheck())
			{
				ids.add(bankOrder.getId());
			}
		}
		final BankCardInfo bank = MyBankManager.getInstance(this).getMyBank();
		// The dialog text fills order_bank_dialog_beizhu with, in order: the count of ticked
		// orders, bank name, card holder, card number, province and city joined, and branch.
		showConfirmDialog(0, getString(R.string.order_bank_dialog_title),
				String.format(getString(R.string.order_bank_dialog_beizhu), ids.size() + "", bank.getBank().getName(),
						bank.getBankMan(), bank.getBankCardNo(),
						bank.getProvince().getName() + bank.getCity().getName(), bank.getBranchSite()),
				new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						// 请求服务器，修改银行卡
						hideDialog();
						// The empty check runs only after confirmation, so with nothing ticked the
						// dialog still shows a count of 0 and then the toast appears.
						if (ids.size() > 0)
						{
							modUnusualOrderListReques(ids.toString().substring(1, ids.toString().length() - 1));
						}
						else
						{
							showToastLong("您还没有选择");
						}
					}
				});
	}

	private void initListView()
	{
		// A fresh adapter is needed after each load because allList is reassigned to a new list,
		// and the old adapter would keep showing the old one.
		mAdaper = new OrderAdapter(this, allList);
		lv_order.setAdapter(mAdaper);
	}

	private void getUnusualOrderListReques()
	{
		BankUnusualOrderListRequest req = new BankUnusualOrderListRequest(myuser.getUserInfo().getVhcId() + "");
		ClientAPI.requestAPIServer(this, req.getMap(), new RequestCallback(CALLBACK_GET_MSG));
	}

	private void modUnusualOrderListReques(String ids)
	{
		// The caller passes a list's toString with the brackets cut off. For ids 3, 7 and 12 that
		// is "3, 7, 12", which becomes "3,7,12" here.
		ids = ids.replaceAll(" ", "");
		// The request pairs the vehicle id, the driver id and the current card's id with the order
		// ids.
		BankUnusualBindCardRequest req = new BankUnusualBindCardRequest(myuser.getUserInfo().getVhcId() + "",
				myuser.getcDriver().getDriverId(), MyBankManager.getInstance(this).getMyBank().getId() + "", ids);
		ClientAPI.requestAPIServer(this, req.getMap(), new RequestCallback(CALLBACK_MOD));
	}

	class RequestCallback implements ClientAPIAbstract.MyHttpRequestCallback
	{
		int type = 0;

		public RequestCallback(int type)
		{
			this.type = type;
		}

		@Override
		public void onStart()
		{
			popDialog.show(BankOrderActivity.this, 1);
		}

		@Override
		public void onFinish()
		{
			popDialog.hide();
		}

		@Override
		public void onSuccess(String result)
		{
			BaseResponse res = new BaseResponse(result);
			// Success needs both the response flag and code 200. Anything else toasts the server's
			// description, for either request.
			if (res.getFlag() && res.getCode() == 200)
			{
				if (type == CALLBACK_GET_MSG)
				{
					allList = res.getObjList(BankOrder.class);
					initListView();
				}
				else
				{
					showToastLong("修改成功！");
					// Closes the login-check and edit screens of the card-change flow, and this
					// one, by class, then opens a fresh EditBankInfoActivity.
					iActManage.finishActivity(EditBankInfoActivity.class);
					iActManage.finishActivity(LoginCheckActivity.class);
					iActManage.finishActivity(LoginCheckValActivity.class);
					iActManage.finishActivity(LockCheckActivity.class);
					iActManage.finishActivity(BankOrderActivity.class);
					startActivity(EditBankInfoActivity.class);
				}
			}
			else
			{
				showToastShort(res.getDescription());
			}
		}

		@Override
		public void onFailure(int errorNo, String errorMsg)
		{
			// The error number is appended in brackets, so the message "timeout" with 408 shows as
			// "timeout(408)".
			showToastLong(errorMsg + "(" + errorNo + ")");
		}
	}

	private class OrderAdapter extends GenericityMuAdapter<BankOrder>
	{
		/**
		 * Colour dots for ordinary orders cycle by position: row 7 uses index 7 % 5 = 2.
		 */
		private int[] imgIds = { R.drawable.point_0aa5f8, R.drawable.point_5ad173, R.drawable.point_6996ea,
				R.drawable.point_fb7e06, R.drawable.point_ffba15 };

		public OrderAdapter(Context context, List<BankOrder> data)
		{
			super(context, data);
		}

		@Override
		public View getListItemView(final int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
				convertView = View.inflate(mContext, R.layout.item_bank_order, null);
			View iv_goods = ViewHolder.get(convertView, R.id.iv_goods);
			TextView tv_from = ViewHolder.get(convertView, R.id.tv_from);
			TextView tv_to = ViewHolder.get(convertView, R.id.tv_to);
			TextView tv_type = ViewHolder.get(convertView, R.id.tv_type);
			TextView tv_money = ViewHolder.get(convertView, R.id.tv_money);
			TextView tv_no = ViewHolder.get(convertView, R.id.tv_no);
			TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
			ImageView iv_red = ViewHolder.get(convertView, R.id.iv_red);
			CheckBox check_select = ViewHolder.get(convertView, R.id.check_select);
			View line_bottom = ViewHolder.get(convertView, R.id.line_bottom);
			View line_bottom2 = ViewHolder.get(convertView, R.id.line_bottom2);
			// 底部分割线
			// view下板块结束线
			if (position == mData.size() - 1)
			{
				line_bottom.setVisibility(View.GONE);
				line_bottom2.setVisibility(View.VISIBLE);
			}
			else
			{
				line_bottom.setVisibility(View.VISIBLE);
				line_bottom2.setVisibility(View.GONE);
			}
			// Rows read allList, the same list the adapter was built with in initListView.
			final BankOrder order = allList.get(position);
			tv_from.setText(order.getFrom_city());
			tv_to.setText(order.getTo_city());
			tv_type.setText(order.getGoostype());
			tv_time.setText(order.getTrade_time());
			check_select.setChecked(order.getCheck());
			tv_money.setText(StringUtils.formatPriceAnd(order.getPaid()));
			tv_no.setText("运单号：" + order.getNo());
			// Orders with mode 5 or 15 get the red marker and hide the goods type. All other
			// orders show the type and a palette dot.
			if (order.getOrd_mode() != 5 && order.getOrd_mode() != 15)
			{
				tv_type.setVisibility(View.VISIBLE);
				iv_red.setVisibility(View.GONE);
				tv_type.setText(order.getGoostype());
				iv_goods.setBackgroundResource(imgIds[position % imgIds.length]);
			}
			else
			{
				tv_type.setVisibility(View.GONE);
				iv_red.setVisibility(View.VISIBLE);
				iv_goods.setBackgroundResource(R.drawable.point_e72a2a);
			}
			// The row and its checkbox share one listener that flips the order's flag and redraws.
			// setChecked above therefore shows the stored state rather than the box's own toggle.
			CheckBox.OnClickListener onClickListener = new CheckBox.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					order.setCheck(!order.getCheck());
					mAdaper.notifyDataSetChanged();
				}
			};
			check_select.setOnClickListener(onClickListener);
			convertView.setOnClickListener(onClickListener);
			return convertView;
		}
	}
}

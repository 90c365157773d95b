/*
 * Backs an expandable list of withdrawal records: each group is one WithdrawalRecordBean shown as
 * a month label and a summed amount, and its children are the entries of that bean's
 * getTakeOutList(). Counts, items and row views all index straight into the list given to the
 * constructor, so whatever that list holds when a row is drawn is what appears. Row views are
 * recycled through holder objects stored in each view's tag. Every child row is filled in full on
 * each bind, so a reused row keeps nothing from its previous child.
 */
package com.brimerio.ghy.bq.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.bean.WithdrawalRecordBean;

import java.util.List;

public class WithdrawalRecordAdapter extends BaseExpandableListAdapter {

    //上下文
    private Context mContext;
    //显示的数据
    private List<WithdrawalRecordBean> recordList;

    /**
     * Keeps the caller's list reference rather than a copy; a null list throws on the first
     * getGroupCount call.
     */
    public WithdrawalRecordAdapter(Context context, List<WithdrawalRecordBean> recordBeanList) {
        mContext = context;
        recordList = recordBeanList;
    }

    @Override
    public int getGroupCount() {
        return recordList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose take-out list is null throws a NullPointerException here, so beans need at
        // least an empty list.
        return recordList.get(groupPosition).getTakeOutList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return recordList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return recordList.get(groupPosition).getTakeOutList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: the first child of every group gets id 0, which is
        // acceptable only because hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupHolder groupHolder;
        // The first bind of a row inflates the layout and caches its view lookups in a holder on
        // the tag; a recycled view reuses that holder, which works only because every convertView
        // here came from this same method. Inflating with a null parent means the root's layout_*
        // attributes are not applied from a parent.
        if (null == view) {
            groupHolder = new GroupHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_withdrawal_record_group, null, false);
            groupHolder.amountTv = (TextView) view.findViewById(R.id.item_withdrawal_record_group_amount_tv);
            groupHolder.monthTv = (TextView) view.findViewById(R.id.item_withdrawal_record_group_month_tv);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }
        // For example, month 3 gives "3" followed by the month string resource, and a sum of 120.5
        // gives "提现  120.5".
        String monthStr=recordList.get(groupPosition).getMonth() + mContext.getString(R.string.month);
        String amountStr="提现  "+recordList.get(groupPosition).getSumMoney();
        groupHolder.monthTv.setText(monthStr);
        groupHolder.amountTv.setText(amountStr);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChileHolder childHolder;
        if (null == view) {
            childHolder = new ChileHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_withdrawal_record_child, null, false);
            childHolder.bankLogoIma = (ImageView) view.findViewById(R.id.item_withdrawal_record_child_logo_ima);
            childHolder.descriptionTv = (TextView) view.findViewById(R.id.item_withdrawal_record_child_description_tv);
            childHolder.timeTv = (TextView) view.findViewById(R.id.item_withdrawal_record_child_time_tv);
            childHolder.amountTv = (TextView) view.findViewById(R.id.item_withdrawal_record_child_amount_tv);
            view.setTag(childHolder);
        } else {
            childHolder = (ChileHolder) view.getTag();
        }
        //设置银行logo
        String bankLogoUrl = recordList.get(groupPosition).getTakeOutList().get(childPosition).getBankIcon();
        // An empty URL loads no model, which drops any pending load and clears the logo a reused
        // row last showed; a null URL is not empty and goes on to Glide.
        if (!"".equals(bankLogoUrl)) {
            Glide.with(mContext).load(bankLogoUrl).into(childHolder.bankLogoIma);
        } else {
            Glide.with(mContext).load((String) null).into(childHolder.bankLogoIma);
        }
        //描述
        childHolder.descriptionTv.setText("余额提现");
        //时间
        childHolder.timeTv.setText(recordList.get(groupPosition).getTakeOutList().get(childPosition).getTakeOutTime());
        //支付金额
        childHolder.amountTv.setText(recordList.get(groupPosition).getTakeOutList().get(childPosition).getMoney() + "");
        // All four child fields are rewritten above, with the logo either reloaded or cleared, so
        // the row carries no stale data.
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the two group text views so a reused row skips findViewById.
     */
    class GroupHolder {
        private TextView monthTv;
        private TextView amountTv;
    }

    /**
     * Caches the four child views so rebinding a recycled row needs no view lookups.
     */
    class ChileHolder {
        private ImageView bankLogoIma;
        private TextView descriptionTv;
        private TextView timeTv;
        private TextView amountTv;
    }
}

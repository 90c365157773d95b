/*
 * Shows a list of bank cards, one row per BankItemInfo, with the card number and holder name
 * masked by the static helpers getCardNo and getCardName. The constructor decodes one icon per
 * item from external storage into the downBitmap map, keyed by the file's absolute path, and
 * refreshIcon rebuilds that map and then redraws the list. getView loads each row icon from a
 * remote URL through Glide instead. Every getView call inflates a fresh row, so no view state
 * carries over between positions.
 */
package com.brimerio.ghy.bq.pay.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.bean.BankIconInfo;
import com.brimerio.ghy.bq.common.util.L;
import com.brimerio.ghy.bq.entity.BankItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:银行卡列表界面的适配器
 */
public class BankListAdapter extends BaseAdapter {
    private final static String TAG = BankListAdapter.class.getSimpleName();

    /**
     * Backing list, kept as the same reference the caller passed in, so changes to that list show
     * up after notifyDataSetChanged.
     */
    private ArrayList<BankItemInfo> bankItemInfoList;
    /**
     * Decoded icons keyed by absolute file path under external storage; two items with the same
     * bank_icon map to one key, and the later item overwrites the earlier one.
     */
    private HashMap<String, BankIconInfo> downBitmap = new HashMap<String, BankIconInfo>();
    private Context mContext;

    public BankListAdapter(List<BankItemInfo> bankItemInfos, Context mContext) {
        this.mContext = mContext;
        // The caller's list must really be an ArrayList, because this cast throws
        // ClassCastException for any other List implementation.
        this.bankItemInfoList = (ArrayList<BankItemInfo>) bankItemInfos;
        // 读取外部存储中的银行图标
        for (int i = 0; i < bankItemInfos.size(); i++) {
            // bank_icon is resolved as a path relative to the external storage root.
            File f = new File(Environment.getExternalStorageDirectory(), bankItemInfos.get(i).getBank_icon());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Full decode at original size: pixel data is read rather than only the bounds, and a
            // sample size of 1 means no downscaling.
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // decodeFile returns null when the file is missing or cannot be decoded, so an entry
            // can hold a null bitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),options);
            BankIconInfo bankIconInfo = new BankIconInfo();
            bankIconInfo.bitmap = bitmap;
            downBitmap.put(f.getAbsolutePath(), bankIconInfo);
        }
    }

    // 重新读取外部存储中的图标并刷新列表
    public void refreshIcon(HashMap<String, BankIconInfo> downBitmap) {
        // Old entries are dropped first, so icons for items no longer in the list do not stay in
        // the map.
        this.downBitmap.clear();
        for (int i = 0; i < bankItemInfoList.size(); i++) {
            File f = new File(Environment.getExternalStorageDirectory(), bankItemInfoList.get(i).getBank_icon());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),options);
            BankIconInfo bankIconInfo = new BankIconInfo();
            bankIconInfo.bitmap = bitmap;
            this.downBitmap.put(f.getAbsolutePath(), bankIconInfo);
        }
        // Asks the attached list to redraw its rows once the map has been rebuilt.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bankItemInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankItemInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, so every widget below is set from scratch and no
        // value is left over from another position.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bank_record_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The top spacer shows only above the first row, position 0.
        viewHolder.v_top.setVisibility((position == 0) ? View.VISIBLE : View.GONE);
        BankItemInfo bankItemInfo = bankItemInfoList.get(position);

        viewHolder.tv_bank_name.setText(bankItemInfo.getBank());
        bankItemInfo.getStatus();
        // Only a flag of exactly 1 marks the default card; any other value hides the label.
        viewHolder.tv_bank_default.setVisibility(bankItemInfo.getFlag() == 1 ? View.VISIBLE : View.GONE);
        // A null province, city or branch becomes an empty string, and the three parts are joined
        // with four spaces each. For example, a province with a null city and a branch gives the
        // province, eight spaces, then the branch.
        viewHolder.tv_card_site.setText((bankItemInfo.getProvince() != null ? bankItemInfo.getProvince() : "" )+ "    " + (bankItemInfo.getCity() != null ? bankItemInfo.getCity() : "")+
                "    "+(bankItemInfo.getCard_site()!= null? bankItemInfo.getCard_site(): ""));
        viewHolder.tv_card_user.setText("用户：" + getCardName(bankItemInfo.getCard_user()));
        viewHolder.tv_card_no.setText(getCardNo(bankItemInfo.getCard_no()));
        // 用Glide加载银行图标
        String photoPath =  "http://www.app-host.example/"+bankItemInfo.getBank_icon();
        Glide.with(mContext).load(photoPath).into(viewHolder.rl_bank_icons);

        return view;
    }

    /**
     * Example: a 13-character number gives 9 stars followed by its last 4 digits, so the displayed
     * text keeps the original length.
     */
    public static String getCardNo(String card) {
        if (card == null || (card.length() <= 4))// 如果为空或小于四位,那么没有星号
            return card;
        L.d("getCardNo=" + card);
        int strLenght = card.length();// 获得卡号的长度
        String star = "";
        // One star is appended for each hidden character, strLenght - 4 in all.
        for (int i = 0; i < strLenght - 4; i++) {
            star += "*";
        }
        star += card.substring(strLenght - 4, strLenght);// 截取字符串
        return star;
    }

    // 用户名用*号遮挡
    public static String getCardName(String name) {
        // Example: a three-character name gives two stars plus its last character. A one-character
        // name comes back unchanged, and null or empty input gives "".
        String star = "";
        if (name == null || name.length() == 0)
            return star;
        int nameLength = name.length();
        for (int i = 0; i < nameLength - 1; i++) {
            star += "*";
        }
        star += name.substring(nameLength - 1, nameLength);// 只显示最后一位
        return star;
    }

    /**
     * Item的控件持有类
     */
    class ViewHolder {
        View v_top;
        TextView tv_bank_name;
        TextView tv_bank_status;
        TextView tv_bank_default;
        TextView tv_card_site;
        TextView tv_card_user;
        TextView tv_card_no;
        ImageView rl_bank_icons;

        /**
         * Looks up each row widget once and stores itself as the view's tag; getView builds a new
         * holder for every inflated row.
         */
        public ViewHolder(View view) {
            v_top = view.findViewById(R.id.v_top);
            tv_bank_name = (TextView) view.findViewById(R.id.tv_bank_name);
            tv_bank_status = (TextView) view.findViewById(R.id.tv_bank_status);
            tv_bank_default = (TextView) view.findViewById(R.id.tv_bank_default);
            tv_card_site = (TextView) view.findViewById(R.id.tv_card_site);
            tv_card_user = (TextView) view.findViewById(R.id.tv_card_user);
            tv_card_no = (TextView) view.findViewById(R.id.tv_card_no);
            rl_bank_icons = (ImageView) view.findViewById(R.id.rl_bank_icons);
            view.setTag(this);
        }
    }
}

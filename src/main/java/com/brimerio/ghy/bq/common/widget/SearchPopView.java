/*
 * A compound view that lets the user pick a province and then one of its cities from region data
 * loaded through BaseInfoManager, showing the choices in a grid inside a PopupWindow. Taps on the
 * province or city row reach onClick, which sets showProvince and opens the popup. The shared
 * SearchAdapter and the grid's item listener both read showProvince and provincePosition to decide
 * which list they serve. Picking a province resets the city, picking a city stores its id and
 * notifies SelectCityListener, and the delete button resets everything and notifies ClearListener.
 */
package com.brimerio.ghy.bq.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.util.DisplayUtils;
import com.brimerio.ghy.bq.common.util.KeyBoardUtils;
import com.brimerio.ghy.bq.common.util.ScreenUtils;
import com.brimerio.ghy.bq.common.util.ViewHolder;
import com.brimerio.ghy.bq.config.CommonConfig;
import com.brimerio.ghy.bq.engine.BaseInfoManager;
import com.brimerio.ghy.bq.entity.DriverRegion;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class SearchPopView extends RelativeLayout implements View.OnClickListener {
    /**
     * Root returned by inflating the widget layout into this view; used as the popup's drop-down
     * anchor and for the window location.
     */
    private View parentView;
    private PopupWindow pop;
    private SearchAdapter mAdapter;
    private View popView, layout_searchpopview, layout_province, layout_city;
    private TextView tv_content, tv_province, tv_city;
    private ImageButton deleteButton;
    private Context mContext;
    /**
     * Vertical gap in pixels between the anchor and the popup, set to 30dp in initPop.
     */
    private int height = 0;
    /**
     * Maximum grid height. The 280 here is replaced by 280dp converted to pixels in initPop, and
     * showPop caps the measured grid height at it.
     */
    private int gv_height = 280;
    int win_height = CommonConfig.WIN_HEIGHT;
    private SelectCityListener selectCityListener;
    private ClearListener clearListener;
    /**
     * Filled lazily by initList. Each province with more than one city gets a leading
     * whole-province entry whose id is "-1".
     */
    private List<DriverRegion> driverRegionList;
    private GridView gv_city_pop;
    /**
     * True while the popup lists provinces, false while it lists the cities of provincePosition.
     */
    private boolean showProvince;
    /**
     * When true, showPop centres the popup on the root view and skips sizing the grid.
     */
    private boolean isCenter;

    /**
     * Window coordinates of parentView, filled once by the global layout listener.
     */
    private int[] location = null;
    /**
     * These hold colour resource ids, not colour values, and are resolved through
     * getColorStateList.
     */
    private int checkColor = R.color.black_333333;
    private int uncheckColor = R.color.grey_cacaca;

    /**
     * Index of the chosen province in driverRegionList, or -1 when none is chosen; the city list
     * and city taps index with it.
     */
    private int provincePosition = -1;
    /**
     * "0" means nothing chosen; selectCityId can also hold "-1" after the whole-province entry is
     * picked.
     */
    private String selectProvinceId = "0";
    private String selectCityId = "0";

    /**
     * Returns the most specific choice: the city id if a real city was picked, else the province
     * id, else "". For example, after picking province "5" and then its whole-province entry,
     * selectCityId is "-1" and the result is "5".
     */
    public String getSelectId() {
        if (!"0".equals(selectCityId) && !"-1".equals(selectCityId))
            return selectCityId;
        else {
            if ("0".equals(selectProvinceId))
                return "";
            return selectProvinceId;
        }
    }

    public String getProvinceId() {
        if ("0".equals(selectProvinceId))
            return "";
        return selectProvinceId;
    }

    /**
     * Both "0" (nothing chosen) and "-1" (whole province) come back as "".
     */
    public String getCityId() {
        if (!"0".equals(selectCityId) && !"-1".equals(selectCityId))
            return selectCityId;
        else {
            return "";
        }
    }

    /**
     * 获取选择的市
     */
    public String getCity() {
        // Returns the shown text, so with no choice this is the placeholder rather than an empty
        // string.
        return tv_city.getText().toString();
    }

    /**
     * 获取选择的省
     */
    public String getProvince() {
        return tv_province.getText().toString();
    }

    /**
     * Changes only the displayed text; ids, provincePosition and colours keep their previous
     * values, so the id getters still report the earlier selection.
     */
    public void setProvinceCity(String province, String city) {
        tv_province.setText(province);
        tv_city.setText(city);
    }

    /**
     * Selects by id, testing each province's own id before its cities, in list order, and the
     * first match sets the text, ids, provincePosition and checked colour. A null or empty id
     * becomes "". If nothing matches, the state is left as it was.
     */
    public void setSelectCityId(String selectCityId) {
        String id = TextUtils.isEmpty(selectCityId) ? ""
                : selectCityId;
        // With no region data loaded, this loads the list first and applies nothing only if the
        // list is still empty afterwards.
        if (driverRegionList == null || driverRegionList.size() == 0) {
            initList(mContext);
            if (driverRegionList.size() == 0)
                return;
        }
        // index tracks the position of driverRegion in the list; it only advances after a province
        // and all its cities fail to match, since every match returns.
        int index = 0;
        for (DriverRegion driverRegion : driverRegionList) {
            if (id.equals(driverRegion.getId())) {
                provincePosition = index;
                // A province id selects the whole province, so the city id goes back to "0" and
                // the city row shows "全省".
                selectProvinceId = id;
                this.selectCityId = "0";
                String text = driverRegion.getShort_name();
                tv_province.setText(text);
                tv_city.setText("全省");
                tv_province.setTextColor(this.getResources()
                        .getColorStateList(checkColor));
                tv_city.setTextColor(getResources().getColorStateList(
                        checkColor));
                return;
            } else {
                for (DriverRegion.DriverCity city : driverRegion.getCitys()) {
                    if (id.equals(city.getId())) {
                        provincePosition = index;
                        selectProvinceId = driverRegion.getId();
                        this.selectCityId = id;
                        String text = driverRegion.getShort_name();
                        tv_province.setText(text);
                        tv_city.setText(city.getShort_name());
                        tv_province.setTextColor(this.getResources()
                                .getColorStateList(checkColor));
                        tv_city.setTextColor(getResources().getColorStateList(
                                checkColor));
                        return;
                    }
                }
                index++;
            }
        }

    }

    /**
     * 设置是否居中显示
     */
    public void setCenter(boolean isCenter) {
        this.isCenter = isCenter;
        // In centred mode the leading whole-province entry added by initList is removed from each
        // province with more than one city.
        if (isCenter && driverRegionList.size() > 0) {
            for (DriverRegion mdr : driverRegionList) {
                if (mdr.getCitys().size() > 1)
                    mdr.getCitys().remove(0);
            }
        }
    }

    public SearchPopView(Context context) {
        this(context, null);
    }

    /**
     * Order matters: initView must run before initAttributs, which writes tv_content, and before
     * initPop, whose listeners use parentView and the text rows.
     */
    public SearchPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initList(context);
        initView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchView, 0,
                0);
        initAttributs(a);
        a.recycle();
        initPop(context);
    }

    /**
     * Creates the list if needed and fills it only while it is empty, so later calls from onClick
     * and setSelectCityId reload only when an earlier load returned nothing. The whole-province
     * entry is inserted only after a fresh load, so it is not added twice by these calls.
     */
    private void initList(Context context) {
        if (driverRegionList == null)
            driverRegionList = new ArrayList<DriverRegion>();
        if (driverRegionList.size() == 0) {
            driverRegionList.addAll(BaseInfoManager.getDriverRegion(context));
            if (driverRegionList.size() > 0) {
                for (DriverRegion mdr : driverRegionList) {
                    // A province with a single city gets no whole-province entry.
                    if (mdr.getCitys().size() > 1)
                        mdr.getCitys().add(
                                0,
                                new DriverRegion.DriverCity("-1", "全省", "全省", "-1"));
                }
            }
        }
    }

    private void initPop(Context context) {
        popView = View.inflate(context, R.layout.popup_city_item, null);
        layout_searchpopview = popView
                .findViewById(R.id.layout_searchpopview);
        gv_city_pop = (GridView) popView.findViewById(R.id.gv_city_pop); // 城市GridView
        // The popup is 80% of the screen width wide and 1.5 times that tall; on a 1080-pixel-wide
        // screen that is 864 by 1296 pixels.
        pop = new PopupWindow(popView, Math.round(ScreenUtils
                .getScreenWidth(getContext()) * 0.8F), Math.round(ScreenUtils.getScreenWidth(getContext()) * 0.8F * 1.5f));
        pop.setAnimationStyle(0);// 设置没有弹出动画效果
        // A non-null background together with focusability lets the popup close on outside touches
        // and the back key.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        height = DisplayUtils.dip2px(context, 30);
        gv_height = DisplayUtils.dip2px(context, 280);
        //记录控件在窗口中的位置
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Acts only while location is unset and then unregisters itself, so the
                        // position is captured once.
                        if (location == null) {
                            location = new int[2];
                            parentView.getLocationInWindow(location);
                            // 移除监听
                            getViewTreeObserver().removeGlobalOnLayoutListener(
                                    this);
                        }
                    }
                });

        gv_city_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String text;
                // A province tap resets the city to the placeholder and "0" but does not notify
                // the listener.
                if (showProvince) {
                    // Positions past the list are blank padding cells from getCount, so tapping
                    // them does nothing.
                    if(position>=driverRegionList.size())
                        return;
                    text = driverRegionList.get(position).getShort_name();
                    hiddenPop();
                    provincePosition = position;
                    selectProvinceId = driverRegionList.get(position).getId();
                    tv_province.setText(text);
                    tv_province.setTextColor(getResources()
                            .getColorStateList(checkColor));
                    tv_city.setText("选择市");
                    selectCityId = "0";
                    tv_city.setTextColor(getResources()
                            .getColorStateList(uncheckColor));
                    layout_searchpopview.setBackgroundResource(R.drawable.searchpop2);
                } else {
                    // Same guard for the padding cells of the city grid.
                    if (position >= driverRegionList.get(provincePosition).getCitys().size())
                        return;
                    hiddenPop();
                    text = driverRegionList.get(provincePosition).getCitys()
                            .get(position).getShort_name();
                    // Picking the whole-province entry stores "-1", which the getters treat as no
                    // city.
                    selectCityId = driverRegionList.get(provincePosition)
                            .getCitys().get(position).getId();
                    tv_city.setText(text);
                    tv_city.setTextColor(getResources()
                            .getColorStateList(checkColor));
                    layout_searchpopview.setBackgroundResource(R.drawable.searchpop1);
                    // Only a city pick notifies the listener, with the raw id, which may be "-1".
                    if (selectCityListener != null) {
                        selectCityListener.onSelectCity(selectCityId);
                    }
                }

            }
        });
    }

    @SuppressLint("NewApi")
    private void showPop() {
        KeyBoardUtils.closeKeybord(this, getContext());
        if (mAdapter == null) {
            mAdapter = new SearchAdapter(mContext);
            gv_city_pop.setAdapter(mAdapter);
        }
        if (!isCenter) {
            if (mAdapter != null) {
                int totalHeight = 0;
                // Estimates the grid height by measuring getCount()/3 cells, matching the padding
                // of the count to a multiple of three; for 34 provinces the count is 36 and 12
                // cells are measured.
                for (int i = 0; i < mAdapter.getCount() / 3; i++) {
                    View listItem = mAdapter.getView(i, null, gv_city_pop);
                    // 计算子视图View的宽高大小，获得实际高度
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                // The cast requires the grid's parent in popup_city_item to be a LinearLayout.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gv_city_pop
                        .getLayoutParams(); // 取GridView当前的布局参数
                if (totalHeight > gv_height)
                    linearParams.height = gv_height;// 设置高度
                else
                    linearParams.height = totalHeight;
                gv_city_pop.setLayoutParams(linearParams);// 使设置好的布局参数应用到GridView

            }
            try {
                // Drops the popup below parentView, shifted down by height (30dp).
                pop.showAsDropDown(parentView, 0, height);
            } catch (IllegalStateException e) {
            }
        } else {
            // setBackground exists only from API 16, so older versions use the deprecated setter.
            if (Build.VERSION.SDK_INT >= 16)
                layout_searchpopview.setBackground(getResources()
                        .getDrawable(R.drawable.button_white));
            else
                layout_searchpopview.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.button_white));
            pop.showAtLocation(getRootView(), Gravity.CENTER, 0,
                    0);
        }
    }

    /**
     * 关闭pop
     */
    private void hiddenPop() {
        // Dismisses only when the popup is showing, so it can be called before the popup opens or
        // after it closes.
        if (pop.isShowing())
            pop.dismiss();
    }

    /**
     * INVISIBLE keeps the button's space in the layout.
     */
    public void hideDeleteButton() {
        if (deleteButton != null)
            deleteButton.setVisibility(View.INVISIBLE);
    }

    private void initView(Context context) {
        parentView = View.inflate(context, R.layout.widget_search_city, this);
        tv_content = (TextView) parentView.findViewById(R.id.tv_content);
        layout_province = parentView.findViewById(R.id.layout_province);
        tv_province = (TextView) layout_province.findViewById(R.id.tv_province);
        layout_city = parentView.findViewById(R.id.layout_city);
        tv_city = (TextView) layout_city.findViewById(R.id.tv_city);
        deleteButton = (ImageButton) parentView.findViewById(R.id.deleteButton);
        layout_province.setOnClickListener(this);
        layout_city.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    private void initAttributs(TypedArray a) {
        // Uses the string at index 15 of the SearchView styleable as the label; getString gives
        // null when the attribute is not set.
        tv_content.setText(a.getString(15));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_province:
                // Each tap retries loading region data in case earlier loads came back empty.
                initList(mContext);
                hiddenPop();
                showProvince = true;
                layout_searchpopview.setBackgroundResource(R.drawable.searchpop1);
                showPop();
                break;
            case R.id.layout_city:
                initList(mContext);
                // A city list needs a chosen province; provincePosition stays -1 until one is
                // picked in the grid or set through setSelectCityId.
                if (provincePosition == -1) {
                    Toast.makeText(mContext, "请先选择省", Toast.LENGTH_SHORT).show();
                    return;
                }
                showProvince = false;
                layout_searchpopview.setBackgroundResource(R.drawable.searchpop2);
                hiddenPop();
                showPop();

                break;
            case R.id.deleteButton:
                hiddenPop();
                clearStatus();
        }
    }

    /**
     * Returns the widget to its initial state (placeholders, unchecked colour, ids "0", no
     * province index), then notifies the clear listener.
     */
    private void clearStatus() {
        tv_province.setTextColor(getResources()
                .getColorStateList(uncheckColor));
        tv_province.setText("选择省");
        selectProvinceId = "0";
        tv_city.setTextColor(getResources().getColorStateList(uncheckColor));
        tv_city.setText("选择市");
        selectCityId = "0";
        provincePosition = -1;
        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    public void setOnClearListener(ClearListener listener) {
        clearListener = listener;
    }

    public void setOnSelectCityListener(SelectCityListener listener) {
        selectCityListener = listener;
    }

    public interface SelectCityListener {
        void onSelectCity(String cityId);
    }

    public interface ClearListener {
        void onClear();
    }

    /**
     * Serves either the provinces or the cities of provincePosition, chosen by showProvince at the
     * time of each call.
     */
    private class SearchAdapter extends BaseAdapter {
        private Context mContext = null;

        public SearchAdapter(Context context) {
            mContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_search_city,
                        null);
            }
            TextView pro = ViewHolder.get(convertView, R.id.tv_pro);
            if (showProvince) {
                if (position < driverRegionList.size()) {
                    pro.setText(driverRegionList.get(position)
                            .getShort_name());
                    if (selectProvinceId.equals(driverRegionList.get(position)
                            .getId())) {
                        pro.setTextColor(getResources().getColorStateList(R.color.blue_0AA5F8));
                    } else {
                        pro.setTextColor(getResources().getColorStateList(R.color.Black_333333));
                    }
                } else {
                    pro.setText("");
                    pro.setTextColor(getResources().getColorStateList(R.color.Black_333333));
                }
            } else {
                if (position < driverRegionList.get(provincePosition).getCitys()
                        .size()) {
                    pro.setText(driverRegionList.get(provincePosition).getCitys().get(position)
                            .getShort_name());
                    if (selectCityId.equals(driverRegionList.get(provincePosition).getCitys().get(position)
                            .getId())) {
                        pro.setTextColor(getResources().getColorStateList(R.color.blue_0AA5F8));
                    } else {
                        pro.setTextColor(getResources().getColorStateList(R.color.Black_333333));
                    }
                } else {
                    pro.setText("");
                    pro.setTextColor(getResources().getColorStateList(R.color.Black_333333));
                }
            }
            return convertView;
        }

        @Override
        public int getCount() {
            if (showProvince) {
                // With 34 provinces, 34 % 3 = 1, so two blank cells are added and 36 is returned;
                // with 33, it returns 33 unchanged.
                int count = driverRegionList.size() % 3;
                return count == 0 ? driverRegionList.size() : (3 - count)
                        + driverRegionList.size();

            } else {
                // Indexes with provincePosition, so it must not be -1 here; onClick checks this
                // before opening the city list.
                int count = driverRegionList.get(provincePosition).getCitys()
                        .size() % 3;
                return count == 0 ? driverRegionList.get(provincePosition)
                        .getCitys().size() : (3 - count)
                        + driverRegionList.get(provincePosition).getCitys()
                        .size();
            }

        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }
}

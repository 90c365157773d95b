/*
 * A Button that opens a ListDialog of choices on click and shows the chosen entry as its text,
 * keeping the entry's key as a value id. A clear icon appears on the right once a value is chosen;
 * tapping it empties both value and id and keeps the dialog shut for that tap through the
 * del_touch flag shared by onTouchEvent and the click listener. setShowBottom arms a one-shot
 * placement of the dialog just below or above the button, worked out in setShowBtm right before
 * showing. Choices come from setData, and each selection is reported through BtnSelectListener.
 */
package com.brimerio.ghy.bq.common.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.util.DisplayUtils;
import com.brimerio.ghy.bq.common.widget.dialog.ListDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ButtonDialog extends Button {
    private Drawable mClearDrawable;

    private ListDialog MsgDialog;
    private String str_value = "";
    private String str_value_id = "";
    private BtnSelectListener slistener;

    public void setSelectListener(BtnSelectListener btserlistener) {
        this.slistener = btserlistener;
    }

    public ButtonDialog(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    /**
     * One-shot flag: setShowBtm clears it after positioning, so setShowBottom must be called again
     * before each click that should reposition the dialog.
     */
    private boolean is_show_bottom = false;

    @SuppressWarnings("deprecation")
    public ButtonDialog(Context context, String title) {
        super(context);
        init(context, title);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public ButtonDialog(Context context) {
        super(context);
        init(context, getResources().getString(R.string.research_goods_select));
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public ButtonDialog(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Field initialisers have run by this point, so getValue() returns the empty string and
        // setTitle falls back to the hint from the XML attributes.
        init(context, getValue());
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void init(final Context context, String title) {
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.shade_round_border_grey));
        } else {
            setBackground(getResources().getDrawable(R.drawable.shade_round_border_grey));
        }
        str_value = getValue();

        setMsgDialog(context, title);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A tap on the clear icon sets del_touch and hides the icon in onTouchEvent before
                // this click arrives, so both conditions hold and the dialog stays closed; the
                // flag is reset here so the next ordinary tap opens it.
                if (del_touch && getCompoundDrawables()[2] == null) {
                    del_touch = false;
                    return;
                }
                setShowBtm(context);
                MsgDialog.show();
            }
        });
        //初始化清除按钮并绑定事件
        mClearDrawable = getCompoundDrawables()[2];
        // A right drawable set in layout XML is reused as the clear icon, and the default delete
        // drawable is loaded only when there is none. Explicit bounds are needed because
        // setCompoundDrawables draws with the bounds it is given.
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.edt_delete);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    /**
     * Set when ACTION_UP lands on the clear icon, then consumed and reset by the click listener.
     */
    private boolean del_touch;

    /**
     * 设置清除按钮显示与否
     */
    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (getCompoundDrawables()[2] != null) {
                    // The hit zone is the strip between the text area's right edge and the right
                    // padding, where the compound drawable sits; with width 300, paddingRight 10
                    // and total right padding 60, x must fall between 240 and 290.
                    boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                    if (touchable) {
                        setClearIconVisible(false);
                        setValueId("");
                        setValue("");
                        del_touch = true;
                    }
                }
                break;
            default:
                break;
        }

        // The event still reaches Button, so a click follows even after clearing; the del_touch
        // check in onClick is what keeps the dialog shut.
        return super.onTouchEvent(event);
    }

    /**
     * 设置Message对话框
     */
    private void setMsgDialog(Context context, String title) {
        MsgDialog = new ListDialog(context, 0, str_value, "",
                null);
        setTitle(title);

        MsgDialog.setOnCarItemClickListener(new ListDialog.OnCarItemClickListener() {

            @Override
            public void CarItemClickListener(String key, HashMap<String, String> carMap) {
                setClearIconVisible(true);
                // Uses the first entry the iterator yields, its key becoming the value id and its
                // value the text; an empty map makes iter.next() throw NoSuchElementException.
                Set<Map.Entry<String, String>> set = carMap.entrySet();
                Iterator<Map.Entry<String, String>> iter = set.iterator();
                Map.Entry<String, String> entry = iter.next();
                setValueId(entry.getKey());
                setValue(entry.getValue());
                if (slistener != null) {
                    slistener.onSelect();
                }
            }
        });
    }

    public void setShowBottom() {
        is_show_bottom = true;
    }

    private void setShowBtm(Context context) {
        if (is_show_bottom) {
            is_show_bottom = false;
            int[] location = new int[2];
            getLocationInWindow(location);
            // location[1] ends up half a button height above the top edge, so XYZ_Y is the
            // button's vertical middle. With top 1000, height 100, screen 1920 and dialog 600,
            // XYZ_Y is 1050 with 870 px free, so the dialog top is 1050; with top 1500 only 370 px
            // remain, so the top becomes 1450 - 600 = 850.
            location[1] -= (getHeight() / 2);
            float XYZ_Y = location[1] + getHeight();
            // The context must be an Activity whenever the flag is set, or this cast throws.
            int mheight = DisplayUtils.getHeightPx((Activity) context);
            float left = mheight - XYZ_Y;
            float dheight = MsgDialog.getHeight();
            if (left >= dheight) {
                MsgDialog.setTop(XYZ_Y);
            } else {
                MsgDialog.setTop(location[1] - dheight);
            }
        }
    }

    /**
     * 设置dialog title
     */
    public void setTitle(String title) {
        // A null or empty title falls back to the hint, and to an empty string when there is no
        // hint.
        if (TextUtils.isEmpty(title)) {
            MsgDialog.setTitle(getHint() == null ? "" : getHint().toString());
        } else {
            MsgDialog.setTitle(title);
        }
    }

    /**
     * 设置可选内容
     */
    public void setData(List<HashMap<String, String>> list) {
        MsgDialog.setCarData(list);
    }

    private String unit = "";

    public void setData(List<HashMap<String, String>> list, String danwei) {
        unit = danwei;
        MsgDialog.setCarData(list, unit);
    }

    /**
     * 设置显示的值
     */
    public void setValue(String values) {
        // Null is turned into the empty string before storing, so getValue returns "" rather than
        // null.
        if (values == null || "".equals(values)) {
            setText(values = "");
        } else {
            setText(values);
        }
        str_value = values;
    }

    /**
     * 设置显示的id
     */
    public void setValueId(String values) {
        str_value_id = values;
        // An empty id leaves the icon as it is rather than hiding it, which is why the clear path
        // in onTouchEvent hides it itself.
        if (!TextUtils.isEmpty(str_value_id)) {
            setClearIconVisible(true);
        }
    }

    public String getValue() {
        return str_value;
    }

    public String getValueId() {
        return str_value_id;
    }

    public interface BtnSelectListener {
        void onSelect();
    }
}

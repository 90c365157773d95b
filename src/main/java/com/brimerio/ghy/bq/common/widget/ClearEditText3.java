/*
 * A composite input that pairs an EditText with an on-screen grid of keys (gv_carno) instead of
 * the system soft keyboard. Focus on the field shows the grid and the clear button, and loss of
 * focus hides both. Taps on grid keys arrive through onActionUp and are inserted at the caret.
 * Every text or focus change calls changeData, which passes the current mode (isCarNo) and caret
 * position to the grid's adapter. setAttribute can switch the field to a password mode with a
 * show/hide eye button.
 */
package com.brimerio.ghy.bq.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.MyAdapter;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.util.KeyBoardUtils;
import com.brimerio.ghy.bq.common.widget.listener.TextChangedListener;

/**
 * 含有键盘的编辑框
 */

public class ClearEditText3 extends RelativeLayout implements View.OnFocusChangeListener, TextWatcher, MyGridView.OnActionUpListener {

    /**
     * Adapter behind gv_carno; changeData hands it the mode flag and the caret position or length.
     */
    private MyAdapter mAdapter;
    /**
     * Starts true; setAttribute sets it to the opposite of its eye-mode argument.
     */
    private boolean isCarNo = true;
    private EditText edt_car;
    private ImageButton eye_Button;
    private ImageButton clearButton;
    private TextChangedListener listener;

    /**
     * 表示当前编辑框是否获取了焦点
     */
    private boolean hasFoucs;
    /**
     * Toggled by each eye-button tap; true means the text is shown in plain form.
     */
    private boolean isShow;
    private MyGridView gv_carno;

    /**
     * Only removes the drawables; passing true leaves the current state as it is and does not
     * restore the icon set in initView.
     */
    public void setDrawableLeftVisibility(boolean visible) {
        if (!visible) {
            edt_car.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }


    public void setFouceChangeCallback(FocusChangeCallback fouceChangeCallback) {
        this.fouceChangeCallback = fouceChangeCallback;
    }

    private FocusChangeCallback fouceChangeCallback;


    public ClearEditText3(Context context) {
        this(context, null);
    }

    public ClearEditText3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 设置是否是车牌的模式
     *
     * @param isEyeType 是否为带显示/隐藏按钮的密码模式
     */
    public void setAttribute(boolean isEyeType, int maxLength, String hitText) {
        // Filters are replaced only when maxLength > 0, so 0 or a negative value keeps the default
        // limit of 8. Passing false for isEyeType hides the eye button but does not undo a
        // password transformation set by an earlier call.
        isCarNo = !isEyeType;
        eye_Button.setVisibility(isEyeType ? VISIBLE : GONE);
        if (isEyeType) {
            edt_car.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (maxLength > 0) {//最大长度
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            edt_car.setFilters(filters);
        }
        if (!TextUtils.isEmpty(hitText)) {
            edt_car.setHint(hitText);
        }
    }

    public void changeData(int curLen) {
        if (null != mAdapter) {
            mAdapter.changeData(isCarNo, curLen);
        }
    }


    private void initView(Context context) {
        // Because this view is passed as the root, the layout is attached to this view, and the
        // lookups below search inside it.
        View view = View.inflate(context, R.layout.item_carno_edittext_for_register, this);
        gv_carno = (MyGridView) view.findViewById(R.id.gv_carno);
        //初始，不显示车牌键盘
        gv_carno.setVisibility(View.GONE);
        mAdapter = new MyAdapter(context);
        gv_carno.setAdapter(mAdapter);
        gv_carno.setOnActionUpListener(this);

        edt_car = (EditText) view.findViewById(R.id.edt_car);
        //最大长度为8
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        edt_car.setFilters(filters);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.login_carnum);
        // setCompoundDrawables draws the drawable within its own bounds, so the bounds are set
        // here to 60×51 px. Without them the icon would have zero size.
        drawable.setBounds(0, 0, 60, 51);
        edt_car.setCompoundDrawables(drawable, null, null, null);
        clearButton = (ImageButton) view.findViewById(R.id.clearButton);
        eye_Button = (ImageButton) view.findViewById(R.id.eyeButton);
        //添加清除按钮事件
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Removes only the single character before the caret; at position 0 nothing
                // changes.
                deleteEditValue(getEditSelection());
            }
        });
        edt_car.clearFocus();
        //显示或隐藏输入框中的值
        eye_Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                isShow = !isShow;
                eye_Button.setSelected(isShow);
                // The caret position is read before the transformation is swapped, so the caret
                // can be put back at the same index afterwards.
                int index = getEditSelection();
                if (isShow) {
                    edt_car.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edt_car.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 设置光标位置
                setEditSelectionLoc(index);
            }
        });


        // Stops the system keyboard from opening on this field, so gv_carno acts as its keyboard.
        KeyBoardUtils.disableShowSoftInput(edt_car);
        edt_car.addTextChangedListener(this);
        edt_car.setOnFocusChangeListener(this);
    }

    /**
     * 设置清除按钮的显示与隐藏
     */
    protected void setClearIconVisible(boolean visible) {
        if (visible) {
            clearButton.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(GONE);
        }
    }


    /**
     * The value is inserted at the caret when the caret lies inside the text, and appended when
     * the caret is at the end or is -1. Example: text "AB" with caret 1 and value "C" gives "ACB";
     * with caret 2 the result is "ABC".
     */
    public void addString(String value) {
        int start = getEditSelection();
        if (start >= 0 && start < getText().length()) {
            Editable b = edt_car.getEditableText();
            b.insert(start, value);
        } else {
            edt_car.append(value);
        }
    }

    public int getEditSelection() {
        return edt_car.getSelectionStart();

    }

    /**
     * Returns an upper-cased copy; the stored text keeps its original case.
     */
    public String getText() {
        return edt_car.getText().toString().toUpperCase();
    }

    public void setText(String text) {
        edt_car.setText(text);
        // Moves the caret to the end and refreshes the adapter with the new length.
        setEditSelectionLoc(getText().length());
        changeData(getText().length());
    }

    public void clearText() {
        edt_car.getText().clear();
    }

    public void deleteEditValue(int start) {
        // Does nothing when start is 0 or negative, so a missing selection (-1) is ignored.
        if (start > 0)
            edt_car.getText().delete(start - 1, start);
    }

    /**
     * 设置光标位置
     */
    public void setEditSelectionLoc(int start) {
        edt_car.setSelection(start);
    }

    public void setFocusable() {
        edt_car.setFocusable(true);
        edt_car.setFocusableInTouchMode(true);
        edt_car.requestFocus();
    }

    /**
     * Any message delivered to this handler makes the field focusable and requests focus for it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setFocusable();
        }
    };

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            // Listeners receive this view's id rather than the text, so one listener can serve
            // several of these views.
            listener.onTextChanged(getId());
        }
        // The clear button is updated only while focused, so text set without focus does not
        // reveal it.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
        changeData(getEditSelection());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Soft input is disabled again on every focus change, and on gaining focus any open system
        // keyboard is closed before the grid is shown.
        KeyBoardUtils.disableShowSoftInput(edt_car);
        hasFoucs = hasFocus;
        if (hasFocus) {
            KeyBoardUtils.closeKeybord(this, v.getContext());
            setClearIconVisible(edt_car.getText().length() > 0);
            gv_carno.setVisibility(View.VISIBLE);
        } else {
            setClearIconVisible(false);
            gv_carno.setVisibility(View.GONE);
        }
        changeData(getEditSelection());
        // The external callback runs after the grid, the clear button and the adapter have been
        // updated.
        if (fouceChangeCallback != null) {
            fouceChangeCallback.onFocusChange(hasFoucs);
        }
    }

    public interface FocusChangeCallback {
        void onFocusChange(boolean hasFocus);
    }

    /**
     * 点击键盘的响应事件
     *
     */
    @Override
    public void onActionUp(TextView text, int id) {
        // Grid taps made while the field lacks focus are ignored.
        if (edt_car.hasFocus()) {
            addString(text.getText().toString());
        }
    }

}

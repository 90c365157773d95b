/*
 * Composite input that takes text from an on-screen key grid instead of the soft keyboard, built
 * from an EditText, a MyGridView of keys, a clear button and a show/hide button. Each key released
 * in the grid arrives through onActionUp and is inserted at the cursor while the field has focus,
 * and focus changes show or hide the grid and the clear button. After each text or focus change,
 * changeData passes the cursor position and the isCarNo mode to MyAdapter. setAttribute can switch
 * the field to masked password entry and set a length limit and a hint.
 */
package com.brimerio.ghy.bq.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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

public class ClearEditText2 extends RelativeLayout implements View.OnFocusChangeListener, TextWatcher, MyGridView.OnActionUpListener {

    private ImageButton eye_Button;
    private boolean isShow;
    private EditText edt_car;
    private ImageButton clearButton;
    private boolean hasFoucs;
    private TextChangedListener listener;
    private MyGridView gv_carno;
    private MyAdapter mAdapter;
    /**
     * Its only job is to call setFocusable; initView sends one message with a 1000 ms delay, so
     * the field requests focus, and with it shows the key grid, a second after the view is built.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            setFocusable();
        }
    };
    /**
     * True for plain text entry; setAttribute sets it to false whenever the eye button is shown,
     * and changeData passes it to the adapter.
     */
    private boolean isCarNo = true;

    public void setTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }

    public ClearEditText2(Context context) {
        this(context, null);
    }

    public ClearEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setAttribute(boolean eyeshow, int len, String hitText) {
        // A len of 0 or less keeps the current filter, which is 8 characters from initView, and an
        // empty hint keeps the layout's hint. Masking is applied only when the eye button is
        // shown.
        isCarNo = !eyeshow;
        eye_Button.setVisibility(eyeshow ? View.VISIBLE : View.GONE);
        if (eyeshow) {
            edt_car.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (len > 0) {
            edt_car.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
        }
        if (!TextUtils.isEmpty(hitText)) {
            edt_car.setHint(hitText);
        }
    }

    public void changeData(int pos) {
        if (mAdapter != null) {
            mAdapter.changeData(isCarNo, pos);
        }
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.item_carno_edittext, this);
        gv_carno = (MyGridView) view.findViewById(R.id.gv_carno);
        mAdapter = new MyAdapter(context);
        gv_carno.setAdapter(mAdapter);
        gv_carno.setOnActionUpListener(this);

        edt_car = (EditText) view.findViewById(R.id.edt_car);
        edt_car.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        clearButton = (ImageButton) view.findViewById(R.id.clearButton);
        eye_Button = (ImageButton) view.findViewById(R.id.eyeButton);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the one character before the cursor, not the whole text.
                deleteEditValue(getEditSelection());
            }
        });
        eye_Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isShow = !isShow;
                eye_Button.setSelected(isShow);
                // The cursor position is saved before the transformation method changes and
                // restored afterwards so it stays where it was.
                int position = getEditSelection();
                if (isShow) {
                    edt_car.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edt_car.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                setEditSelectionLoc(position);
            }
        });

        // The soft keyboard is disabled so input comes only from the key grid; onFocusChange
        // disables it again on every focus change.
        KeyBoardUtils.disableShowSoftInput(edt_car);
        edt_car.addTextChangedListener(this);
        edt_car.setOnFocusChangeListener(this);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    protected void setClearIconVisible(boolean visible) {
        if (visible) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * 在编辑框的cursor位置插入文本/在最后追加文本
     */
    public void addString(String str) {
        int index = getEditSelection();
        // Inserts when the cursor lies inside the text and appends otherwise: with text AB, the
        // cursor at 1 and key C the result is ACB, while with the cursor at 2, or -1 for no
        // selection, C is appended.
        if (index >= 0 && index < getText().length()) {
            Editable et = edt_car.getEditableText();

            // 插入文本操作
            et.insert(index, str);
        } else {
            edt_car.append(str);
        }
    }

    /**
     * 获取所在的Edittext 的Selection位置
     **/
    public int getEditSelection() {
        return edt_car.getSelectionStart();
    }

    public String getText() {
        // Upper-cases only the returned copy; the EditText keeps the case as typed.
        return edt_car.getText().toString().toUpperCase();
    }

    public void setText(String text) {
        edt_car.setText(text);
        // Moves the cursor to the end and gives the adapter the new length, as onTextChanged would
        // only pass the cursor position from before this move.
        setEditSelectionLoc(getText().length());
        changeData(getText().length());
    }

    public void clearText() {
        edt_car.getText().clear();
    }

    /**
     * 删除所在的cursor上的一个字符
     *
     * @param index 下标
     */
    public void deleteEditValue(int index) {
        // A cursor at 0 is already at the start, so nothing is deleted.
        if (index > 0) {
            edt_car.getText().delete(index - 1, index);
        }
    }

    /**
     * 设置文本的cursor位置
     *
     * @param index 下标
     */
    public void setEditSelectionLoc(int index) {
        edt_car.setSelection(index);
    }

    public void setFocusable() {
        edt_car.setFocusable(true);
        edt_car.setFocusableInTouchMode(true);
        edt_car.requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (listener != null) {
            // Passes this view's id so one listener can tell several of these fields apart.
            listener.onTextChanged(getId());
        }
        // Changes made while unfocused, such as through setText, leave the clear button as
        // onFocusChange last set it.
        if (hasFoucs) {
            setClearIconVisible(charSequence.length() > 0);
        }
        changeData(getEditSelection());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onFocusChange(View view, boolean b) {
        KeyBoardUtils.disableShowSoftInput(edt_car);
        // 失去焦点时隐藏清除按钮和输入面板
        hasFoucs = b;
        // Gaining focus shows the key grid, and the clear button only if there is text; losing
        // focus hides both.
        if (b) {
            setClearIconVisible(edt_car.getText().length() > 0);
            gv_carno.setVisibility(View.VISIBLE);
        } else {
            setClearIconVisible(false);
            gv_carno.setVisibility(View.GONE);
        }
        changeData(getEditSelection());
    }

    @Override
    public void onActionUp(TextView view, int pos) {
        // Keys are ignored unless the field has focus, so a grid tap on an unfocused field inserts
        // nothing.
        if (edt_car.hasFocus()) {
            addString(view.getText().toString());
        }
    }

}

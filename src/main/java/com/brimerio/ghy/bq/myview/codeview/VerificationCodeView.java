package com.brimerio.ghy.bq.myview.codeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.brimerio.ghy.bq.R;

/**
 * A row of one-character boxes for an SMS or password code. Typing moves on to the next box,
 * delete moves back, a paste fills the boxes; the listener hears every change and the full code.
 */
public class VerificationCodeView extends LinearLayout {

    public interface CodeInputListener {
        void onComplete(View view, String content);

        void onTextChange(View view, String content);
    }

    private final WiseEditText[] boxes;
    private CodeInputListener listener;
    private boolean filling;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.vericationCodeView);
        int number = a.getInteger(R.styleable.vericationCodeView_vcv_et_number, 6);
        int width = a.getDimensionPixelSize(R.styleable.vericationCodeView_vcv_et_width, dp(40));
        int spacing = a.getDimensionPixelSize(R.styleable.vericationCodeView_vcv_et_spacing, dp(8));
        int textColor = a.getColor(R.styleable.vericationCodeView_vcv_et_text_color, Color.BLACK);
        float textSize = a.getDimension(R.styleable.vericationCodeView_vcv_et_text_size, dp(18));
        a.recycle();
        boxes = new WiseEditText[number];
        for (int i = 0; i < number; i++) {
            WiseEditText box = new WiseEditText(context);
            LayoutParams params = new LayoutParams(width, width);
            params.leftMargin = i == 0 ? 0 : spacing;
            box.setLayoutParams(params);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(textColor);
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (filling) {
                        return;
                    }
                    if (s.length() > 0 && index < boxes.length - 1) {
                        boxes[index + 1].requestFocus();
                    }
                    changed();
                }
            });
            OnKeyListener backspace = new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].length() == 0 && index > 0) {
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            };
            box.setSoftKeyListener(backspace);
            box.setOnKeyListener(backspace);
            box.setOnPasteListener(new WiseEditText.OnPasteListener() {
                @Override
                public void onPaste(String text) {
                    fill(text);
                }
            });
            boxes[i] = box;
            addView(box);
        }
    }

    public void setOnCodeFinishListener(CodeInputListener listener) {
        this.listener = listener;
    }

    /** Clears every box and puts the cursor back in the first. */
    public void setEmpty() {
        filling = true;
        for (WiseEditText box : boxes) {
            box.setText("");
        }
        filling = false;
        boxes[0].requestFocus();
        changed();
    }

    /** Fills the boxes with the digits of text, from the first box on. */
    private void fill(String text) {
        String digits = text.replaceAll("\\D", "");
        filling = true;
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < digits.length() ? String.valueOf(digits.charAt(i)) : "");
        }
        filling = false;
        boxes[Math.min(digits.length(), boxes.length - 1)].requestFocus();
        changed();
    }

    private String getContent() {
        StringBuilder sb = new StringBuilder();
        for (WiseEditText box : boxes) {
            sb.append(box.getText());
        }
        return sb.toString();
    }

    private void changed() {
        if (listener == null) {
            return;
        }
        String content = getContent();
        listener.onTextChange(this, content);
        if (content.length() == boxes.length) {
            listener.onComplete(this, content);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

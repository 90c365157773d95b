// Stand-in for the parkingwang vehicle-plate keyboard (com.github.parkingwang, served only by
// JitPack): a row of eight one-character fields for a plate number, with the field selected for
// input.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputView extends LinearLayout {
    private final TextView[] fields = new TextView[8];
    private int selected = -1;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < fields.length; i++) {
            final int index = i;
            fields[i] = new TextView(context);
            fields[i].setGravity(Gravity.CENTER);
            fields[i].setOnClickListener(v -> select(index));
            addView(fields[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < fields.length; i++) fields[i].setSelected(i == index);
    }

    public int getSelectedIndex() { return selected; }

    public void performFirstFieldView() { select(0); }

    public void performLastPendingFieldView() {
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getText().length() == 0) { select(i); return; }
        }
        select(fields.length - 1);
    }

    public String getNumber() {
        StringBuilder sb = new StringBuilder();
        for (TextView f : fields) sb.append(f.getText());
        return sb.toString();
    }

    public void updateNumber(String number) {
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(number != null && i < number.length() ? String.valueOf(number.charAt(i)) : "");
        }
    }
}

// Stand-in for the old AndroidPicker (cn.qqtheme.framework, JCenter only, gone): a list of
// options shown in a dialog; the one tapped goes to the listener with its index.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;

public class OptionPicker {
    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final Activity activity;
    private final String[] items;
    private String label = "";
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setLabel(String label) { this.label = label == null ? "" : label; }
    public void setOnOptionPickListener(OnOptionPickListener l) { listener = l; }

    public void show() {
        String[] shown = new String[items.length];
        for (int i = 0; i < items.length; i++) shown[i] = items[i] + label;
        new AlertDialog.Builder(activity).setItems(shown, (d, which) -> {
            if (listener != null) listener.onOptionPicked(which, items[which]);
        }).show();
    }
}

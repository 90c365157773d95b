/*
 * Shows a bottom-anchored, full-width dialog with two payment-option buttons and a cancel button.
 * The constructor inflates the layout, registers this object only on the cancel button, and then
 * builds the dialog. The two option buttons get their listeners on each call to show, so the
 * caller picks their actions every time it is displayed. Touching outside does not close it; only
 * cancel or dimiss does.
 */
package com.brimerio.ghy.bq.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.brimerio.ghy.bq.R;

/*
 * 修改订单-付款方式
 */
public class EditOrderTranDialog implements View.OnClickListener {

    private Context context;
    private Dialog mDialog;
    private View mDialogView;

    private Button btn_change_type;
    private Button btn_bankcard;
    private Button btn_oilcard;
    private Button btn_change_cancel;


    public EditOrderTranDialog(Context context) {
        this.context = context;
        // Inflated with no parent because the whole view becomes the dialog's content in
        // initDialog.
        mDialogView = View.inflate(context, R.layout.dialog_editorder, null);
        btn_change_type = (Button) mDialogView.findViewById(R.id.btn_change_type);
        btn_bankcard = (Button) mDialogView.findViewById(R.id.btn_bankcard);
        btn_oilcard = (Button) mDialogView.findViewById(R.id.btn_oilcard);
        btn_change_cancel = (Button) mDialogView.findViewById(R.id.btn_change_cancel);
        btn_change_cancel.setOnClickListener(this);

        // Runs after inflation because initDialog passes mDialogView to the new Dialog as its
        // content.
        initDialog();
    }

    private void initDialog() {
        mDialog = new Dialog(context, R.style.TranslucentDialog);
        mDialog.setContentView(mDialogView);
        mDialog.setCanceledOnTouchOutside(false);
        Display display = mDialog.getWindow().getWindowManager().getDefaultDisplay();
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // Stretches the window to the display's full width so the sheet spans edge to edge along
        // the bottom.
        layoutParams.width = display.getWidth();
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }


    public void show(View.OnClickListener ordertranlistener, View.OnClickListener oilCardlistener) {
        if (mDialog != null) {
            mDialog.show();
            // Listeners are replaced on every call, so the pair from the latest show is the one
            // that runs.
            btn_bankcard.setOnClickListener(ordertranlistener);
            btn_oilcard.setOnClickListener(oilCardlistener);
        }
    }


    public void dimiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener, so any other id falls through
        // and nothing happens.
        switch (v.getId()) {
            case R.id.btn_change_cancel:
                dimiss();
                break;
        }
    }
}

/*
 * Shows a top-anchored popup that describes a shared order, with the sharer's avatar and a detail
 * button. The button passes the stored ShareOrder to a registered listener. setShareMessage stores
 * that order and composes the message. The detail button and getShareId both read the stored
 * order, so before setShareMessage runs the button passes null and getShareId returns null. The
 * window is 70% of the screen width, and an outside tap closes it.
 */
package com.brimerio.ghy.bq.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.ScreenUtils;
import com.brimerio.ghy.bq.entity.OrderAddress;
import com.brimerio.ghy.bq.entity.ShareOrder;

import java.util.List;

public class GetShareDialog {

    private final TextView tv_dialog_message;
    private final ImageView iv_avatar;
    private final TextView tv_driver;
    private Activity mContext;
    private Dialog mDialog;
    private final View mDialogView;
    private Button btn_detail;
    private OnClickShareListener shareListener;
    private ShareOrder shareOrder;

    public GetShareDialog(Activity context) {
        mContext = context;

        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_get_share_goods, null);
        btn_detail = (Button) mDialogView.findViewById(R.id.btn_detail);
        tv_dialog_message = (TextView) mDialogView.findViewById(R.id.tv_dialog_message);
        iv_avatar = (ImageView) mDialogView.findViewById(R.id.iv_avatar);
        tv_driver = (TextView) mDialogView.findViewById(R.id.tv_driver);

        // Returns early when ClickUtils.isFastClick reports a fast click, so those taps never
        // reach the listener.
        btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (shareListener != null) {
                    // Passes whatever order setShareMessage stored last, or null if it was never
                    // called.
                    shareListener.onClickShare(shareOrder);
                }
            }
        });

        initDialog();
    }

    /**
     * An empty or null url leaves the current image as it is.
     */
    public void setAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).into(iv_avatar);
        }
    }

    public void setAvatar(int id) {
        iv_avatar.setImageResource(id);
    }


    private void initDialog() {

        mDialog = new Dialog(mContext,R.style.dialog);
        mDialog.setContentView(mDialogView);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.TOP);
            // Width is 70% of the screen width rounded; for a width of 1080 this is round(756.0) =
            // 756. Height follows the content.
            window.setLayout(Math.round(ScreenUtils.getScreenWidth(mContext) * 0.7f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setMessage(String msg) {
        tv_dialog_message.setText(msg);
    }


    public void dismiss() {
        // Checks isShowing first, so calling dismiss on a closed dialog does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog == null ? false : mDialog.isShowing();
    }

    public void setOnClickDetailListener(OnClickShareListener l) {
        shareListener = l;
    }

    public void show() {
        // Any exception from show is printed and swallowed, so callers never see a failure to
        // display.
        try {
            if (mDialog != null) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getShareId() {
        if (shareOrder != null) {
            return shareOrder.getId();
        }
        return null;
    }

    /**
     * Builds text in the form "from→to,goods", then adds a pickup-time line and a remark line,
     * each on its own line and only when it is non-empty. shareOrder must be non-null, and so must
     * its address list and shared user.
     */
    public void setShareMessage(ShareOrder shareOrder) {
        this.shareOrder = shareOrder;
        StringBuffer sb = new StringBuffer();
        sb.append(shareOrder.getFromcity());
        sb.append("→");
        sb.append(shareOrder.getTocity());
        sb.append(",");
        sb.append(shareOrder.getGoods());

        String deliTime = "";
        List<OrderAddress> orderAddress = shareOrder.getOrderAddress();
        // Takes the pickup time from the first address whose type is 0; if no address has type 0,
        // no time line is added.
        for (OrderAddress address : orderAddress) {
            if (address.getType() == 0) {
                deliTime = address.getDeli_time();
                break;
            }
        }

        if (!TextUtils.isEmpty(deliTime)) {
            sb.append("\n");
            sb.append("要求提货时间:");
            sb.append(deliTime);
        }
        if (!TextUtils.isEmpty(shareOrder.getRemark())) {
            sb.append("\n");
            sb.append(shareOrder.getRemark());
        }

        tv_dialog_message.setText(sb.toString());
        tv_driver.setText("来自司机" + shareOrder.getSharedUser().getEncrptPlate() + "的分享");
    }

    public interface OnClickShareListener {
        void onClickShare(ShareOrder shareOrder);
    }
}

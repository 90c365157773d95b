/*
 * Builds a centered modal dialog that previews a freight-listing message and, when its button is
 * tapped, passes that text to the Umeng ShareAction board. The constructor inflates the view,
 * wires the button and builds the Dialog through initDialog. setMessage should run before the
 * button is tapped, because an empty message only produces a toast. A tap first asks the optional
 * OnShareListener for a veto and then rejects an empty message. After that it calls share, which
 * dismisses the dialog before opening the share board.
 */
package com.brimerio.ghy.bq.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.util.ScreenUtils;
import com.brimerio.ghy.bq.common.util.ShareUtil;
import com.brimerio.ghy.bq.entity.PushOrder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog {
    private final View mDialogView;
    private Activity mContext;
    private Dialog mDialog;
    private Button btn_share;
    private final TextView tv_dialog_message;
    /**
     * Lets a caller veto sharing: when beforeShare returns false, the tap stops before the message
     * check or any share.
     */
    public interface OnShareListener {
        boolean beforeShare();
    }
    public ShareDialog(final Activity context) {
        super();
        mContext = context;
        mDialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_share_goods, null);
        btn_share = (Button) mDialogView.findViewById(R.id.btn_share);
        tv_dialog_message = (TextView) mDialogView
                .findViewById(R.id.tv_dialog_message);
        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                  // A null listener never blocks; only a registered listener that returns false
                  // cancels the tap.
                  if (shareListener != null && !shareListener.beforeShare()) {
                      return;
                  }
                  // The text stays empty if setMessage was never called or its first encryption
                  // returned null; in that case the tap shows a toast and opens nothing.
                  if (TextUtils.isEmpty(tv_dialog_message.getText().toString())) {
                      Toast.makeText(mContext,"分享信息组织失败",Toast.LENGTH_SHORT).show();
                      return;
                  }
                share(mContext,tv_dialog_message.getText().toString());
            }
        });
        // initDialog runs last because setContentView needs mDialogView to be inflated already.
        initDialog();
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.dialog);
        mDialog.setContentView(mDialogView);
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
            // The width is 80% of the screen, rounded: a screen 1080 pixels wide gives
            // Math.round(864.0f) = 864. The height wraps the content.
            int width = Math.round(ScreenUtils.getScreenWidth(mContext)
                    * 0.80f);
            dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Stays null until setOnShareListener is called; it is read on every tap, so it can be set
     * after construction.
     */
    private OnShareListener shareListener;

    public void share(Activity activity,String textContent) {
        // Acts only while the dialog is visible, so calling share on a hidden dialog does nothing.
        // The dialog is dismissed before the share board opens over the activity.
        if (!mDialog.isShowing()) return;
        mDialog.dismiss();
        new ShareAction(activity)
                .withText(textContent).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS,SHARE_MEDIA.EMAIL)
                .setCallback(new UMShareListener() {
                    // Only onError and onCancel give feedback, as toasts; onStart and onResult are
                    // empty.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                }).open();
    }

    public void setMessage(PushOrder pushOrder,long userId) {
        // The order id and user id are joined as "id,userId" and encrypted; a null result returns
        // early and leaves the current text unchanged.
        String ss = ShareUtil.encryptOrder(pushOrder.getId()+","+userId);
        if (ss == null) return;
        StringBuffer sb = new StringBuffer("发现这条货源信息可能对您有帮助，");
        sb.append(pushOrder.getFromcity());sb.append("→");sb.append(pushOrder.getTocity());
        sb.append("，");
        sb.append(pushOrder.getGoostype());
        sb.append("，");
        sb.append(pushOrder.getWeightDes());
        sb.append("，");
        sb.append("提货时间"+pushOrder.getDelitime());
        sb.append("，");
        if (!TextUtils.isEmpty(pushOrder.getRemark())) {
            sb.append(pushOrder.getRemark());
            sb.append("，");
        }
        sb.append("复制这条信息");
        sb.append("$");
        // Encrypts the same input a second time and wraps the result between two dollar signs
        // inside the message.
        sb.append(ShareUtil.encryptOrder(pushOrder.getId()+","+userId));
        sb.append("$,");
        sb.append("打开示例货运司机APP或点击https://download.example先下载应用");
        char [] msg_chars = sb.toString().toCharArray();
        // Converts full-width characters to their ASCII forms. The ideographic space 12288 becomes
        // a plain space, and each code from 65281 to 65374 drops by 65248, so the full-width comma
        // '，' (65292) becomes ',' (44). The arrow and Han characters fall outside both cases and
        // are kept as they are.
        for (int i = 0; i < msg_chars.length; i++) {
            if (msg_chars[i] == 12288 ) {
                msg_chars[i] = (char) 32;
            }else if (msg_chars[i] > 65280 && msg_chars[i] < 65375) {
                msg_chars[i]  -= 65248;
            }
        }
        tv_dialog_message.setText(new String(msg_chars));
    }

    /**
     * 关闭窗口
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog == null ? false : mDialog.isShowing();
    }

    public void setOnShareListener(OnShareListener listener) {
        shareListener = listener;
    }

    /**
     * Any exception from Dialog.show is printed and swallowed, so show never throws to its caller.
     */
    public void show() {
        try {
            if (mDialog != null) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

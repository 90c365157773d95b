/*
 * Builds a centred dialog with a title, a message, one text field and two buttons, used to collect
 * a single typed value. The constructor inflates the layout and creates the Dialog, and the
 * setters then adjust texts, input rules and window placement. setTop, setWidth and setHeight all
 * write through one LayoutParams object captured in initDialog. Nothing wires the two buttons
 * until setBtnClickListener is called. After a click, callers read the typed text with getValue.
 */
package com.brimerio.ghy.bq.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;

/**
 * 输入弹出框
 */
public class EnterDialog {

    private Context mContext;
    private Dialog mDialog;
    private View mDialogView;
    private TextView mMessage;
    private TextView mTitle;
    private Button mLeft;
    private Button mRight;
    private EditText edt_enter;
    /**
     * Shared by setTop, setWidth and setHeight; each one changes a field and reapplies the whole
     * object, so earlier changes stay in effect.
     */
    private WindowManager.LayoutParams layout_parem;
    /**
     * Kept so the key listener built in setKeyListeners reports the input type that was last set
     * on the field.
     */
    private int inputtype = InputType.TYPE_CLASS_TEXT;

    public EnterDialog(Context context) {
        mContext = context;

        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_enter, null);

        mTitle = (TextView) mDialogView.findViewById(R.id.tv_dialog_title);
        mMessage = (TextView) mDialogView.findViewById(R.id.tv_dialog_message);
        edt_enter = (EditText) mDialogView.findViewById(R.id.edt_enter);

        mLeft = (Button) mDialogView.findViewById(R.id.btn_dialog_left);
        mRight = (Button) mDialogView.findViewById(R.id.btn_dialog_right);

        initDialog();
    }

    private void initDialog() {

        mDialog = new Dialog(mContext, R.style.dialog);
        mDialog.setContentView(mDialogView);
        // Tapping outside closes it by default; setTouchType with a nonzero value turns this off.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        layout_parem = mDialog.getWindow().getAttributes();
        mDialog.getWindow().setSoftInputMode(18);

    }

    public String getValue() {
        return edt_enter.getText().toString();
    }

    /**
     * Puts the cursor after the last character; key must be non-null because its length is read.
     */
    public void setvalue(String key) {
        edt_enter.setText(key);
        edt_enter.setSelection(key.length());
    }

    /**
     * Also records type in inputtype, so a key listener from setKeyListeners picks up this type.
     */
    public void setEdtHint(String hint, int type) {
        inputtype = type;
        edt_enter.setHint(hint);
        edt_enter.setInputType(type);
    }

    /**
     * An Integer is used as a string resource id, so setTitle(R.string.x) shows that resource's
     * text. Any other object is shown through toString, so title must be non-null.
     */
    public void setTitle(Object title) {
        if (title instanceof Integer) {
            int temp = 0;
            try {
                // Converting to text and back gives the same int; if parsing fails, the catch
                // leaves 0 in place.
                temp = Integer.parseInt(title.toString());
            } catch (NumberFormatException e) {
            }
            mTitle.setText(temp);
        } else {
            mTitle.setText(title.toString());
        }
    }

    /**
     * Follows the same rule as setTitle: an Integer is a string resource id and anything else is
     * shown through toString.
     */
    public void setMessage(Object msg) {
        if (msg instanceof Integer) {
            int temp = 0;
            try {
                temp = Integer.parseInt(msg.toString());
            } catch (NumberFormatException e) {
            }
            mMessage.setText(temp);
        } else {
            mMessage.setText(msg.toString());
        }
    }

    public void setTMessage(Object title, Object msg) {
        setTitle(title);
        setMessage(msg);
    }

    public void setButtonLeft(CharSequence msg) {
        mLeft.setText(msg);
    }

    public void setButtonLeft(int msg) {
        mLeft.setText(msg);
    }

    public void setButtonRight(CharSequence msg) {
        mRight.setText(msg);
    }

    public void setButtonRight(int msg) {
        mRight.setText(msg);
    }

    public void setGravity(int type) {
        mDialog.getWindow().setGravity(type);
    }

    public void setInputType(int input) {
        inputtype = input;
        edt_enter.setInputType(inputtype);
    }

    /**
     * Limits typed characters to keychar. getInputType reads inputtype each time it is queried, so
     * a later setInputType or setEdtHint is reflected here.
     */
    public void setKeyListeners(final char[] keychar) {
        edt_enter.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return keychar;
            }

            public int getInputType() {
                return inputtype;
            }
        });
    }

    /**
     * Replaces any filters already on the field with a single cap of max characters.
     */
    public void setMaxLen(int max) {
        InputFilter[] filters = {new InputFilter.LengthFilter(max)};
        edt_enter.setFilters(filters);
    }

    /**
     * Switches to top-centre gravity, so the y value becomes an offset of top pixels from the top
     * edge.
     */
    public void setTop(int top) {
        mDialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER);
        layout_parem.y = top;
        mDialog.getWindow().setAttributes(layout_parem);
    }

    public void setWidth(int width) {
        layout_parem.width = width;
        mDialog.getWindow().setAttributes(layout_parem);
    }

    public void setHeight(int height) {
        layout_parem.height = height;
        mDialog.getWindow().setAttributes(layout_parem);
    }

    /**
     * Measures the root layout with unconstrained specs, so the result is the content's natural
     * height and does not depend on the window size.
     */
    public float getHeight() {
        LinearLayout ll_pop_layout = (LinearLayout) mDialog.findViewById(R.id.ll_dialog_layout);

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        ll_pop_layout.measure(w, h);
        return ll_pop_layout.getMeasuredHeight();

    }

    /**
     * 0 only removes any key listener and leaves the outside-tap setting as it was. Any other
     * value stops outside taps from closing the dialog, and 2 also consumes Home and Back key
     * events.
     */
    public void setTouchType(int type) {
        switch (type) {
            case 0:
                mDialog.setOnKeyListener(null);
                break;
            default:
                mDialog.setCanceledOnTouchOutside(false);
                if (type == 2) {
                    mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_HOME:
                                    return true;
                                case KeyEvent.KEYCODE_BACK:
                                    return true;
                            }
                            return false;
                        }
                    });
                }
                break;
        }
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * The left button gets a default handler that only dismisses the dialog.
     */
    public void setBtnClickListener(View.OnClickListener right) {
        setBtnClickListener(null, right);
    }

    /**
     * A null listener on either side is replaced by one that only dismisses, so both buttons
     * respond after this call.
     */
    public void setBtnClickListener(View.OnClickListener left, View.OnClickListener right) {

        if (left != null) {
            mLeft.setOnClickListener(left);
        } else {
            mLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mDialog.dismiss();
                }
            });
        }

        if (right != null) {
            mRight.setOnClickListener(right);
        } else {
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mDialog.dismiss();
                }
            });
        }

    }
}

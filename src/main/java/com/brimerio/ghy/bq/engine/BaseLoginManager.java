/*
 * Runs a password login against the API server and acts on the reply for the screen that owns it.
 * toLogin checks that account and password are non-empty, stores the payee id and activity
 * manager, then sends a LoginRequest whose callback shows a PopDialog while it runs. A successful
 * reply with code 200 either opens the requested activity and closes the current one, or, when no
 * activity class was given, sends a DeletePayeeRequest for the stored id through a second
 * callback. Failed logins show a toast or, after several wrong passwords, a dialog leading to
 * ModPwdActivity. The constructor's context is cast to Activity in several places, so it must be
 * one.
 */
package com.brimerio.ghy.bq.engine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.http.request.DeletePayeeRequest;
import com.brimerio.ghy.bq.common.http.request.LoginRequest;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.SystemUtils;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialog;
import com.brimerio.ghy.bq.common.widget.dialog.PopDialog;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.module.fnbill.AccountChooseActivity;
import com.brimerio.ghy.bq.module.person.ModPwdActivity;
import com.brimerio.ghy.bq.pay.BankModLogin;
import com.brimerio.ghy.bq.pay.ModifyPayeeInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class BaseLoginManager
{

    /**
     * Used as a plain Context for strings and requests, and cast to Activity to finish it and set
     * transitions.
     */
    private Context mcontext;
    /**
     * Failure count from the last 1006 reply; createDialog reads it to work out how many attempts
     * remain.
     */
    private int passwordErrorNum;
    /**
     * Kept so each new toast cancels the one still showing.
     */
    private Toast mToast;
    /**
     * One dialog reused for every wrong-password warning.
     */
    private CustomDialog tish_dialog;
    private String orderIds;
    private IActivityManager mIActManage;
    /**
     * Payee id from the latest toLogin call that passed validation; deletePayeeRequest sends it.
     */
    private int id;
    private PopDialog popDialog;


    public BaseLoginManager(Context context)
    {
        this.mcontext = context;
        tish_dialog=new CustomDialog(mcontext);
        popDialog = new PopDialog(context);
    }

    /**
     * 认证登录
     * @param directActivity
     * @param suceed_tishi 登陆成功后需要的显示的信息，没有传null
     * @param edtAccount
     * @param edtPwd
     */
    public  <T> void  toLogin(Class<T> directActivity, String suceed_tishi, String edtAccount, String edtPwd, Bundle data, final int id,IActivityManager iActManage)
    {
        // Validation returns before any field is set, so a rejected call keeps the id and activity
        // manager from the previous call.
        if (TextUtils.isEmpty(edtAccount))
        {
            showToastLong(mcontext.getString(R.string.modpwd_set_account_null));
            return;
        }
        if (TextUtils.isEmpty(edtPwd))
        {
            showToastLong(mcontext.getString(R.string.please_input_password));
            return;
        }
        BaseLoginManager.this.id=id;
        mIActManage=iActManage;

        // Besides the credentials, the request carries the local address, the OS version and
        // device model joined by ";", and the app version name.
        LoginRequest reuqest = new LoginRequest(edtAccount, edtPwd, SystemUtils.getLocalAddress(), SystemUtils.getOSVersion() + ";" + SystemUtils.getDeviceModel(), SystemUtils.getVersionName(mcontext));
        ClientAPI.requestAPIServer(mcontext,
                reuqest.getMap(),
                new LoginHttpRequestCallback<T>(directActivity, suceed_tishi, data));
    }

    /**
     * Holds the per-request state: the activity to open on success, the optional success message
     * and the extras for that activity.
     */
    private class LoginHttpRequestCallback<T> implements ClientAPIAbstract.MyHttpRequestCallback
    {

        private Class<T> directActivity;

        private String suceed_tishi;
        private Bundle data;
        private String ebank_id;


        public LoginHttpRequestCallback(Class<T> directActivity, String suceed_tishi, Bundle data)
        {
            this.directActivity = directActivity;

            this.suceed_tishi = suceed_tishi;

            this.data = data;
            this.ebank_id=ebank_id;
        }

        /**
         * 访问网络请求开始的时候调用，改方法可以对界面初始化
         */
        @Override
        public void onStart()
        {
            // onStart and onFinish bracket the request with the shared progress dialog.
            popDialog.show(mcontext);
        }

        /**
         * 访问请求完毕，请求结束调用该方法，请求成功和失败，这个方法都会调用
         */
        @Override
        public void onFinish()
        {
            popDialog.hide();
        }

        /**
         * 请求的准备工作完毕之后，调用该方法，该方法实在UI线程中运行的，最后对界面进行刷新；动画在请求到数据之后停止
         */
        @Override
        public void onSuccess(String json)
        {
            try
            {
                BaseResponse baseResponse = new BaseResponse(json);
                // The flag selects success or failure handling; within success only code 200
                // counts as logged in, and any other code shows the server description.
                if (baseResponse.getFlag())
                {
                    if (baseResponse.getCode() == 200)
                    {
                        if (!TextUtils.isEmpty(suceed_tishi))
                        {
                            showToastLong(suceed_tishi);
                        }

                        // With a target, the bundle is attached, the current Activity is finished,
                        // and AccountChooseActivity is closed through the manager given to
                        // toLogin.
                        if (directActivity != null)
                        {
                            startActivity(directActivity,data);
                            ((Activity) mcontext).finish();
                            mIActManage.finishActivity(AccountChooseActivity.class);
                        }else{
                            // A null target means this login only confirms a payee deletion, so
                            // the delete request is sent with the stored id.
                            Log.e("TAGGGG",id+"");
                            //直接删除
                            deletePayeeRequest();



                        }
                    } else
                    {
                        showToastLong(baseResponse.getDescription());
                    }


                }else
                {
                    if (baseResponse.getCode() == 1006)
                    {
                        // For code 1006 the data field holds the wrong-password count as an
                        // integer string; a value that does not parse ends in the catch below.
                        passwordErrorNum = Integer.parseInt(baseResponse.getData());
                        // Counts below 3 give a toast and 3 through 5 give the dialog; above 5 the
                        // code falls through to the server description. For example, data "4"
                        // opens the dialog showing 5 - 4 = 1.
                        if (passwordErrorNum < 3){
                            showToastLong(mcontext.getString(R.string.password_error));
                            return;
                        }

                        else if (passwordErrorNum >= 3 && passwordErrorNum <=5)
                        {
                            createDialog();
                            return;
                        }

                    }
                    // Code 1007 shows the server description and stops, the same outcome every
                    // other failing code reaches below.
                    if (baseResponse.getCode() == 1007)
                    {
                        showToastLong(baseResponse.getDescription());
                        return;
                    }

                    showToastLong(baseResponse.getDescription());
                }
            } catch (Exception e)
            {
                // Any exception while reading the reply, including a parse error, is shown as a
                // toast prefixed with "Exception".
                showToastLong("Exception" + e.getMessage());
            }
        }

        /**
         * 请求出错的时候调用该方法处理错误，注意代码执行在UI线程中
         * @param errorNo   错误码
         * @param strMsg    错误信息
         */
        @Override
        public void onFailure(int errorNo, String strMsg)
        {
            showToastLong(strMsg);
        }
    }
    /**
     * 提示信息，显示大约两倍的短时间
     *
     * @param message 直接使用字符串显示
     */
    private void showToastLong(String message)
    {
        // Empty or null messages are ignored, leaving any current toast visible.
        if (TextUtils.isEmpty(message))
        {
            return;
        }
        if (mToast != null)
        {
            mToast.cancel();
        }
        mToast = Toast.makeText(mcontext, message, Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * 创建弹窗
     */
    private void createDialog() {
        // Dismissed before refilling because the same dialog instance is reused for each warning.
        tish_dialog.dismiss();
        // The {count} placeholder gets 5 minus the failure count, so 3 failures show 2 and 5 show
        // 0.
        tish_dialog.setTMessage(mcontext.getString(R.string.password_error),mcontext.getString(R.string.dlg_password_msg_error).replace("{count}", (5 - passwordErrorNum ) + ""));
        tish_dialog.setBtnClickListener(null, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Taps that ClickUtils reports as too quick are ignored.
                if (ClickUtils.isFastClick())
                {
                    return;
                }
                tish_dialog.dismiss();
                startActivity(ModPwdActivity.class);
            }
        });
        tish_dialog.setTouchType(0);
        tish_dialog.show();
    }
    /**
     * 不带参数的跳转
     */
    private <T> void startActivity(Class<T> clazz)
    {
        // mcontext.startActivity works for any Context, but the transition call needs an Activity.
        Intent intent = new Intent();
        intent.setClass(mcontext, clazz);
        mcontext.startActivity(intent);
        ((Activity) mcontext).overridePendingTransition(R.anim.right_in, R.anim.none_to);
    }

    /**
     * 带参数的跳转
     *
     * @param
     */
    private <T> void startActivity(Class<T> clazz, Bundle bundle)
    {
        Intent intent = new Intent();
        intent.setClass(mcontext, clazz);
        intent.putExtras(bundle);
        ((Activity) mcontext).startActivity(intent);
        ((Activity) mcontext).overridePendingTransition(R.anim.right_in, R.anim.none_to);
    }


    /**
     * 删除收款人请求
     */
    private void deletePayeeRequest()
    {
        // Sends the id stored by the latest toLogin; this runs only from a successful login with
        // no target activity.
        DeletePayeeRequest request = new DeletePayeeRequest(id);
        ClientAPI.requestAPIServer(mcontext, request.getMap(), new ConnectServer());
    }

    /**
     * Callback for the payee deletion; it reads the reply with JSONObject rather than
     * BaseResponse.
     */
    private class ConnectServer implements ClientAPIAbstract.MyHttpRequestCallback
    {
        /**
         * 访问网络请求开始的时候调用，改方法可以对界面初始化
         */
        @Override
        public void onStart()
        {
            popDialog.show(mcontext, 1);
        }

        /**
         * 访问请求完毕，请求结束调用该方法，请求成功和失败，这个方法都会调用
         */
        @Override
        public void onFinish()
        {
            popDialog.hide();
        }

        /**
         * 请求的准备工作完毕之后，调用该方法，该方法实在UI线程中运行的，最后对界面进行刷新；动画在请求到数据之后停止
         *
         * @param json 返回数据
         */
        @Override
        public void onSuccess(String json)
        {
            try
            {
                Log.e("DeletePayeeTAG",json);
                JSONObject jsonObject = new JSONObject(json);
                int result = jsonObject.getInt("code");

                // On code 200 both ModifyPayeeInfoActivity and BankModLogin are closed through the
                // stored activity manager.
                if (result == 200)
                {
                    showToastLong(mcontext.getString(R.string.delete_success));
                    //关闭activity
                    mIActManage.finishActivity(ModifyPayeeInfoActivity.class);
                    mIActManage.finishActivity(BankModLogin.class);
                } else
                {

                    showToastLong(jsonObject.getString("description"));
                }
            } catch (JSONException e)
            {
                // A malformed reply, or one missing code or description, is only printed as a
                // stack trace, and no toast is shown.
                e.printStackTrace();
            }
        }

        /**
         * 请求出错的时候调用该方法处理错误，注意代码执行在UI线程中
         *
         * @param errorNo 错误码
         * @param strMsg  错误信息
         */
        @Override
        public void onFailure(int errorNo, String strMsg)
        {
            showToastLong(strMsg);
        }
    }

}

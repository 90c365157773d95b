/*
 * Settings screen that turns each row tap into a navigation, a dialog or an action, behind a
 * fast-click guard. Logout clears the stored token and cancels the notification ids recorded in
 * KVUsers. It then calls the user manager's exits(), finishes every tracked activity and opens the
 * login screen. The version row asks the server through VersionCall; when
 * StartAppActivity.checkVersion reports a newer version, showUpdateDialog offers it. Once storage
 * permission is granted, the APK is downloaded with DownFileCallBack, which drives a progress
 * dialog and installs the file only if its package name and signatures match the running app.
 */
package com.brimerio.ghy.bq.module.setting;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.StartAppActivity;
import com.brimerio.ghy.bq.TermWebActivity;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.common.http.ClientAPI;
import com.brimerio.ghy.bq.common.http.ClientAPIAbstract;
import com.brimerio.ghy.bq.common.util.ApkUtils;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.util.IActivityManager;
import com.brimerio.ghy.bq.common.util.PackageUtils;
import com.brimerio.ghy.bq.common.util.StringUtils;
import com.brimerio.ghy.bq.common.util.TelephonyUtils;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialog1;
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialogLogin;
import com.brimerio.ghy.bq.db.sharedpreferences.KVUsers;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.BaseResponse;
import com.brimerio.ghy.bq.entity.VersionCInfo;
import com.brimerio.ghy.bq.module.im.Notifications;
import com.brimerio.ghy.bq.module.order.FeedBackActivity;
import com.brimerio.ghy.bq.module.person.LoginNoAccountActivity;
import com.brimerio.ghy.bq.utils.Permission;

import java.io.File;
import java.util.Arrays;

/**
 * 设置界面类
 */
public class SettingActivity extends BaseActivity
{
    private ImageView iv_title_bar_cancel;
    /**
     * Holds the update dialog so that both of its button listeners can dismiss it; replaced on
     * every call to showUpdateDialog.
     */
    private CustomDialogLogin dialog;
    private CustomDialog1 dialog1;
    /**
     * Created by showDownDialog from DownFileCallBack.onStart, so the progress, failure and finish
     * callbacks depend on onStart having run first.
     */
    private ProgressDialog mProgressDialog;
    private RelativeLayout rl_gs_service;
    private SharedPreferences voiceShareP;
    private boolean isSpeak = true;

    @Override
    public void createActivity(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_setting);
        voiceShareP = getApplicationContext().getSharedPreferences("tb_voice_control", Context.MODE_PRIVATE);
    }

    @Override
    public void initUI()
    {
        findViewById(R.id.rl_mod_password).setOnClickListener(this);
        findViewById(R.id.rl_check_version).setOnClickListener(this);
        findViewById(R.id.rl_server_agreement).setOnClickListener(this);
        findViewById(R.id.rl_about_us).setOnClickListener(this);
        findViewById(R.id.rl_login_out).setOnClickListener(this);
        findViewById(R.id.rl_mod_owner_phone).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        findViewById(R.id.rl_operation_guide).setOnClickListener(this);
        findViewById(R.id.rl_server_term).setOnClickListener(this);
        findViewById(R.id.activity_setting_tax_grade_power_of_attorney_rel).setOnClickListener(this);
        findViewById(R.id.activity_setting_invoice_agreement_rel).setOnClickListener(this);
        iv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        iv_title_bar_cancel.setOnClickListener(this);
        rl_gs_service = (RelativeLayout) findViewById(R.id.rl_gs_service);
        rl_gs_service.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("设置");
        // Made once here and reused by the customer-service row, which is why that row dismisses
        // it before showing it again.
        dialog1 = new CustomDialog1(this);
    }

    @Override
    public void initData()
    {
    }

    @Override
    public void onClick(View v)
    {
        // Taps that isFastClick reports as too soon after the previous one are dropped for every
        // row, including the back icon.
        if (ClickUtils.isFastClick())
        {
            return;
        }
        switch (v.getId())
        {
            case R.id.rl_mod_password:
                startActivity(UpPwdActivity.class);
                break;

            case R.id.rl_check_version:
                //获取版本号
                ClientAPI.checkVersion(IActivityManager.getCurrentAct(), new VersionCall());
                break;

            case R.id.rl_server_agreement:
                // TermWebActivity gets clickType 1 from this row and 2 from the server-term row,
                // and that extra is the only thing telling the two entries apart.
                Bundle bundle = new Bundle();
                bundle.putInt("clickType", 1);
                startActivity(TermWebActivity.class, bundle);
                break;

            case R.id.rl_about_us:
                startActivity(AboutUsActivity.class);
                break;

			case R.id.rl_login_out:
                // Nothing happens until the user confirms; the confirm listener repeats the
                // fast-click check because the confirm is a separate tap.
                showConfirmDialog("退出登录", "您确定要退出登录吗?", new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						if (ClickUtils.isFastClick())
						{
							return;
						}
						// Teardown order: clear the token, cancel the recorded notifications, let
						// the user manager exit, finish every tracked activity, and only then
						// start the login screen from this activity as context.
						ClientAPI.setCurrentToken(SettingActivity.this, "");
						clearNoticse();
						MyUserManager.getInstance(SettingActivity.this).exits();
						iActManage.finishAll();
						SettingActivity.this.startActivity(LoginNoAccountActivity.class);
					}
				});
                break;

            case R.id.rl_mod_owner_phone:
                startActivity(OwnerPhoneValActivity.class);
                break;

            case R.id.iv_title_bar_cancel:
                iActManage.finishActivity(this);
                break;

 			case R.id.rl_gs_service:

 				// dialog1 is shared, so it is closed first. The message and the dial action carry
 				// the same number; the first listener only closes, while the second closes and
 				// opens the system dialer.
 				dialog1.dismiss();
		        dialog1.showDialog("拨打客服电话",
		                "客服电话:000-00000000", new View.OnClickListener()
		                {
		                    @Override
		                    public void onClick(View v)
		                    {
		                        dialog1.dismiss();
		                    }
		                }, new View.OnClickListener()
		                {
		                    @Override
		                    public void onClick(View v)
		                    {
		                        dialog1.dismiss();
		                        TelephonyUtils.CallSysDial(SettingActivity.this, "000-00000000");
		                    }
		                });
 				break;

            case R.id.rl_feedback:
                startActivity(FeedBackActivity.class);
                break;

            case R.id.rl_operation_guide:
                startActivity(OperationGuideActivity.class);
                break;

            case R.id.rl_server_term:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("clickType", 2);
                startActivity(TermWebActivity.class, bundle1);
                break;

            case R.id.activity_setting_tax_grade_power_of_attorney_rel:
                // Both agreement rows need a vehicle id above zero; zero or a negative id shows a
                // login prompt instead. The screen is started with no extras, so
                // TaxRegistrationActivity takes its vehicle-id path.
                Log.e("TAGVhcId", myuser.getUserInfo().getVhcId() + "");
                if (myuser.getUserInfo().getVhcId() > 0)
                {
                    startActivity(TaxRegistrationActivity.class);
                } else
                {
                    showToastShort("请登录");
                }
                break;

            case R.id.activity_setting_invoice_agreement_rel:
                // Same vehicle-id gate as the tax row, here opening the invoice agreement.
                Log.e("TAGVhcId", myuser.getUserInfo().getVhcId() + "");
                if (myuser.getUserInfo().getVhcId() > 0)
                {
                    startActivity(InvoiceAgreementActivity.class);
                } else
                {
                    showToastShort("请登录");
                }
                break;
        }
    }

    /**
     * 清除登录消息
     */
    private void clearNoticse()
    {
        // Does nothing when there is no user, and in that case the stored list is left untouched.
        if (myuser == null)
        {
            return;
        }
        KVUsers kvuse = new KVUsers(this);
        String temp = kvuse.getLNoticeS();
        if (!temp.equals(""))
        {
            // The stored value is a comma-separated list of notification ids. For "12,x,7", ids 12
            // and 7 are cancelled and "x" is skipped because isNumber rejects it.
            String[] ids = temp.split(",");
            if (ids != null)
            {
                for (String id : ids)
                {
                    if (StringUtils.isNumber(id))
                    {
                        Notifications.cancelNotifyId(this, Integer.parseInt(id));
                    }
                }
            }
        }
        // The stored list is removed after the loop, whether or not it held any ids.
        kvuse.delLNoticeS();
    }

    /**
     * Version-check callback; the shared loading popup is shown on start and hidden on finish.
     */
    private class VersionCall implements ClientAPIAbstract.MyHttpRequestCallback
    {

        @Override
        public void onStart()
        {
            popDialog.show(SettingActivity.this, 1);
        }

        @Override
        public void onFinish()
        {
            popDialog.hide();
        }

        @Override
        public void onSuccess(String response)
        {
            BaseResponse reobj = new BaseResponse(response);
            // A false flag shows the server's description. A true flag with a code other than 200
            // shows nothing at all.
            if (reobj.getFlag())
            {
                if (reobj.getCode() == 200)
                {
                    VersionCInfo vinfo = reobj.getObj(VersionCInfo.class);
                    // When checkVersion reports the server version as newer, the whole response
                    // goes to showUpdateDialog, which parses VersionCInfo from it again.
                    if (StartAppActivity.checkVersion(SettingActivity.this, vinfo.getVersion()))
                    {
                        showUpdateDialog(reobj);
                    } else
                    {
                        // Otherwise the installed version name is shown as already the latest, or
                        // a not-found message is shown when the name is empty.
                        String temp = ApkUtils.getVersionName(SettingActivity.this);
                        if (!TextUtils.isEmpty(temp))
                        {
                            temp = "当前正式版V" + temp + ",已是最新";
                        } else
                        {
                            temp = "版本未获取到";
                        }
                        showToastLong(temp);
                    }
                }
            } else
            {
                showToastLong(reobj.getDescription());
            }
        }

        @Override
        public void onFailure(int code, String msg)
        {
            // Transport failures only show the message; no dialog stays open because onFinish
            // hides the popup.
            showToastShort(msg);
        }

    }

    /**
     * 显示更新对话框
     */
    public void showUpdateDialog(BaseResponse reobj)
    {
        // Final so the confirm listener can read the download URL when it is tapped later.
        final VersionCInfo vobject = reobj.getObj(VersionCInfo.class);
        dialog = new CustomDialogLogin(this);
        dialog.setTitleLeft();
        // Type-2 dialog showing the server's change description; the left button only closes, and
        // the right one closes and starts the download path.
        dialog.showDialog(2, "发现新版本", vobject.getDescriptions(), "否", "是",
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        // The download starts only when checkPermisssion, called with request code
                        // 1110, returns true; when it returns false this tap ends without
                        // downloading.
                        if (Permission.checkPermisssion(SettingActivity.this, SettingActivity.this, 1110, permission))
                        {
                            // The package is written as vhc_dev.apk at the external storage root;
                            // DownFileCallBack checks it before installing.
                            File file = new File(Environment.getExternalStorageDirectory(), "vhc_dev.apk");
                            ClientAPI.downloadFile(SettingActivity.this,
                                    vobject.getDownLoadUrl(), file,
                                    new DownFileCallBack());
                        }
                    }
                });
    }

    /**
     * 判断安装包是否为本应用且与当前应用签名一致
     */
    private boolean isSameAppSignature(File file)
    {
        try
        {
            // No archive info, no signatures, or a package name other than this app's gives false
            // before the installed package is even looked up.
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName))
            {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element in order, so both
            // need the same length and an equal signature at each index.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e)
        {
            // A failed lookup of the installed package counts as a mismatch.
            return false;
        }
    }

    /**
     * 显示下载对话框
     */
    public void showDownDialog()
    {
        // A new dialog is built for each download. It can't be cancelled by the user, and its
        // maximum of 100 lets onProgress set a percentage directly.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("正在下载...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMax(100);
        mProgressDialog.show();
    }

    /**
     * Download callbacks: onStart opens the progress dialog, and the other callbacks update it,
     * close it or act on the file.
     */
    private class DownFileCallBack implements ClientAPIAbstract.MyFileCallBack
    {
        @Override
        public void onStart()
        {
            showDownDialog();
        }

        @Override
        public void onSuccess(File file)
        {
            // 下载成功
            if (isSameAppSignature(file))
            {
                // Installed only after isSameAppSignature confirms that the package name and the
                // signatures match the running app.
                PackageUtils.installAPK(SettingActivity.this, file);
            } else
            {
                // A file that fails the check is deleted and the user is told the package failed
                // verification.
                file.delete();
                showToastShort("安装包校验失败");
            }
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize)
        {
            // Multiplying before dividing keeps the percentage: 512 of 2048 bytes gives 51200 /
            // 2048 = 25, whereas 512 / 2048 in long arithmetic would give 0.
            mProgressDialog.setProgress((int) (100 * bytesWritten / totalSize));
        }

        @Override
        public void onFailure(int error, String msg)
        {
            showToastShort(msg);
            // Failure and finish both cancel the dialog, so it closes on either outcome.
            mProgressDialog.cancel();
        }

        @Override
        public void onFinish()
        {
            mProgressDialog.cancel();
        }
    }

}

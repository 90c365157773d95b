/*
 * Shows a role picker that stores the tapped role in SessionManager and then opens either
 * login-type selection or account registration, depending on isLogin. A redirect url can arrive by
 * router injection or through the shared RouterUtils.url, which onCreate and onResume copy into
 * url when non-empty. On the login path, jump clears RouterUtils.url and forwards the local copy.
 * onCreate also requests the device OAID into SessionManager, and the first time the app is opened
 * it starts CommonIntent.requestGetUserFirstOpenUploadOAId. Back needs two presses within two
 * seconds to move the task to the background.
 */
package com.brimerio.ghy.bq.login.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.common.CommonIntent
import com.blankj.utilcode.util.LogUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivitySelectRoleBinding
import com.brimerio.ghy.bq.router.path.openAccountRegisterActivity
import com.brimerio.ghy.bq.router.path.openSelectLoginTypeActivity
import com.brimerio.ghy.bq.utils.RouterUtils
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.oaid.OAIdHelper
import com.tencent.mmkv.MMKV

import kotlin.jvm.JvmField

import app.platform.SessionManager

@Route(path = "/login/selectRole")
class SelectRoleActivity : BaseActivity<ActivitySelectRoleBinding>() {

    /**
     * Marked for ARouter injection from the "url" extra; a non-empty RouterUtils.url replaces it
     * in onCreate and onResume.
     */
    @JvmField
    @Autowired(name = "url")
    var url: String? = null

    private var lastBackPressTime: Long = 0
    /**
     * Window in milliseconds between two back presses that counts as a double press.
     */
    private val DOUBLE_BACK_PRESS_INTERVAL: Long = 2000 // 2秒内双击返回


    /**
     * True selects login mode and false selects register mode; initData and onNewIntent reread it
     * from the intent, defaulting to true when the extra is absent.
     */
    @JvmField
    @Autowired(name = "isLogin")
    var isLogin = true

    private var oAIDHelper: OAIdHelper? = null

    /**
     * 记录首次启动App状态：true=已打开过,false=未打开过
     */
    private val channelStatusMMKV = MMKV.mmkvWithID("first_open_app_status", MMKV.MULTI_PROCESS_MODE)

    private fun initClick() {
        mBinding.driverIv.setOnClickListener {
            // The role is set before jump because the next screen reads it from SessionManager
            // rather than from an extra.
            SessionManager.userIdentifier = UserIdentifier.DRIVER

            jump()
        }
        mBinding.agentIv.setOnClickListener {
            SessionManager.userIdentifier = UserIdentifier.AGENT
            jump()
        }
        mBinding.leaderIv.setOnClickListener {
            SessionManager.userIdentifier = UserIdentifier.CAPTAIN
            jump()
        }

        mBinding.bottomLayout.phoneTv.text =  SessionManager.serviceTel
        mBinding.bottomLayout.phoneTv.setOnClickListener {
            callPhone(this,SessionManager.serviceTel)
        }
        onBackPressed(true) {
            val currentTime = System.currentTimeMillis()

            // Presses at 10000 and 11500 ms are 1500 ms apart, under 2000, so the task moves back;
            // a press at 12500 after 10000 only shows the toast and restarts the window.
            if (currentTime - lastBackPressTime < DOUBLE_BACK_PRESS_INTERVAL) {
                // Clears the shared redirect so a later onResume does not copy it back into url.
                RouterUtils.url = null
                moveTaskToBack(true)
            } else {
                lastBackPressTime = currentTime
                toast("再次点击返回退出")
            }
        }
    }


    private fun initData(){
        isLogin = intent.getBooleanExtra("isLogin", true)
        if(!isLogin){
            mBinding.titleTv.text =  resources.getString(R.string.select_role_register_title)
            mBinding.tipsTv.text =  resources.getString(R.string.select_role_register_tips)
        }else{
            mBinding.titleTv.text =  resources.getString(R.string.select_role_login_title)
            mBinding.tipsTv.text =  resources.getString(R.string.select_role_login_tips)
        }

        // The nonDriver view is hidden in both modes.
        mBinding.nonDriver.isVisibility { false }
    }


    private fun jump(){
        if(isLogin){
            BqLog.e("openSelectLoginTypeActivity======>$url")
            // The shared redirect is consumed here, while the copy held in url is still passed to
            // the next screen.
            RouterUtils.url = null
        openSelectLoginTypeActivity(url)
        }else{
           // The registration path does not forward url.
           openAccountRegisterActivity()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        oAIDHelper = OAIdHelper {
            // The non-null assertion throws if the helper ever delivers a null id.
            SessionManager.oaId = it!!
            Log.e("openSelectLoginTypeActivity======>获取到oAId", it)
        }.apply { getDeviceIds(this@SelectRoleActivity) }

        BqLog.e("openSelectLoginTypeActivity======>${RouterUtils.url}")

        // A null or empty shared url leaves the injected value in place.
        RouterUtils.url?.let {
            if(it.isNotEmpty()){
                url = RouterUtils.url
            }
        }
        BqLog.e("openSelectLoginTypeActivity======>$url")
        BqLog.e("openSelectLoginTypeActivity======>isLogin$isLogin")
        initData()
        initClick()

        // Despite the key name, true means the app has been opened before, so the default of false
        // sends a fresh install into the branch below.
        val hasOpenedApp = channelStatusMMKV.decodeBool("is_first_open_app", false)
        LogUtils.e("首次打开App检测: 是否首次打开App = $hasOpenedApp")
        if (!hasOpenedApp) {
            LogUtils.e("首次打开App检测: 开始执行首次安装逻辑")
            load(
                { CommonIntent.requestGetUserFirstOpenUploadOAId() },
                {},
                {},
                false,
                false
            )
            // The flag is written right after load is called, and the callbacks passed to it are
            // empty, so the request is not repeated on later launches whatever its outcome.
            channelStatusMMKV.encode("is_first_open_app",true)
        }
    }



    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the mode and titles are refreshed here, and url is left unchanged; setIntent is not
        // called, so getIntent still returns the launching intent.
        isLogin = intent.getBooleanExtra("isLogin", true)
        if(isLogin){
            mBinding.titleTv.text =  resources.getString(R.string.select_role_login_title)
            mBinding.tipsTv.text =  resources.getString(R.string.select_role_login_tips)
        }else{
            mBinding.titleTv.text =  resources.getString(R.string.select_role_register_title)
            mBinding.tipsTv.text =  resources.getString(R.string.select_role_register_tips)
        }
    }

    override fun onResume() {
        super.onResume()
        BqLog.e("openSelectLoginTypeActivity  onResume ======>${RouterUtils.url}")
        // Repeats the onCreate sync so that a redirect placed in RouterUtils.url while this screen
        // was paused is used by the next jump.
        RouterUtils.url?.let {
            if(it.isNotEmpty()){
                url = RouterUtils.url
            }
        }
        BqLog.e("openSelectLoginTypeActivity  onResume ======>$url")
    }

}

/*
 * Runs the password login screen. It checks the phone number and password, requires agreement
 * consent, fetches a slider picture captcha, and submits the login with the encrypted slider
 * position. A tap on login goes through onLoginClick, which either calls gotoLogin or shows
 * AgreementPop; confirming that pop ticks the box and calls gotoLogin again. gotoLogin validates
 * the input and calls getCaptcha, which stores the result in captchaModel. showCaptchaCheckPop
 * later reads its secret key and token, so the captcha must be fetched before the slider can
 * submit. On success control passes to loginIntercept, or for a driver without access data first
 * to a phone-code pop; on failure a fail pop can start a new captcha.
 */
package com.brimerio.ghy.bq.login.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.renvenia.commonLibrary.common.CaptchaModel
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityAccountLoginBinding
import com.brimerio.ghy.bq.login.net.LoginRequests
import com.brimerio.ghy.bq.login.pop.AgreementPop
import com.brimerio.ghy.bq.login.pop.CaptchaCheckFailPop
import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop
import com.brimerio.ghy.bq.mine.pop.PhoneCodePop
import com.brimerio.ghy.bq.otherappenter.pop.EnterAppTipsPop
import com.brimerio.ghy.bq.router.path.openForgetPasswordActivity
import com.brimerio.ghy.bq.router.path.openSelectRoleActivity
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.service.MarkIntervalService
import com.brimerio.ghy.bq.safe.AES
import com.brimerio.ghy.bq.utils.base64ToBitmap
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.expandClickRegion
import com.brimerio.ghy.bq.utils.isPhone
import com.brimerio.ghy.bq.utils.loginIntercept
import com.brimerio.ghy.bq.utils.otherAppGotoLogin
import com.brimerio.ghy.bq.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.platform.SessionManager

@Route(path = "/login/accountLogin")
class AccountLoginActivity : BaseActivity<ActivityAccountLoginBinding>() {
    /**
     * Mirrors the agreement checkbox. It is written by the checkbox listener and by AgreementPop
     * confirmation, and read by onLoginClick to choose between logging in and showing the
     * agreement pop.
     */
    private  var  agreementChecked: Boolean = false
    /**
     * Holds the most recent captcha from requestPictureCaptcha and is replaced on each fetch, so a
     * slider submission uses the key and token of the picture currently shown. It stays null until
     * the first fetch succeeds.
     */
    private var captchaModel: CaptchaModel? = null
    /**
     * Route parameter named url, passed unchanged to loginIntercept once login succeeds on either
     * path.
     */
    @Autowired(name = "url")
    @JvmField
    var url: String? = null
    @Autowired(name = "isAccountLoginType")
    @JvmField
    var isAccountLoginType: Boolean = false
    /**
     * Created on first use and then reused for the captcha request, the password login and the
     * driver phone-code login.
     */
    private val loginRequest :LoginRequests by lazy {
       createLoginRequest()
    }
    /**
     * The status bar and role image are set first, then the masked password field and the
     * agreement text (built inside initPasswordField), then the listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle()
        initView()
        initPasswordField()
        initListeners()
    }

    private  fun  createLoginRequest() = LoginRequests(this@AccountLoginActivity)
    /**
     *  登录流程
     *   点击登录,若未勾选协议则弹框提示阅读并同意服务协议
     *   账号和密码验证通过后  调用获取图形验证码的接口 获取参数
     *   弹出滑块验证框
     *   调用登录接口 成功则继续登录流程   失败则弹出验证失败的提示
     */
    fun gotoLogin(){
        // Both fields are trimmed, so input made only of spaces counts as empty;
        // showCaptchaCheckPop reads and trims them again when it submits.
        val account = mBinding.accountEt.text.toString().trim()
        val pwd = mBinding.pwdEt.text.toString().trim()
        // The checks run in order and stop at the first failure. For example, an account of "  "
        // shows the phone-number prompt without looking at the password. Only when all checks pass
        // does the captcha fetch start.
        when {
            account.isEmpty() -> {
                toast(resources.getString(R.string.input_phone_number))
            }

            !isPhone(account) -> {
                toast(resources.getString(R.string.phone_number_error))
            }

            pwd.isEmpty() -> {
                toast(resources.getString(R.string.input_pwd))
            }
            else -> {
                getCaptcha()
            }
        }
    }
    //图形验证码的接口
     fun  getCaptcha(){
         // The pop opens only if both base64 images decode to bitmaps; if either is missing or
         // fails to decode, nothing is shown and nothing is reported here.
         loginRequest.requestPictureCaptcha({  captchaModelResult->
             captchaModel =  captchaModelResult
            val  originalBitmap=  captchaModel?.originalImageBase64?.let { base64ToBitmap(it)  }
             val  cutoutBitmap=  captchaModel?.jigsawImageBase64?.let { base64ToBitmap(it)  }
             if (originalBitmap !=null && cutoutBitmap !=null){
                 showCaptchaCheckPop(originalBitmap,cutoutBitmap)
             }
        })
     }


    private  fun  initView(){
       // Picks the header image by role; a role not matched here keeps the image the layout
       // already has.
       when(SessionManager.userIdentifier){
          UserIdentifier.DRIVER->{
              mBinding.topIv.setImageResource(R.mipmap.driver_role_bg)
          }
          UserIdentifier.CAPTAIN->{
              mBinding.topIv.setImageResource(R.mipmap.leader_role_bg)
          }
          UserIdentifier.AGENT->{
              mBinding.topIv.setImageResource(R.mipmap.agent_role_bg)
          }
       }
    }
    private  fun  initListeners(){
        mBinding.backIv.setOnClickListener { onBackClick(it) }
        mBinding.agreementCheckBox.expandClickRegion(100)
        mBinding.agreementCheckBox.setOnCheckedChangeListener{ buttonView, isChecked -> onAgreementToggled(buttonView, isChecked)}
        mBinding.accountLoginTv.setOnClickListener { onLoginClick(it) }
        mBinding.pwdCheckBox.setOnCheckedChangeListener { buttonView, isChecked -> togglePasswordVisibility(buttonView, isChecked)  }
        mBinding.registerTv.setOnClickListener { openRegister(it) }
        mBinding.forgetPwdTv.setOnClickListener { onForgetPasswordClick(it) }
        // The shown number and the dialed number both come from SessionManager.serviceTel. The
        // text is read once at setup, while the call reads the value again at tap time.
        mBinding.bottomLayout.phoneTv.text  =  SessionManager.serviceTel
        mBinding.bottomLayout.phoneTv.setOnClickListener { callServicePhone(it)  }
    }
    private  fun onBackClick(view:View){
        finish()
    }
    private  fun  onAgreementToggled(buttonView: CompoundButton,isChecked:Boolean){
        agreementChecked  =  isChecked
    }
    private  fun  onLoginClick(view:View){
        // Without agreement the login does not start; AgreementPop confirmation sets the flag
        // itself and calls gotoLogin directly.
        if (agreementChecked ){
            gotoLogin()
        }else{
            showAgreementPop()
        }
    }
    private  fun togglePasswordVisibility(buttonView: CompoundButton,isChecked:Boolean){
        // Checked shows the password as plain text; unchecked restores the masked form that
        // initPasswordField sets as the default.
        if (isChecked) {
            mBinding.pwdEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            mBinding.pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }
    private  fun openRegister(view:View){
        openSelectRoleActivity(this@AccountLoginActivity,false)
    }
    private  fun onForgetPasswordClick(view:View){
            openForgetPasswordActivity()
    }
    private  fun callServicePhone(view: View){
        callPhone(this@AccountLoginActivity,SessionManager.serviceTel)
    }
    private fun initPasswordField() {
        // 默认就是隐藏文本的，这里checkbox的功能是显示隐藏的文本
        mBinding.pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
        setAgreement()
    }

    /**
     * Builds one text with clickable segments, each opening an agreement page in a web view. The
     * driver role gets one extra document link before the closing sentence.
     */
    private fun setAgreement() {
        //设置Span点击后背景透明色
        mBinding.agreementTv.highlightColor = Color.TRANSPARENT

        // Each setClickSpan applies to the segment appended just before it, so every append and
        // its setClickSpan must stay paired in this order.
        SpanUtils.with(mBinding.agreementTv).append("我已阅读并同意")
            .append("《用户服务协议》")
            .setClickSpan(resources.getColor(R.color.color_ffff8629), false) {
             openUserAgreement(it)
            }
            .append("《用户服务协议》")
            .setClickSpan(resources.getColor(R.color.color_ffff8629), false) {
                openSecondUserAgreement(it)
            }
            .append("《个人信息保护政策》")
            .setClickSpan(resources.getColor(R.color.color_ffff8629), false) {
             openPrivacyPolicy(it)
            }
            .append("《用户信息保护制度》")
            .setClickSpan(resources.getColor(R.color.color_ffff8629), false) {
             openUserProtectRules(it)
            }
            .apply {
                // Both branches end with the same closing sentence and call create(), which
                // applies the built text to agreementTv; only the driver branch adds the extra
                // link first.
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER){
                    append("《驾驶员进入军工科研生产场所保密承诺书》")
                        .setClickSpan(resources.getColor(R.color.color_ffff8629), false) {
                           openDriverProtectBook(it)
                        }
                        .append("，未注册手机号将自动创建云途快运以及恒达货运账号。")
                        .create()
                }else{
                    append("，未注册手机号将自动创建云途快运以及恒达货运账号。")
                        .create()
                }

            }
    }

    private fun openUserAgreement(view: View) {
        openWebViewActivity("用户服务协议", AgreementUrls.driverRegistrationBook())
    }

    /**
     * Uses the same title as openUserAgreement but loads a different agreement URL.
     */
    private fun openSecondUserAgreement(view: View) {
        openWebViewActivity("用户服务协议", AgreementUrls.driverRegistrationBookHuaDian())
    }

    private fun openPrivacyPolicy(view: View) {
        openWebViewActivity("个人信息保护政策", AgreementUrls.privacyUrl)
    }

    private fun openUserProtectRules(view: View) {
        openWebViewActivity("用户信息保护制度", AgreementUrls.userProtectRulesUrl)
    }
    private fun openDriverProtectBook(view: View){
        openWebViewActivity("驾驶员进入军工科研生产场所保密承诺书", AgreementUrls.driverEnterProtectBookUrl)
    }
    private  fun  setStatusBarStyle(){
        this@AccountLoginActivity.window.statusBarColor = ContextCompat.getColor(this@AccountLoginActivity,R.color.color_ffff6f0c)
       // Turning off light status-bar appearance makes the icons draw light against the colored
       // bar set above.
       WindowCompat.getInsetsController(this@AccountLoginActivity.window, this@AccountLoginActivity.window.decorView).isAppearanceLightStatusBars = false
    }

    /**
     * 确认后退出登录并跳转到其他应用登录，取消则关闭页面
     */
    private   fun  showEnterAppTips(info: String,url:String?=null){
        EnterAppTipsPop(this@AccountLoginActivity,info).apply {
            setOnItemClick(object :EnterAppTipsPop.OnItemClickListener{
            override fun onItemClick(confirm: Boolean) {
              if (confirm){
                  CoroutineScope(Dispatchers.Main).launch{
                      try {
                          this@AccountLoginActivity.showLoading()
                          withContext(Dispatchers.IO){
                              LoginRepository.requestLogout()
                          }
                          this@AccountLoginActivity.hideLoading()
                          //停止计时
                          this@AccountLoginActivity.stopService(Intent(this@AccountLoginActivity,MarkIntervalService::class.java))
                          otherAppGotoLogin(this@AccountLoginActivity,url)
                      }catch (bqException:BQException){
                          this@AccountLoginActivity.handleException(bqException)
                      }
                  }
              }else{
                   //关闭activity
                   this@AccountLoginActivity.finish()
              }
            }

        })
        }.defaultShow(this@AccountLoginActivity, true, false, false)
    }

    /**
     * Any button on the fail pop triggers a new captcha fetch when the message is exactly "验证失败",
     * because the confirm flag is not checked. Any other message leaves the screen as it is.
     */
    fun  showCaptchaCheckFailPop(errorInfo:String){
        val captchaCheckFailPop = CaptchaCheckFailPop(this@AccountLoginActivity, errorInfo).apply {
            setOnItemClick(object :CaptchaCheckFailPop.OnItemClickListener{
                override fun onItemClick(confirm: Boolean) {
                    if (errorInfo == "验证失败"){
                        getCaptcha()
                    }
                }
            })
        }
        captchaCheckFailPop.defaultShow(this@AccountLoginActivity, true, false)
    }

    /**
     * On confirm, both the flag and the checkbox are set and login restarts at validation; on
     * cancel nothing changes, so the next login tap shows this pop again.
     */
    fun  showAgreementPop(){
        AgreementPop(this@AccountLoginActivity).apply {
            setOnItemClick(object :AgreementPop.OnItemClickListener{
                override fun onItemClick(confirm: Boolean) {
                    if (confirm){
                       this@AccountLoginActivity.agreementChecked = true
                        // Setting isChecked also fires onAgreementToggled, which writes the same
                        // true value to the flag.
                        this@AccountLoginActivity.mBinding.agreementCheckBox.isChecked = true
                        gotoLogin()
                    }
                }
            })
        }.defaultShow(this@AccountLoginActivity, true, false)
    }
    /**
     * The slider pop reports where the user released the piece as leftMargin. That value becomes
     * the answer point, which is encrypted with the captcha secret key and sent together with the
     * typed account and password.
     */
    fun showCaptchaCheckPop(bgBitmap:Bitmap,selectBitmap:Bitmap){
     val captchaCheckPop = CaptchaCheckPop(this@AccountLoginActivity, bgBitmap, selectBitmap).apply {
         setPositionFinish(object : CaptchaCheckPop.OnPositionFinishListener{
             override fun positionFinish(leftMargin: Int) {
              Log.e("leftMargin", "leftMargin" + leftMargin)
                 val account = this@AccountLoginActivity.mBinding.accountEt.text.toString().trim()
                 val pwd = this@AccountLoginActivity.mBinding.pwdEt.text.toString().trim()
                 // The x value is the release margin as a float and the y value is the fixed 5.
                 // For example, a release at 132 gives Position(132.0, 5), which Gson then
                 // serializes.
                 val  pointJson =    Gson().toJson(Position(leftMargin.toFloat(),5))
                 val secretKey =  this@AccountLoginActivity.captchaModel?.secretKey
                 // If captchaModel has no secretKey, the result is null and orEmpty below sends an
                 // empty pointJson.
                 val encryptPointJson  =  secretKey?.let {
                     Log.e("secretKey","${pointJson}pointJson")
                     AES.encrypt(pointJson, it)
                 }
                 // captchaType is fixed to blockPuzzle, and the token ties this answer to the
                 // captcha fetched in getCaptcha.
                 val  paramsMap  =  mapOf("captchaType" to "blockPuzzle", "pointJson" to encryptPointJson.orEmpty(), "token" to this@AccountLoginActivity.captchaModel?.token!!)
               // The success callback closes the pop and then branches on role and session state.
               // The failure callback shows the fail pop with the exception message and then
               // closes this pop.
               loginRequest.requestLoginWithStatus(account,pwd,paramsMap, null, {
                   dismiss()
                   //若没有access_token 且为司机 则使用Account去获取登录验证码
                   if (SessionManager.accessData == null && SessionManager.userIdentifier ==UserIdentifier.DRIVER){
                       // After the password step, a driver with no access data must also pass a
                       // phone code. The confirmed code goes to requestLoginDriverCaptcha, whose
                       // success calls loginIntercept with false as the second argument.
                       PhoneCodePop(this@AccountLoginActivity,account,2).apply {
                           setConfirmClick { captcha ->
                              //司机端使用手机验证码进行登录
                              loginRequest.requestLoginDriverCaptcha(account,captcha, {
                                  this@AccountLoginActivity.loginIntercept(url, false)
                              })
                           }
                       }.defaultShow(this@AccountLoginActivity, true, false)
                   }else{
                       // All other cases go straight to loginIntercept with the route url and its
                       // default second argument.
                       this@AccountLoginActivity.loginIntercept(url)
                   }
               },{ bqException->
                   showCaptchaCheckFailPop(bqException.message.toString())
                 dismiss()
               })
             }
         })
     }
     // The listener is attached inside apply before the pop is shown, so a release cannot happen
     // before it is set.
     captchaCheckPop.defaultShow(this@AccountLoginActivity, true, false)

    }
}

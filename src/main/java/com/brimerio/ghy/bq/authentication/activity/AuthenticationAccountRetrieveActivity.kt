/*
 * Shows the account-retrieval screen and runs the two requests it offers. operationIntent parses
 * the pagerJson route extra into a RetrieveEntity. operationView uses that entity to build the
 * explanatory message, so operationIntent has to run first. The migrate button sends the entity's
 * retrieve fields plus the session phone to requestRefreshTokenByNewPhone. The back-to-login
 * button sends only the session phone to requestDeleteAccountByPhone. Both requests show
 * ForeseeInfoPop when the response's foreseeStatus is 1.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.identification.RefreshTokenByNewPhoneRequestModel
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.entity.RetrieveEntity
import com.brimerio.ghy.bq.authentication.pop.ForeseeInfoPop
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityAuthenticationAccountRetrieveBinding
import com.brimerio.ghy.bq.router.path.openHomeActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.toast
import app.platform.SessionManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 账户找回
 */
@Route(path = "/identification/authenticationAccountRetrieve")
class AuthenticationAccountRetrieveActivity : BaseActivityWithBinding<ActivityAuthenticationAccountRetrieveBinding>() {

    /**
     * Stays null when pagerJson is empty, in which case every field read below falls back to an
     * empty string and no message is built in operationView.
     */
    private var retrieveEntity: RetrieveEntity? = null

    /**
     * Filled from the intent extra of the same name by
     * AuthenticationAccountRetrieveActivity$$ARouter$$Autowired; holds the JSON form of
     * RetrieveEntity.
     */
    @Autowired(name = "pagerJson")
    @JvmField
    var pagerJson: String? = ""

    fun backToLogin() {
        gotoLogin(this)
    }

    /**
     * A missing entity field or a null session phone becomes an empty string, so the request is
     * still sent rather than skipped.
     */
    private fun migrationAccount() {
        val retrieveId = retrieveEntity?.retrieveId ?: ""
        val retrieveUid = retrieveEntity?.retrieveUid ?: ""
        val retrieveUidType = retrieveEntity?.retrieveUidType ?: ""
        val newLoginAccount = SessionManager.getUserPhone() ?: ""
        val registerPhone = retrieveEntity?.registerPhone ?: ""
        // The arguments are positional, so their order must match the parameter order of
        // RefreshTokenByNewPhoneRequestModel.
        requestRefreshTokenByNewPhone(
            RefreshTokenByNewPhoneRequestModel(
                retrieveId,
                retrieveUid,
                retrieveUidType,
                newLoginAccount,
                registerPhone
            )
        )
    }

    private fun onBackClick() {
        openHomeActivity(this)
    }

    /**
     * Calls requestNewUpdateNewPhone with the given phone. Status 1 shows the info popup with the
     * stored ID card number and the returned order. Any other status, or a null response, goes
     * back to login.
     */
    private fun requestDeleteAccountByPhone(phone: String) {
        this.load({
            IdentificationRequests.requestNewUpdateNewPhone(phone)
        }, { foreseeRequestModel ->
            if (foreseeRequestModel?.foreseeStatus == 1) {
                val idCardNumber = retrieveEntity?.retrieveIdCardNumber ?: ""
                val foreseeOrder = foreseeRequestModel.foreseeOrder ?: ""
                showSuccessPop(idCardNumber, foreseeOrder)
            } else {
                backToLogin()
            }
        })
    }

    /**
     * On status 1 it shows the info popup. Otherwise it shows a timed series of toasts and then a
     * confirm popup that returns to login. The third lambda handles a failed request with a toast.
     */
    private fun requestRefreshTokenByNewPhone(refreshTokenByNewPhoneRequestModel: RefreshTokenByNewPhoneRequestModel) {
        this.load({
            IdentificationRequests.requestRefreshTokenByNewPhone(refreshTokenByNewPhoneRequestModel)
        }, { accessModel ->
            if (accessModel?.foreseeStatus == 1) {
                val idCardNumber = retrieveEntity?.retrieveIdCardNumber ?: ""
                val foreseeOrder = accessModel?.foreseeOrder ?: ""
                showSuccessPop(idCardNumber, foreseeOrder)
            } else {
                // Tied to the activity lifecycle, so the sequence is cancelled if the activity is
                // destroyed before it ends. Six toasts two seconds apart take about twelve seconds
                // before the popup appears.
                lifecycleScope.launch {
                    toast("用户迁移开始...")
                    delay(2000)
                    toast("证件迁移中...")
                    delay(2000)
                    toast("业务关系迁移中...")
                    delay(2000)
                    toast("历史运单迁移中...")
                    delay(2000)
                    toast("账户、收款历史迁移中...")
                    delay(2000)
                    toast("迁移即将完成...")
                    delay(2000)
                    // The title is empty and the left button is hidden, leaving only the right
                    // button as the confirm action.
                    BaseDoubleConfigEntity("", leftBtnShow = false, rightText = "迁移成功！").apply {
                        BaseDoubleClickPop(this@AuthenticationAccountRetrieveActivity, this).apply {
                            setConfirmClick {
                                backToLogin()
                            }
                            defaultShow(this@AuthenticationAccountRetrieveActivity, true)
                        }
                    }
                }
            }
        }, {
            toast("迁移数据失败")
        })
    }

    private fun showSuccessPop(idCardNumber: String, foreseeOrder: String) {
        ForeseeInfoPop(this@AuthenticationAccountRetrieveActivity, idCardNumber, foreseeOrder).apply {
            // The confirm handler is empty, so confirming this popup starts no navigation.
            setConfirmClick {
            }
            defaultShow(this@AuthenticationAccountRetrieveActivity, true)
        }
    }

    override fun operationAction() {
        super.operationAction()

        mBinding.backToLoginBtn.setOnClickListener {
            // If the session has no phone, the click does nothing.
            SessionManager.getUserPhone()?.run {
                requestDeleteAccountByPhone(this)
            }
        }

        mBinding.migrationAccountBtn.setOnClickListener {
            migrationAccount()
        }

        // Back presses go to the home screen, the same as the toolbar icon.
        onBackPressed(true) {
            onBackClick()
        }
    }

    override fun operationIntent() {
        // Only non-empty JSON is parsed; malformed JSON makes Gson throw a JsonSyntaxException.
        if (!TextUtils.isEmpty(pagerJson)) {
            retrieveEntity = Gson().fromJson(pagerJson, RetrieveEntity::class.java)
        }
    }

    override fun operationView() {
        super.operationView()
        // Lets content draw behind the status bar, gives the bar the color_00ffffff resource and
        // switches to dark status-bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        //设置标题
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.tab_home_default)
        mBinding.toolbar.uiToolbarBackIv.setColorFilter(
            Color.BLACK,
            PorterDuff.Mode.SRC_IN
        )
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            onBackClick()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "信息认证"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        retrieveEntity?.apply {
            // Built only when the entity was parsed. Each setForegroundColor colors the append
            // just before it, which highlights the registered phone with its identifier type name
            // and the session phone.
            SpanUtils.with(mBinding.contentTv)
                .append("平台可以帮助您把")
                .append("【${this.registerPhone}】(【${SessionManager.userIdentifier.typeName()}】)").setForegroundColor(Color.parseColor("#007aff"))
                .append("账号下的证件、运单、余额、银行卡绑定关系、业务绑定关系迁移到")
                .append("【${SessionManager.getUserPhone()}】").setForegroundColor(Color.parseColor("#dd524d"))
                .append("账号下，如果你不想进行账号迁移 ，也可以继续使用之前的手机号。")
                .create()
        }
    }
}

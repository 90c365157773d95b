/*
 * Recovers restricted accounts after real-name verification. A JSON route argument is parsed into
 * retrieveEntity, which must be set by operationIntent before operationView and operationAction
 * read it. The accounts found for the entity's ID number are loaded into dataList, and the user
 * can toggle any number of them in the list. Both buttons check that at least one row is selected
 * and then open a popup. On confirm, the popup gathers the selected rows into a password-reset or
 * phone-reset request, and when that request succeeds a one-button dialog leads back through
 * backToLogin. dataList is the one list shared by the adapter, the fetch callback and both popups.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.identification.DriverFindThreeRoleModel
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.identification.RequestRealNameResetPhone
import com.renvenia.commonLibrary.identification.RequestRealNameResetPwd
import com.renvenia.commonLibrary.identification.ResetPhone
import com.renvenia.commonLibrary.identification.UserModifyParamList
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.adapter.RoleSelectAdapter
import com.brimerio.ghy.bq.authentication.entity.RetrieveEntity
import com.brimerio.ghy.bq.authentication.pop.RealNamePhoneChangePop
import com.brimerio.ghy.bq.authentication.pop.RealNamePwdChangePop
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityRealNameAuthenticationAccountRetrieveBinding
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast

import kotlin.jvm.JvmField

/**
 * 身份实名认证，被限制使用的账号找回
 */
@Route(path = "/identification/realNameAuthenticationAccountRetrieve")
class RealNameAuthenticationAccountRetrieveActivity : BaseActivityWithBinding<ActivityRealNameAuthenticationAccountRetrieveBinding>() {

    @Autowired(name = "pagerJson")
    @JvmField
    var pagerJson: String? = ""

    /**
     * Stays null when no JSON arrives. In that case the header text is skipped and the role list
     * is requested with an empty ID number.
     */
    private var retrieveEntity: RetrieveEntity? = null

    /**
     * The adapter is given this same instance. It is only cleared and refilled in place here, so
     * the adapter always sees the current rows.
     */
    private var dataList: MutableList<DriverFindThreeRoleModel> = mutableListOf()
    private var adapter: RoleSelectAdapter? = null
    private var selectIndex = -1


    /**
     * 退出登录
     */
    fun backToLogin() {
        // Shared by the success dialogs of both reset requests and by the delete-by-phone request.
        gotoLogin(this)

    }

    /**
     * 根据手机号删除账号请求
     *
     * @param phone
     */
    private fun requestDeleteAccountByPhone(phone: String) {
        // Once the delete request finishes, loadEmpty's callback runs backToLogin.
        loadEmpty({ IdentificationRequests.requestDeleteAccountByPhone(phone) }, { backToLogin() })
    }


    /**
     * 请求三角色列表
     *
     * @param idCardNumber
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun requestDriverFindThreeRole(idCardNumber: String) {
        load({ IdentificationRequests.requestDriverFindThreeRole(idCardNumber) }, {

            // Clearing first makes a repeated fetch replace the rows rather than append to them.
            // An empty response leaves the list blank.
            dataList.clear()
            if (it.isNotEmpty()) {

                dataList.addAll(it)
            }
            // A full refresh is used because every row may have changed.
            adapter?.notifyDataSetChanged()

        })
    }


    /**
     * 实名认证修改手机号码
     *
     * @param requestRealNameResetPhone
     */
    private fun requestRealNameResetPhone(requestRealNameResetPhone: RequestRealNameResetPhone) {
        load({ IdentificationRequests.requestRealNameResetPhone(requestRealNameResetPhone) }, {
            // The success dialog shows one button, since rightBtnShow is false. That button is
            // labelled for returning to role selection, and its confirm click runs backToLogin.
            BaseDoubleClickPop(this, BaseDoubleConfigEntity(title = "手机号修改成功！", leftText = "返回角色选择页", leftColor = "#576B95", rightBtnShow = false)).apply {
                /**
                 * 退出当前登录，返回角色选择页面
                 */
                setConfirmClick {
                    backToLogin()
                }
            }.defaultShow(this, true, false)
        })

    }


    /**
     * 实名认证修改密码
     *
     * @param requestRealNameResetPwd
     */
    private fun requestRealNameResetPwd(requestRealNameResetPwd: RequestRealNameResetPwd) {
        load({ IdentificationRequests.requestRealNameResetPwd(requestRealNameResetPwd) }, {
            // Same single-button success dialog as the phone reset, with a different title.
            BaseDoubleClickPop(this, BaseDoubleConfigEntity(title = "密码修改成功！", leftText = "返回角色选择页", leftColor = "#576B95", rightBtnShow = false)).apply {
                /**
                 * 退出当前登录，返回登录页面
                 */
                setConfirmClick {
                    backToLogin()
                }
            }.defaultShow(this, true, false)
        })
    }


    /**
     * After the listeners are set, this method ends by fetching the role list with the parsed ID
     * number, or an empty string when retrieveEntity is null.
     */
    override fun operationAction() {
        super.operationAction()

        // Despite its name, this button opens the password-change popup after the selection check.
        // It does not return to login directly.
        mBinding.backToLoginBtn.setOnClickListener {
            /**
             * 判断是否有账号是被选中了的
             */
            val seletcedAccountList = mutableListOf<DriverFindThreeRoleModel>()
            dataList.forEach {
                if (it.isSelected) {
                    seletcedAccountList.add(it)
                }
            }
            // With nothing selected, only a toast appears and no popup opens. This guard is what
            // lets both popup handlers assume a non-empty selection.
            if (seletcedAccountList.isEmpty()) {
                "您没有选择要操作的账号".toast()
                return@setOnClickListener
            }

            /**
             * 修改密码
             */
            showRealNamePwdChangePop()

        }
        /**
         * 切换账号
         */
        mBinding.migrationAccountBtn.setOnClickListener {

            /**
             * 判断是否有账号是被选中了的
             */
            val seletcedAccountList = mutableListOf<DriverFindThreeRoleModel>()
            dataList.forEach {
                if (it.isSelected) {
                    seletcedAccountList.add(it)
                }
            }
            if (seletcedAccountList.isEmpty()) {
                "您没有选择要操作的账号".toast()
                return@setOnClickListener
            }

            // Passes the same selection guard as the password button, then opens the phone-change
            // popup.
            showRealNamePhoneChangePop()

        }

        /**
         * 请求三角色的接口
         */
        requestDriverFindThreeRole(retrieveEntity?.retrieveIdCardNumber ?: "")

    }

    override fun operationIntent() {
        // TextUtils.isEmpty is true for both null and "", so Gson only parses non-empty text.
        if (!TextUtils.isEmpty(pagerJson)) {
            retrieveEntity = Gson().fromJson(pagerJson, RetrieveEntity::class.java)
        }
    }


    override fun operationView() {
        super.operationView()
        // Lets content draw behind the system bars under a transparent status bar. The
        // light-status-bar flag then switches to dark icons so they stay readable.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, com.brimerio.ghy.bq.R.color.color_00ffffff)
        //黑色字体
        WindowCompat.getInsetsController(window, window.decorView).run {
            isAppearanceLightStatusBars = true
        }
        mBinding.toolbar.apply {
            uiToolbarBackIv.setImageResource(com.brimerio.ghy.bq.R.mipmap.tab_home_default)
            // SRC_IN keeps the icon's shape but paints it solid black.
            uiToolbarBackIv.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            uiToolbarBackIv.setOnClickListener {
                finish()
            }
            uiToolbarTitleTv.text = "信息认证"
            uiToolbarTitleTv.setTextColor(resources.getColor(com.brimerio.ghy.bq.R.color.black))
        }

        // Builds the header only when the entity was parsed. The name and ID number appear in
        // brackets, coloured #007aff, between two plain text runs.
        retrieveEntity?.let {
            /**
             * 平台识别到您：【姓名】【身份证号】
             */
            SpanUtils.with(mBinding.contentTv)
                .append("平台识别到您：")
                .append("【${it.retrieveName}】【${it.retrieveIdCardNumber}】")
                .setForegroundColor(Color.parseColor("#007aff"))
                .append("，在平台认证过如下账号，请选择您要找回的账号。")
                .create();
        }



        adapter = RoleSelectAdapter(this, dataList).apply {
            setOnItemClickListener(object : RoleSelectAdapter.OnItemClickListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun clickSelectItemListener(itemPosition: Int) {
                    // Tapping toggles that row's flag, so any number of rows can be selected at
                    // once. A request can therefore carry several accounts.
                    dataList[itemPosition].isSelected = !dataList[itemPosition].isSelected
                    adapter?.notifyDataSetChanged()
                }

            })
        }
        mBinding.accountListRv.layoutManager = LinearLayoutManager(this)
        mBinding.accountListRv.adapter = adapter
    }

    /***
     * 手机号更改
     */
    fun showRealNamePhoneChangePop() {
        // The popup hands back the new phone number and a code. Both are sent together with the
        // selected accounts.
        RealNamePhoneChangePop(this).apply {
            /**
             * 记得从用户选中的list里面取得id来做请求参数
             */
            setConfirmClick { realPhone, code ->
                // 能走到这一步说明list不为空了
                val selectItemids = mutableListOf<ResetPhone>()
                // The selection is read at confirm time. Each selected row becomes one ResetPhone
                // built from its id, uid and uidType.
                dataList.forEach {
                    if (it.isSelected) {
                        selectItemids.add(ResetPhone(userId = it.id, uid = it.uid, uidType = it.uidType))
                    }
                }
                requestRealNameResetPhone(requestRealNameResetPhone = RequestRealNameResetPhone(userModifyParamList = selectItemids, phone = realPhone, code = code))
            }
        }.defaultShow(this, true, false, false, false, true)

    }

    /**
     * 密码更改
     */
    fun showRealNamePwdChangePop() {
        // The popup returns two password entries. Only the first one is sent, as newPassword.
        RealNamePwdChangePop(this).apply {
            /**
             * 记得从用户选中的list里面取得id来做请求参数
             */
            setConfirmClick { pwd, pwdTwo ->
                // 能走到这一步说明list不为空了
                val selectItemids = mutableListOf<UserModifyParamList>()
                dataList.forEach {
                    if (it.isSelected) {
                        // The password request identifies each selected account by its phone and
                        // uidType, whereas the phone request uses id and uid.
                        selectItemids.add(UserModifyParamList(it.phone, uidType = it.uidType))
                    }
                }

                requestRealNameResetPwd(RequestRealNameResetPwd(userModifyParamList = selectItemids, newPassword = pwd))
            }
        }.defaultShow(this, true, false, false, false, true)

    }

}

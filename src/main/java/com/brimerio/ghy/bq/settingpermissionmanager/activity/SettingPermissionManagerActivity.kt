package com.brimerio.ghy.bq.settingpermissionmanager.activity

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import permission.PermissionRequester
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.user.DriverAccountService
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivitySettingPermissionManagerBinding
import com.brimerio.ghy.bq.mine.entity.SettingInfoDataEntity
import com.brimerio.ghy.bq.utils.loadEmpty
import ui.settings.SettingPermissionAdapter

@Route(path = "/user/settingPermissionManager")
class SettingPermissionManagerActivity :
    BaseActivityWithBinding<ActivitySettingPermissionManagerBinding>() {

    /**
     * Built lazily, so the rows list is created on first access, when operationView sets the
     * adapter.
     */
    private val dataAdapter by lazy { SettingPermissionAdapter(this@SettingPermissionManagerActivity, handleShowRvItem()) }

    override fun operationAction() {
        super.operationAction()
    }

    override fun operationView() {
        super.operationView()
        //透明状态栏改为黑色模式
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor= ContextCompat.getColor(this,R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text="系统权限管理"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        // Vertical scrolling is turned off, so dragging the list itself never scrolls it.
        mBinding.dataRv.layoutManager=object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding.dataRv.adapter=dataAdapter
    }

    /**
     * List order is the display order. Every row starts with false, and all rows open the same
     * permission screen.
     */
    private fun handleShowRvItem():MutableList<SettingInfoDataEntity> {
        val list= mutableListOf<SettingInfoDataEntity>()
        list.add(
            SettingInfoDataEntity(
                "相册权限",
                false
            ) {
                gotoSettingPermission()
            }
        )

        list.add(
            SettingInfoDataEntity(
                "位置权限",
                false
            ) {
                gotoSettingPermission()
            }
        )

        list.add(
            SettingInfoDataEntity(
                "相机权限",
                false
            ) {
                gotoSettingPermission()
            }
        )

        list.add(
            SettingInfoDataEntity(
                "麦克风权限",
                false
            ) {
                gotoSettingPermission()
            }
        )

        list.add(
            SettingInfoDataEntity(
                "其他权限",
                false
            ) {
                gotoSettingPermission()
            }
        )
        return list
    }

    /**
     * Shared by all five rows, so which row was tapped does not change the screen that opens.
     */
    private fun gotoSettingPermission(){
        PermissionRequester.startPermissionActivity(this)
    }

    /**
     * successCall is passed as the success callback of the deactivation request.
     */
    private fun requestDeactivate(successCall: (() -> Unit)) = loadEmpty(
        requestMethod = { DriverAccountService.requestDeactivate() },
        successCallback = successCall
    )

}

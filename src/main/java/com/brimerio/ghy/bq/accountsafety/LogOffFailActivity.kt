/*
 * Shows why account deactivation failed. The "paramsJson" route extra is decoded into a
 * DriverDeactivateCheckModel, and its checkResultDtl entries fill a RecyclerView through
 * DeactivateCheckAdapter. operationView builds the whole screen in one pass from that model.
 * operationAction wires the OK button, and both it and the back arrow just finish the activity.
 */
package com.brimerio.ghy.bq.accountsafety

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.commonLibrary.user.DriverDeactivateCheckInfoModel
import com.renvenia.commonLibrary.user.DriverDeactivateCheckModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityLogOffFailBinding
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.loadEmpty
import app.network2.JsonHolder
import app.accountsafety.DeactivateCheckAdapter
import app.platform.SessionManager
import kotlinx.serialization.decodeFromString

@Route(path = "/user/logOffFail")
class LogOffFailActivity : BaseActivityWithBinding<ActivityLogOffFailBinding>() {


    /**
     * Stays null when paramsJson is null or empty, which leaves the list empty.
     */
    var driverDeactivateCheckModel: DriverDeactivateCheckModel? = null

    /**
     * Set by the Autowired injector, and a missing extra leaves the current value in place.
     */
    @JvmField
    @Autowired(name = "paramsJson")
    var paramsJson: String? = null

    private var adapter: DeactivateCheckAdapter? = null


    override fun operationView() {
        super.operationView()

        if (intent != null &&!paramsJson.isNullOrEmpty()) {
            paramsJson?.let {
                // A malformed string makes decodeFromString throw, and nothing here catches it.
                driverDeactivateCheckModel = JsonHolder.json.decodeFromString<DriverDeactivateCheckModel>(it)
            }
        }

        //状态栏透明化
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // With setDecorFitsSystemWindows(false), the layout draws under the status bar, and light
        // status bars turn its icons dark so they stay visible on a light background.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }

        //标题栏init
        mBinding.toolbar.uiToolbarTitleTv.text = "账号注销失败"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))


        val doList = mutableListOf<DriverDeactivateCheckInfoModel>()
        // A null model or a null checkResultDtl falls back to an empty list, so the adapter always
        // gets a non-null list, and doList holds its own copy of the entries.
        var listData = driverDeactivateCheckModel?.checkResultDtl?:mutableListOf()
        doList.addAll(listData)
        adapter = DeactivateCheckAdapter(doList)
        mBinding.dataRv.adapter = adapter
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)


        val tv: TextView = mBinding.infoTv

        // A transparent highlight keeps the tapped phone span from showing a colored background.
        tv.highlightColor = Color.TRANSPARENT

        // Builds the footer from the prefix text, then the service number as a tinted clickable
        // span that dials that same number through callPhone, then the suffix; create() applies
        // the result to tv.
        SpanUtils.with(tv)
            .append("如有问题，请拨打")
            .append(SessionManager.serviceTel)
            .setClickSpan(resources.getColor(R.color.color_ffEB2829),false) {
                callPhone(this@LogOffFailActivity,SessionManager.serviceTel)//客服电话

            }
            .append("电话联系客服处理！")
            .create()


    }

    override fun operationAction() {
        super.operationAction()
        mBinding.okTv.setOnClickListener {
            finish()
        }
    }

    private fun requestDeactivate(successCallback:() -> Unit) {
        loadEmpty({DriverAccountService.requestDeactivate()}, successCallback)
    }


}

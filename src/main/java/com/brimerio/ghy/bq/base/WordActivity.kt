/*
 * Sets up a routed screen with an edge-to-edge window, a transparent status bar with dark icons,
 * and a toolbar whose back button finishes and whose text is the injected title. title, showUrl
 * and fileType are filled by WordActivityARouterAutowired; operationData adds nothing beyond the
 * base class.
 */
package com.brimerio.ghy.bq.base

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.databinding.ActivityWordBinding

import kotlin.jvm.JvmField

@Route(path = "/common/word")
class WordActivity : BaseActivityWithBinding<ActivityWordBinding>() {

    @Autowired(name = "title")
    @JvmField
    var title: String? = ""

    @Autowired(name = "showUrl")
    @JvmField
    var showUrl: String? = ""

    /**
     * Nullable, but the injector reads it with !!, so it must be non-null before injection.
     */
    @Autowired(name = "fileType")
    @JvmField
    var fileType: Int? = 0



    override fun operationView() {
        super.operationView()
        // 设置Window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = title
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }

    override fun operationData() {
        super.operationData()

    }
}

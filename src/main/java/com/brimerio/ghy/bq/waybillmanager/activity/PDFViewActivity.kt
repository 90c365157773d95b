/*
 * Shows a PDF from a URL under a titled toolbar, reached through the route "/common/pdfView". The
 * routed extras fill title, showPdf and isRefresh, and operationView reads all three. It sets up
 * the status bar and toolbar, then hands the URL and refresh flag to getPdf. If there is no URL,
 * it closes the screen instead.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityPdfViewBinding
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlin.jvm.JvmField

@Route(path = "/common/pdfView")
class PDFViewActivity : BaseActivityWithBinding<ActivityPdfViewBinding>() {

    @JvmField
    @Autowired(name = "title")
    var title: String? = ""

    @JvmField
    @Autowired(name = "showPdf")
    var showPdf: String? = ""

  /**
   * This field is nullable, but the injector unwraps it with !!, so it must hold a value when
   * injection runs.
   */
  @JvmField
  @Autowired(name = "isRefresh")
  var isRefresh: Boolean? = false

    override fun operationView() {
        super.operationView()
        // Only the screen titled 操作手册 also runs getBrokerMessageListBase.
        if (title == "操作手册") {
          getBrokerMessageListBase()
        }
        // The window draws behind the system bars with a white status bar, so light-appearance
        // icons are switched on to keep them visible.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        //修改状态栏状态

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = title
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.pdfView.isCanZoom(true)
        // A null or empty URL finishes the activity rather than leaving an empty viewer open.
        if (!showPdf.isNullOrEmpty()) {
            getPdf(showPdf!!)
        }else{
            finish()
        }
    }


    private fun getPdf(v: String) {
        BqLog.e("是否需要刷新...."+isRefresh)
        // A null isRefresh counts as false.
        mBinding.pdfView.showPdfFromUrl(v,isRefresh?:false)
    }

}

/*
 * Resolves the agreement documents to show and hands them to AgreementListFragment, or closes the
 * screen when none are found. operationData starts a coroutine that runs handleRequest and posts
 * the resulting list to linkTypeLv. The observer registered in operationAction then either adds
 * the fragment or shows a toast and finishes. handleRequest tries a server lookup keyed by the
 * routed code and otherwise falls back to haveDefaultUrl, which splits the caller's showUrl. Both
 * methods turn any exception into an empty list, which the observer treats as failure.
 */
package com.brimerio.ghy.bq.agreement.activity

import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.agreement.AgreementType
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.renvenia.commonLibrary.agreement.ContractResultModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.agreement.fragment.AgreementListFragment
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityAgreementBinding
import com.brimerio.ghy.bq.utils.toast
import kotlinx.coroutines.launch

/**
 * 协议页
 **/
@Route(path = "/common/agreement")
class AgreementActivity : BaseActivityWithBinding<ActivityAgreementBinding>() {
    private val TAG = "AgreementActivity======>"

    @Autowired(name = "title")
    @JvmField
    var title: String? = ""


    /**
     * 由使用者定义的url,如果不需要在线数据的话,就用这个url请求
     */
    @Autowired(name = "showUrl")
    @JvmField
    var showUrl: String? = ""

    /**
     * 由服务器指定code。来决定需要谁去通过code调用url
     */
    @Autowired(name = "code")
    @JvmField
    var code: String? = ""

    /**
     * Shared hand-off between the coroutine and the observer; LiveData keeps the last posted list,
     * so the observer still receives it if the post lands before the activity is active.
     */
    private val linkTypeLv: MutableLiveData<List<ContractResultModel>> = MutableLiveData()


    /**
     * 处理请求的结果
     */
    private suspend fun handleRequest(): MutableList<ContractResultModel> {
        try {
            // A null or empty code skips the server and goes straight to showUrl; an unrecognised
            // code also falls back to showUrl, through the elvis return.
            if (!TextUtils.isEmpty(code)) {
                //装换成枚举类型
                val agreementType = AgreementType.fromStr(code!!) ?: return haveDefaultUrl()
                //转化成code
                val agreementToCode = AgreementUrls.agreementToCode(agreementType)
                //通过code的结果从服务器请求url
                val requestSearchContract =
                    AgreementUrls.requestSearchContract(agreementToCode)
                //如果服务器的返回为空则使用默认的showUrl
                return if (requestSearchContract.isNotEmpty()) {
                    requestSearchContract.toMutableList()
                } else {
                    haveDefaultUrl()
                }
            } else {
                return haveDefaultUrl()

            }
        } catch (e: Exception) {
            // Any exception from the lookup yields an empty list, so the observer toasts and
            // finishes instead of showing a fragment.
            return arrayListOf()
        }
    }

    private fun handleShowFragment(mutableList: List<ContractResultModel>) {
        val beginTransaction = supportFragmentManager.beginTransaction()

        supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
        // A new fragment is added for each non-empty list delivered; nothing here removes a
        // fragment already in the container.
        val fragment = AgreementListFragment.newInstance(mutableList)
        beginTransaction.add(R.id.fragmentContainerView, fragment)
            .commit()


    }

    private fun handleUrlShow(url: String): LinkType {
        return if (url.endsWith(".pdf") || (url.endsWith(".PDF"))) {
            LinkType.PDF
        } else {
            LinkType.HTML
        }
    }


    /**
     *  如果服务器请求返回失败了,就展示自带的url
     */
    private suspend fun haveDefaultUrl(): MutableList<ContractResultModel> {
        try {
            //如果外部也没有带一个默认的url进来
            return if (TextUtils.isEmpty(showUrl)) {
                Log.e("TAG======>", "需要展示的url为空,如果不需要请求的页面展示,一定要传递url!!!")
                arrayListOf()
            } else {
                /**
                 * 拿一个包装类把每个url包装一下
                 * 进入fragment,展示获取的url
                 */
                val list = arrayListOf<ContractResultModel>()
                // For example, "a.pdf,b.html" becomes two entries, each resolved by analysisUrl
                // and labelled with the same title. A trailing comma adds an empty segment that is
                // resolved as well.
                val splitUrl = showUrl!!.split(",")

                for (url in splitUrl) {
                    /**
                     * 解析出真实的url
                     */
                    val analysisUrl = AgreementUrls.analysisUrl(url)


                    list.add(
                        ContractResultModel(
                            analysisUrl,
                            fileTypeVal = title ?: ""
                        )
                    )

                }

                list.toMutableList()
            }
        } catch (e: Exception) {
            return arrayListOf()

        }

    }

    /**
     * 请求内容以展示
     */
    private fun requestShowContent() {
        lifecycleScope.launch {
            // postValue passes the list to the observer in operationAction; if two values are
            // posted before delivery, only the last one is seen.
            linkTypeLv.postValue(handleRequest())
        }
    }

    override fun operationAction() {
        super.operationAction()
        linkTypeLv.observe(this) { t ->
            if (t.size == 0) {
                toast("页面异常,请稍后重试.")
                Log.e(TAG, "没有要展示的url")
                finish()
            } else {
                handleShowFragment(t)
            }

        }

    }

    override fun operationData() {
        super.operationData()
        requestShowContent()
    }

    override fun operationView() {
        super.operationView()
        Log.e(TAG, "operationView: $showUrl")


        //内容延伸到状态栏下面,状态栏设为透明
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val decorView = window.decorView
        val controller = WindowCompat.getInsetsController(window, decorView)

        // 设置为状态栏字体为黑色
        controller.isAppearanceLightStatusBars = true;


        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        // The title comes from the routed "title" extra and may be null.
        mBinding.toolbar.uiToolbarTitleTv.text = title
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }


}

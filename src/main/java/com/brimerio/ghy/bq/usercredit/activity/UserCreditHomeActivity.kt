/*
 * Shows the user's credit score, its breakdown list and credit level, with a link to the scoring
 * rules. operationView sets up the transparent status bar, the toolbar, the list adapter and the
 * link's click handler. operationData starts two independent requests through load, and each
 * success callback writes its own views. The adapter is created in operationView. If the score
 * result arrives while mAdapter is still null, the safe call skips the list update.
 */
package com.brimerio.ghy.bq.usercredit.activity

import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager

import adapter.CreditScoreAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.renvenia.commonLibrary.creditApi.CreditService
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityUserCreditHomeBinding
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.utils.load

@Route(path = "/credit/userCreditHomeActivity")
class UserCreditHomeActivity : BaseActivityWithBinding<ActivityUserCreditHomeBinding>() {
    private var mAdapter: CreditScoreAdapter? = null
    /**
     * Fills the score text and hands scoreList to the adapter; a null list is passed on as null.
     */
    private fun requestCreditScore() {
        load(
            {
                CreditService.requestCreditScore()
            }, {
                mBinding.currentScoreFraction.text = it.creditScore.toString()
                mAdapter?.setData(it.scoreList?.toMutableList())
            }
        )
    }

    private fun requestDriverCreditLevel() {
        load({
            CreditService.requestCreditLevel()
        }, {
            // Converts the 1-based levelType to the 0-based index that updateScore takes, and
            // treats a null level as 1. For example, levelType 3 gives 2, and null gives 0.
            mBinding.scoreView.updateScore((it.levelType ?: 1) - 1)
            mBinding.currentScoreTv.text = "当前信用${it.label}"
        })
    }

    override fun operationData() {
        super.operationData()
        requestCreditScore()
        requestDriverCreditLevel()
    }

    override fun operationView() {
        // Draws the content under the status bar and makes the bar transparent. The
        // light-appearance flag switches the status bar icons to dark so they stay visible.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "分数解读"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mAdapter = CreditScoreAdapter(this)
        mBinding.creditRv.adapter = mAdapter
        mBinding.creditRv.layoutManager = LinearLayoutManager(this)
        // Opens the rule description page in the web view screen, titled "规则说明".
        mBinding.scoreRulesAgreement.setOnClickListener {
            Log.e("TAG========>", "operationView: ${AgreementUrls.ruleDescriptionUrl}")
            openWebViewActivity(
                title = "规则说明",
                showUrl = AgreementUrls.ruleDescriptionUrl
            )
        }
    }
}

/*
 * Runs the signing step of an identification flow: it lists agreements, opens a separate signing
 * screen for a result, and shows the returned signature image. On submit it reads the shared
 * FaceAuthenticationState.authentication mode to decide whether the flow ends here or continues to
 * the face step. State moves through FaceAuthenticationState: the activitys list, callback,
 * signPath and extra. operationView must register this screen in activitys so that
 * finishAllActivity can close it, and onDestroy removes it again.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.content.Intent
import android.util.Log
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.identification.FaceAuthenticationState
import com.alibaba.android.arouter.facade.annotation.Route
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.adapter.AgreementAdapter
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityFaceAuthenticationBinding
import com.brimerio.ghy.bq.router.path.openFaceAutographActivityForResult
import com.brimerio.ghy.bq.router.path.openFaceExplainActivity
import com.brimerio.ghy.bq.utils.GlideEngine
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.toast

@Route(path = "/identification/faceAuthentication")
class FaceAuthenticationActivity : BaseActivityWithBinding<ActivityFaceAuthenticationBinding>() {
    /**
     * Request code for the signing screen; onActivityResult never compares it, so any OK result is
     * read as a signature.
     */
    private val FACEAUTOGRAPH_CODE: Int = 0x001
    /**
     * Path of the returned signature image; submit is refused while it is null or empty.
     */
    private var singlePath: String? = null

    @Deprecated("Deprecated in Java",
        ReplaceWith("super.onActivityResult(requestCode, resultCode, data)",
            "com.brimerio.ghy.bq.base.BaseActivityWithBinding"))
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result keeps the earlier path, but an OK result without the extra resets it
        // to null.
        if (resultCode == RESULT_OK) {
            singlePath = data?.getStringExtra("singlePath")
            Log.e("TAG======>", "operationData: $singlePath")
            singlePath?.let {
                GlideEngine.createGlideEngine().loadImage(this@FaceAuthenticationActivity,
                    it,
                    mBinding.signatureIv)
            }
        }
    }

    override fun operationAction() {
        mBinding.gotoAutograph.setOnClickListener {
            openFaceAutographActivityForResult(this@FaceAuthenticationActivity, FACEAUTOGRAPH_CODE)
        }
        mBinding.nextTv.setOnClickListener {
            // The agreement checkbox is checked before the signature, so its toast wins when both
            // are missing.
            if (!mBinding.agreementCb.isChecked) {
                toast("请同意以上条款")
                return@setOnClickListener
            }
            if (singlePath == null || singlePath?.length == 0) {
                toast("请签写本人名称")
                return@setOnClickListener
            }
            // In these two modes signing is the last step: every tracked screen is closed first,
            // then success is reported with the path.
            if (FaceAuthenticationType.SingleSignature == FaceAuthenticationState.authentication || FaceAuthenticationType.FaceAndSignature == FaceAuthenticationState.authentication) { //单签名或者 人脸识别加签名
                FaceAuthenticationState.finishAllActivity()
                FaceAuthenticationState.callback?.success(FaceCallback(singlePath))
            } else if (FaceAuthenticationType.SignatureAndFace == FaceAuthenticationState.authentication) { //签名跟人脸识别
                FaceAuthenticationState.callback?.middleIntercept(FaceCallback(singlePath))
                FaceAuthenticationState.signPath = singlePath //保存签名path
                openFaceExplainActivity() //进入人脸识别流程
            }
        }
        // Matches the toolbar back button: in modes where signing comes first the whole flow is
        // cancelled and closed; otherwise only this screen finishes and no callback is made.
        onBackPressed(true) {
            if (FaceAuthenticationType.SingleSignature == FaceAuthenticationState.authentication || FaceAuthenticationType.SignatureAndFace == FaceAuthenticationState.authentication) {
                FaceAuthenticationState.callback?.failAndCancel()
                FaceAuthenticationState.finishAllActivity()
            } else {
                finish()
            }
        }
    }

    override fun operationView() {
        // Registration lets finishAllActivity close this screen from the submit or back paths.
        FaceAuthenticationState.activitys.add(this@FaceAuthenticationActivity)

        // 将此窗口设置成 edge to edge 模式
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 通过此行代码，将窗口设置成浅色外观
        WindowCompat.getInsetsController(window,
            window.decorView).isAppearanceLightStatusBars = true

        mBinding.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.uiToolbarBackIv.setOnClickListener {
            if (FaceAuthenticationType.SingleSignature == FaceAuthenticationState.authentication || FaceAuthenticationType.SignatureAndFace == FaceAuthenticationState.authentication) {
                FaceAuthenticationState.callback?.failAndCancel()
                FaceAuthenticationState.finishAllActivity()
            } else {
                finish()
            }
        }
        mBinding.uiToolbarTitleTv.text = "签约认证"
        mBinding.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        // agreementType falls back to "1" when extra or its field is null.
        mBinding.authenticationRv.adapter =
            AgreementAdapter(this@FaceAuthenticationActivity,
                FaceAuthenticationState.extra?.agreementType ?: "1")
        mBinding.authenticationRv.layoutManager =
            LinearLayoutManager(this@FaceAuthenticationActivity)
        mBinding.authenticationRv.isNestedScrollingEnabled = false
        mBinding.nextTv.text = "提交审核"
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the shared list never keeps a destroyed screen.
        FaceAuthenticationState.activitys.remove(this@FaceAuthenticationActivity)
        super.onDestroy()
    }
}

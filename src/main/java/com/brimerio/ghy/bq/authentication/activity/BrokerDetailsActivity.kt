/*
 * Shows a user's certification details received as a JSON string: the router fills detailsJson,
 * operationIntent decodes it into agentCertificateModel, and operationView fills the company,
 * personal and license sections according to the session's user type. operationView reads the
 * model, so operationIntent must run first or an empty default model is shown. Image paths are
 * collected into photoList while sections are filled, and the image click listeners open the
 * gallery at fixed indices in that list.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.IdentityType
import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityBrokerDetailsBinding
import com.brimerio.ghy.bq.router.path.openGalleryActivity
import com.brimerio.ghy.bq.utils.ImageLoadManager
import com.brimerio.ghy.bq.utils.isVisibility
import app.network2.JsonHolder
import app.platform.SessionManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import kotlinx.serialization.decodeFromString
import kotlin.jvm.JvmField

/**
 * 个人信息展示 页面
 */
@Route(path = "/identification/brokerDetails")
class BrokerDetailsActivity: BaseActivityWithBinding<ActivityBrokerDetailsBinding>() {

    /**
     * Filled by the injector from the intent extra of the same key; it stays empty when the extra
     * is absent, which keeps the default model.
     */
    @Autowired(name = "detailsJson")
    @JvmField
    var detailsJson: String? = ""

    /** 认证信息 */
    private var agentCertificateModel = AgentCertificateModel()
    /** 图片列表  */
    private val photoList = mutableListOf<String>()

    /**
     * Each tile opens the gallery over the whole photoList at a fixed start position; the list is
     * filled later in operationView, and the listeners read it at click time.
     */
    override fun operationAction() {
        super.operationAction()
        mBinding.idCarFront.root.setOnClickListener {
            openGalleryActivity(photoList, 0)
        }

        mBinding.idCarBack.root.setOnClickListener {
            openGalleryActivity(photoList, 1)
        }

        mBinding.certificatesImg.root.setOnClickListener {
            openGalleryActivity(photoList, 2)
        }
    }

    override fun operationIntent() {
        // 接收ARouter传递的数据
        if (TextUtils.isEmpty(detailsJson).not()) {
            // TextUtils.isEmpty is true for both null and an empty string, so decoding runs only
            // on real content; malformed JSON makes decodeFromString throw.
            detailsJson?.let {
                agentCertificateModel = JsonHolder.json.decodeFromString<AgentCertificateModel>(it)
            }
        }
    }

    override fun operationView() {
        // Content draws behind the status bar, which takes the color_00ffffff resource; the
        // light-status-bar appearance makes its icons dark.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            //深色
            isAppearanceLightStatusBars = true
        }

        //对toolbar进行操作
        mBinding.toolbar.apply {
            uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
            uiToolbarBackIv.setOnClickListener {
                finish()
            }
            uiToolbarTitleTv.text = "认证信息"
            uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        }

        // The lambda's last expression, isBusiness, is what isVisibility receives; the company
        // fields are only filled when it is true.
        mBinding.companyCl.isVisibility {
            val isBusiness = SessionManager.getUserType() == IdentityType.BUSINESS
            if (isBusiness) {
                mBinding.companyNameTv.text = agentCertificateModel.enterpriseName
                mBinding.companyNumTv.text = agentCertificateModel.taxpayerIdentificationNumber
            }
            isBusiness
        }

        mBinding.userInfoCl.isVisibility {
            val isPersonal = SessionManager.getUserType() == IdentityType.PERSONAL
            if (isPersonal) {
                mBinding.userInfo.desTitleTv.text = "姓名"
                mBinding.userInfo.desContent.text = agentCertificateModel.name

                mBinding.idCarNum.desTitleTv.text = "身份证号"
                mBinding.idCarNum.desContent.text = agentCertificateModel.idCardNumber

                mBinding.idCarFront.photoName.text = "身份证正面"
                ImageLoadManager.loadImage(this, agentCertificateModel.idCardFrontImg?.filePath, mBinding.idCarFront.photoIv)
                // Paths are appended front first, then back, each only when present, so a missing
                // front image puts the back image at index 0.
                agentCertificateModel.idCardFrontImg?.filePath?.let {
                    photoList.add(it)
                }

                mBinding.idCarBack.photoName.text = "身份证背面"
                ImageLoadManager.loadImage(this, agentCertificateModel.idCardBackImg?.filePath, mBinding.idCarBack.photoIv)
                agentCertificateModel.idCardBackImg?.filePath?.let {
                    photoList.add(it)
                }
            }
            isPersonal
        }

        // Unlike the other blocks, this one fills the license texts, loads its image and appends
        // its path for every user type; only the returned flag depends on the user being a
        // business.
        mBinding.certificatesCl.isVisibility {
            val isBusiness = SessionManager.getUserType() == IdentityType.BUSINESS
            mBinding.certificatesInfo.desTitleTv.text = "营业执照有效期限"
            mBinding.certificatesInfo.desContent.text = agentCertificateModel.businessLicenseValidTime

            mBinding.certificatesImg.photoName.text = "营业执照"
            ImageLoadManager.loadImage(this, agentCertificateModel.businessLicenseImg?.filePath, mBinding.certificatesImg.photoIv)
            agentCertificateModel.businessLicenseImg?.filePath?.let {
                photoList.add(it)
            }

            isBusiness
        }
    }

}

/*
 * Shows a captain's submitted certification details, read from a JSON string passed in through
 * routing. operationIntent decodes that string into captainCertificateModel. operationView fills
 * the company, personal, licence and legal-representative sections from that model according to
 * the session's user type, appending each image path it shows to photoList. operationAction makes
 * the image cards open a gallery over photoList, so the index each card passes depends on the
 * order in which operationView appended the paths.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.platform.SessionManager
import com.renvenia.common.IdentityType
import com.renvenia.commonLibrary.identification.CaptainCertificateModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityCarCaptainDetailsBinding
import com.brimerio.ghy.bq.router.path.openGalleryActivity
import com.brimerio.ghy.bq.utils.ImageLoadManager
import com.brimerio.ghy.bq.utils.isVisibility
import app.network2.JsonHolder
import kotlin.jvm.JvmField
import kotlinx.serialization.decodeFromString

@Route(path = "/identification/carCaptainDetails")
class CarCaptainDetailsActivity : BaseActivityWithBinding<ActivityCarCaptainDetailsBinding>() {

    /**
     * The injector reads the intent extra of this name and keeps the current value when there are
     * no extras or the key is absent.
     */
    @Autowired(name = "detailsJson")
    @JvmField
    var detailsJson: String? = ""

    /**
     * Starts as an empty default model, so every view reads fields from a non-null object even
     * when no JSON arrives.
     */
    private var captainCertificateModel: CaptainCertificateModel = CaptainCertificateModel()

    /**
     * Holds image paths in the order operationView appends them, and serves as the gallery's whole
     * list for every image card.
     */
    private val photoList: MutableList<String> = arrayListOf()

    override fun operationAction() {
        super.operationAction()
        mBinding.idCarFront.root.setOnClickListener {
            // Fixed index 0 and 1 match the personal ID front and back paths, which operationView
            // appends first and second when both are present.
            openGalleryActivity(photoList, 0)
        }
        mBinding.idCarBack.root.setOnClickListener {
            openGalleryActivity(photoList, 1)
        }
        mBinding.certificatesImg.root.setOnClickListener {
            // indexOf returns the first matching position, or -1 when the path is not in the list;
            // the value is passed to the gallery as it is.
            openGalleryActivity(photoList, photoList.indexOf(captainCertificateModel.getCertificateList3()))
        }
        mBinding.legalIdCarFront.root.setOnClickListener {
            // For a business user with all three paths present, photoList is [licence, legal
            // front, legal back], so this call passes index 1.
            openGalleryActivity(photoList, photoList.indexOf(captainCertificateModel.getCertificateList1()))
        }
        mBinding.legalIdCarBack.root.setOnClickListener {
            openGalleryActivity(photoList, photoList.indexOf(captainCertificateModel.getCertificateList2()))
        }
    }

    override fun operationIntent() {
        // TextUtils.isEmpty treats both null and "" as empty, and in either case the default model
        // is kept.
        if (!TextUtils.isEmpty(detailsJson)) {
            detailsJson?.let {
                // Malformed JSON makes decodeFromString throw, and this method does not catch it.
                captainCertificateModel = JsonHolder.json.decodeFromString<CaptainCertificateModel>(it)
            }
        }
    }

    override fun operationView() {

        // Lets content draw behind the system bars, which works with the transparent status bar
        // set on the next line.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff) // 设置状态栏为透明

        // Dark status-bar icons keep them readable on the light page behind the transparent bar.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true// 设置状态栏字体为深色


        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "认证信息"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        //公司信息
        mBinding.companyInfoCl.isVisibility {
            // The block's last expression, this check, is the value handed to isVisibility.
            val isBusiness = SessionManager.getUserType() == IdentityType.BUSINESS
            if (isBusiness) {
                mBinding.companyName.desTitleTv.text = "公司名称"
                mBinding.companyName.desContent.text = captainCertificateModel.carCaptainName

                mBinding.companyBank.desTitleTv.text = "开户银行"
                mBinding.companyBank.desContent.text = captainCertificateModel.bankName

                mBinding.companyAccount.desTitleTv.text = "对公账户"
                mBinding.companyAccount.desContent.text = captainCertificateModel.bankNumber
            }
            isBusiness
        }

        //个人认证
        mBinding.userInfoCl.isVisibility {
            val isPersonal = SessionManager.getUserType() == IdentityType.PERSONAL
            if (isPersonal) {
                mBinding.userInfo.desTitleTv.text = "姓名"
                mBinding.userInfo.desContent.text = captainCertificateModel.carCaptainName

                mBinding.idCarNum.desTitleTv.text = "身份证号"
                mBinding.idCarNum.desContent.text = captainCertificateModel.idCardNumber

                mBinding.idCarFront.photoName.text = "身份证正面"
                ImageLoadManager.loadImage(
                    this,
                    captainCertificateModel.positiveCarCaptainIdCardImg?.filePath,
                    mBinding.idCarFront.photoIv
                )
                // A path is added only when it is non-null, so a missing front image leaves the
                // back path at index 0.
                captainCertificateModel.positiveCarCaptainIdCardImg?.filePath?.let { photoList.add(it) }

                mBinding.idCarBack.photoName.text = "身份证背面"
                ImageLoadManager.loadImage(
                    this,
                    captainCertificateModel.reverseCarCaptainIdCardImg?.filePath,
                    mBinding.idCarBack.photoIv
                )
                captainCertificateModel.reverseCarCaptainIdCardImg?.filePath?.let { photoList.add(it) }
            }
            isPersonal
        }

        //企业认证
        mBinding.certificatesCl.isVisibility {
            // Unlike the other sections, the title, content, image and list entry here are set
            // before and regardless of the type check.
            val isBusiness = SessionManager.getUserType() == IdentityType.BUSINESS
            mBinding.certificatesInfo.desTitleTv.text = "营业执照有效期限"
            mBinding.certificatesInfo.desContent.text = captainCertificateModel.businessLicenseNumber

            mBinding.certificatesImg.photoName.text = "营业执照"
            ImageLoadManager.loadImage(
                this,
                captainCertificateModel.getCertificateList3(),
                mBinding.certificatesImg.photoIv
            )
            photoList.add(captainCertificateModel.getCertificateList3())
            isBusiness
        }

        //法人信息
        mBinding.legalInfoCl.isVisibility {
            // Both legal ID paths are appended after the licence path, which sets the indexes that
            // the legal ID cards look up.
            val isBusiness = SessionManager.getUserType() == IdentityType.BUSINESS
            if (isBusiness) {
                mBinding.legalTitle.text = "法人信息"
                mBinding.legalInfo.desTitleTv.text = "法人姓名"
                mBinding.legalInfo.desContent.text = captainCertificateModel.corporateName

                mBinding.legalIdCarNum.desTitleTv.text = "法人身份证号"
                mBinding.legalIdCarNum.desContent.text = captainCertificateModel.corporateIdCardNumber

                mBinding.legalIdCarFront.photoName.text = "法人身份证正面"
                ImageLoadManager.loadImage(
                    this,
                    captainCertificateModel.getCertificateList1(),
                    mBinding.legalIdCarFront.photoIv
                )
                photoList.add(captainCertificateModel.getCertificateList1())

                mBinding.legalIdCarBack.photoName.text = "法人身份证背面"
                ImageLoadManager.loadImage(
                    this,
                    captainCertificateModel.getCertificateList2(),
                    mBinding.legalIdCarBack.photoIv
                )
                photoList.add(captainCertificateModel.getCertificateList2())
            }
            isBusiness
        }
    }
}

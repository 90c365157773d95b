/*
 * Shows a driver's stored identity card and driving licence details, with their photos and expiry
 * labels, and lets the user open the photos in a gallery or go on to the edit screen. The model
 * starts from the JSON passed in detailsJson and is replaced by a fresh server fetch on every
 * onResume. Each successful fetch re-runs operationView to refill the views. operationView also
 * collects the photo paths into photoList, and the click handlers rely on that order for their
 * gallery indices.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.identification.DriverCertificateModel
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityDriverDetailsBinding
import com.brimerio.ghy.bq.router.path.openDriverRegisteredActivity
import com.brimerio.ghy.bq.router.path.openGalleryActivity
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.ImageLoadManager
import app.network2.JsonHolder
import app.identification.UserAuthenticationNavigator
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**个人认证信息
 */
@Route(path = "/identification/driverDetails")
class DriverDetailsActivity : BaseActivityWithBinding<ActivityDriverDetailsBinding>() {
    /**
     * Filled from the "detailsJson" intent extra by the generated injector, then overwritten with
     * the current model's JSON before the edit screen is opened.
     */
    @Autowired
    @JvmField
    var detailsJson: String? = ""
    /**
     * Starts as a no-argument instance and is replaced either by the decoded intent extra or by a
     * non-null fetch result.
     */
    private var driverCertificateModel = DriverCertificateModel()

    /**
     * Holds photo paths in the order operationView adds them: ID front, ID back, licence first
     * page, licence second page, then qualification certificate.
     */
    private val photoList = mutableListOf<String>()
    /**
     * A null result leaves the current model and views untouched, and only a non-null model
     * triggers a redraw.
     */
    private fun requestDetails() {
        load(requestMethod = {
            IdentificationRequests.requestDriverCertificateData()
        }, successCallback = {
            if (it != null) {
                driverCertificateModel = it
                operationView()
            }
        })

    }

    /**
     * Fetches on every resume, including the first, so each return to this screen reloads the
     * certificate.
     */
    override fun onResume() {
        super.onResume()
        requestDetails()
    }

    override fun operationAction() {
        super.operationAction()
        // Indices 0 to 4 match photoList order only when all five paths were present. A missing
        // path shifts every later photo down one place: with no ID back image, index 2 opens the
        // licence second page.
        mBinding.idCarFront.root.setOnClickListener {
            openGalleryActivity(photoList, 0)
        }

        mBinding.idCarBack.root.setOnClickListener {
            openGalleryActivity(photoList, 1)
        }

        mBinding.firstLicenseImg.root.setOnClickListener {
            openGalleryActivity(photoList, 2)
        }

        mBinding.secondLicense.root.setOnClickListener {
            openGalleryActivity(photoList, 3)
        }


        mBinding.qualification.root.setOnClickListener {
            openGalleryActivity(photoList, 4)
        }

        // Encodes the model held now, which may be newer than the JSON this screen received, and
        // passes it to the registration screen.
        mBinding.editorTv.setOnClickListener {
            UserAuthenticationNavigator.isShowJump = false
            detailsJson=JsonHolder.json.encodeToString(driverCertificateModel)
            openDriverRegisteredActivity(detailsJson,true,true)
        }
    }

    /**
     * Skips null and empty strings. A non-empty string that is not valid JSON for
     * DriverCertificateModel makes decodeFromString throw.
     */
    override fun operationIntent() {
        if (!TextUtils.isEmpty(detailsJson)) {
            detailsJson?.let {
                driverCertificateModel =
                    JsonHolder.json.decodeFromString<DriverCertificateModel>(it)
            }
        }
    }

    override fun operationView() {
        // Draws the window behind the system bars and asks for dark status bar icons to suit a
        // light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "认证信息"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.userInfoCl.isVisibility {
            mBinding.userInfo.desTitleTv.text = "姓名"
            mBinding.userInfo.desContent.text = driverCertificateModel.driverIdCard?.driverName

            mBinding.idCarNum.desTitleTv.text = "身份证号"
            mBinding.idCarNum.desContent.text = driverCertificateModel.driverIdCard?.idCardNumber

            mBinding.idCarFront.photoName.text = "身份证正面"
            ImageLoadManager.loadImage(
                this,
                driverCertificateModel.frontDriverIdCardImg?.filePath,
                mBinding.idCarFront.photoIv
            )
            // A null path is still passed to loadImage but is not added to photoList.
            driverCertificateModel.frontDriverIdCardImg?.filePath?.let {
                photoList.add(it)
            }
            mBinding.idCarBack.photoName.text = "身份证背面"
            ImageLoadManager.loadImage(
                this,
                driverCertificateModel.backDriverIdCardImg?.filePath,
                mBinding.idCarBack.photoIv
            )
            driverCertificateModel.backDriverIdCardImg?.filePath?.let {
                photoList.add(it)
            }
            // Status 1 hides the label, while 2 and 3 show it in two different colours. Any other
            // value, including null, keeps the label's current visibility and colour, and the text
            // below is set in every case.
            when (driverCertificateModel.idCardNumberExpiredStatus) {
                1 -> {
                    mBinding.userCardStatus.gone()
                }

                2 -> {
                    mBinding.userCardStatus.show()
                    mBinding.userCardStatus.setTextColor(resources.getColor(R.color.color_ff751a))
                }

                3 -> {
                    mBinding.userCardStatus.show()
                    mBinding.userCardStatus.setTextColor(resources.getColor(R.color.color_ffF80724))
                }
            }
            mBinding.userCardStatus.text = driverCertificateModel.idCardNumberExpiredStatusVal
            true
        }
        mBinding.driverInfoCl.isVisibility {
            mBinding.driverApproved.desTitleTv.text = "准驾车型"
            mBinding.driverApproved.desContent.text =
                driverCertificateModel.driverLicense?.approvedModel
            mBinding.driverValidStart.desTitleTv.text = "驾驶证生效期"
            mBinding.driverValidStart.desContent.text =
                driverCertificateModel.driverLicense?.validStartTime
            mBinding.driverValidEnd.desTitleTv.text = "驾驶证有效期"
            mBinding.driverValidEnd.desContent.text =
                driverCertificateModel.driverLicense?.validEndTime

            mBinding.firstLicenseImg.photoName.text = "驾驶证正页"
            ImageLoadManager.loadImage(
                this,
                driverCertificateModel.firstDriverLicenseImg?.filePath,
                mBinding.firstLicenseImg.photoIv
            )
            driverCertificateModel.firstDriverLicenseImg?.filePath?.let {
                photoList.add(it)
            }
            mBinding.secondLicense.photoName.text = "驾驶证副页"
            ImageLoadManager.loadImage(
                this,
                driverCertificateModel.secondDriverLicenseImg?.filePath,
                mBinding.secondLicense.photoIv
            )
            driverCertificateModel.secondDriverLicenseImg?.filePath?.let {
                photoList.add(it)
            }
            mBinding.qualification.photoName.text = "从业资格证"
            ImageLoadManager.loadImage(
                this,
                driverCertificateModel.driverQualificationImg?.filePath,
                mBinding.qualification.photoIv
            )
            driverCertificateModel.driverQualificationImg?.filePath?.let {
                photoList.add(it)
            }
            // Same rules as the ID card label, applied to the licence expiry status.
            when (driverCertificateModel.licenseExpiredStatus) {
                1 -> {
                    mBinding.userDriverInfoStatus.gone()
                }

                2 -> {
                    mBinding.userDriverInfoStatus.show()
                    mBinding.userDriverInfoStatus.setTextColor(resources.getColor(R.color.color_ff751a))
                }

                3 -> {
                    mBinding.userDriverInfoStatus.show()
                    mBinding.userDriverInfoStatus.setTextColor(resources.getColor(R.color.color_ffF80724))
                }
            }
            mBinding.userDriverInfoStatus.text = driverCertificateModel.licenseExpiredStatusVal
            true
        }
        // The next button is hidden only when both statuses equal 1. Null counts as 0, so a
        // licence status of 1 with an ID card status of null or 2 keeps the button visible.
        if ((driverCertificateModel.licenseExpiredStatus ?: 0) == 1 && (driverCertificateModel.idCardNumberExpiredStatus
                ?: 0) == 1
        ) {
            mBinding.nextTv.gone()
        } else {
            mBinding.nextTv.show()
        }
    }

}

/*
 * Reads the total mass from the licence back side and enables or locks the upload item from the
 * old model's status. It then computes the returned flag and picks one of three title styles from
 * the new model's status, the total mass and the activity's two flags. The result depends on both
 * models and on those flags, so it should run after any of them change.
 */
package com.brimerio.ghy.bq.carmanager.activity

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.log.BqLog

/**
 * Updates the road transport certificate upload item: it is locked while an already
 * approved certificate may not be changed, and its title shows whether the certificate
 * is required (total mass of 4500 or more) or rejected. Returns whether the
 * certificate has to be checked.
 */
internal class RoadTransportCertValidator(
    private val binding: LayoutUploadImageBinding,
    private val activity: AddCarActivity
) : () -> Boolean {

    override fun invoke(): Boolean {
        // determine totalMass
        val ve = activity.carDetailModel.driverVehicleLicenseBackVO
        // A missing back-side object, a null mass or an unparseable value all give 0.0, so the
        // 4500 threshold is never met. For example, "4500" gives 4500.0 and counts, while "abc"
        // gives 0.0.
        val totalMass = try {
            (ve?.let { it.totalMassWeight }?.toDouble()) ?: 0.0
        } catch (e: Exception) {
            0.0
        }

        var ok = true
        val imgVO_old = activity.oldCarDetailModel.driverVehicleRoadTransportCertificateImgVO
        // Locking uses the old model's status, but the enable flag overrides it. Everything after
        // this uses the new model.
        if (imgVO_old != null && imgVO_old.status == 1 && !activity.driverVehicleRoadTransportCertificateVOEnable) {
            binding.rootView.isEnabled = false
        } else {
            binding.rootView.isEnabled = true
        }

        run {
            val imgVO_new = activity.carDetailModel.driverVehicleRoadTransportCertificateImgVO
            // For example, status 2 with mass 3000 and both activity flags false yields false.
            // Setting either flag yields true regardless of status or mass.
            ok = if (imgVO_new != null && imgVO_new.status == 2 && totalMass >= 4500.0) {
                true
            } else if (activity.driverVehicleRoadTransportCertificateVOEnable || activity.vehicleRoadTransportError) {
                true
            } else {
                false
            }
        }
        BqLog.e("道路运输证${ok} ${totalMass}${activity.carDetailModel.driverVehicleRoadTransportCertificateImgVO?.status}")
        val imgVO_new = activity.carDetailModel.driverVehicleRoadTransportCertificateImgVO
        // These are the same conditions as the first branch above, so a status-2 certificate at
        // 4500 or more always gets the red error title.
        if ((imgVO_new?.status == 2 && totalMass >= 4500.0) || activity.vehicleRoadTransportError) {
            binding.errorTv.show()
            binding.photoName.setTextColor(Color.parseColor("#EB2829"))
            binding.photoName.text = "道路运输证 *"
        } else if (totalMass >= 4500.0) {
            binding.errorTv.gone()
            binding.photoName.setTextColor(Color.parseColor("#e6000000"))
            val span = SpanUtils.with(binding.photoName)
                .append("请上传道路运输证")
                .append(" *")
                .setForegroundColor(Color.parseColor("#EB2829"))

            // create() writes the built span into photoName.
            span.create()
        } else {
            binding.errorTv.gone()
            binding.photoName.setTextColor(Color.parseColor("#e6000000"))
            val span = SpanUtils.with(binding.photoName)
                .append("请上传道路运输证")
            span.create()
        }
        return ok
    }
}

package com.brimerio.ghy.bq.authentication.activity

import com.brimerio.ghy.bq.authentication.pop.PrivacyPolicyAgreementPop

/**
 * Responds to the privacy popup: on agreement it ticks the checkbox and resubmits.
 */
class PrivacyAgreementListener(private val activity: DriverRegisteredActivity) : PrivacyPolicyAgreementPop.OnItemClickListener {
    override fun onItemClick(isAgree: Boolean) {
        // A refusal does nothing, so the checkbox keeps its previous state.
        if (isAgree) {
            activity.mBinding.agreementCb.isChecked = true
            activity.onSubmit()
        }
    }

}

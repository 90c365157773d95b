/*
 * Fills the unloading weight and unit fields from the waybill detail, but only when the waybill is
 * marked as arrived. It returns whether that arrived flag was set. When the unit is 车, the weight
 * is forced to 1, the field is locked and the hint line is shown.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.text.TextUtils
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

/**
 * 到达时同步卸货重量和单位
 */
class ArriveWeightSync (private val detail:WaybillDetail, private val activity: WaybillUpdateStatusActivity): () -> Boolean {
    override fun invoke(): Boolean {
        (detail.arriveFlg == true).run {
            if(this){
               activity.mBinding.waybillChangeCl.cargoUnloadingWeightEt.setText(detail.cargoUnloadingWeight.toString())
               activity.mBinding.waybillChangeCl.cargoUnloadingWeightCom.setText(detail.cargo?.firstOrNull()?.amountUnitVal)
                // This check runs after the first setText, so for 车 the loaded weight is replaced
                // by 1.
                if (TextUtils.equals(detail.cargo?.firstOrNull()?.amountUnitVal,"车")){
                    activity.mBinding.waybillChangeCl.cargoUnloadingWeightEt.setText("1")
                    activity.mBinding.waybillChangeCl.cargoLoadingWeightLineDes.show()
                    activity.mBinding.waybillChangeCl.cargoUnloadingWeightEt.isEnabled=false
                }else{
                    activity.mBinding.waybillChangeCl.cargoLoadingWeightLineDes.gone()
                }
            }
            return this
        }
    }

}

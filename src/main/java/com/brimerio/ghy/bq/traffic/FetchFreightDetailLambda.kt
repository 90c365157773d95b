/*
 * Logs the start of a subject lookup, then requests freight detail and returns the result, which
 * may be null.
 */
package com.brimerio.ghy.bq.traffic

import com.renvenia.commonLibrary.traffic.TrafficRequests
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.utils.log.BqLog

    class FetchFreightDetailLambda(private val expand:ShippingNoteInfoExpand){
        suspend operator fun invoke():TrafficSubjectModel?{
            BqLog.e("TimelyDeliveryHelper======>", "idToSubject: 开始获取交通部主体信息")
            // Only invoiceEnterpriseName is sent, so no other field of the wrapper affects this
            // lookup.
            return TrafficRequests.requestNetworkFreightDetail(expand.invoiceEnterpriseName)
        }
    }

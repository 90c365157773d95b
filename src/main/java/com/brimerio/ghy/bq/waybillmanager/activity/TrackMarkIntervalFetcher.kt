/*
 * Wraps TrackApi.requestMarkInterval as a suspend function object that takes no inputs.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.track.MarkIntervalResult
import com.renvenia.commonLibrary.track.TrackApi

class TrackMarkIntervalFetcher {
    suspend operator fun invoke(): MarkIntervalResult {
        return TrackApi.requestMarkInterval()
    }
}

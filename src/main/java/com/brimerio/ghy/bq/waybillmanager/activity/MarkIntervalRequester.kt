/*
 * Suspending callable that returns the mark interval fetched through TrackReporter, so it must run
 * inside a coroutine.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.track.MarkIntervalModel
import com.renvenia.commonLibrary.track.TrackReporter

/**
 * 请求标记间隔
 */
class MarkIntervalRequester {
    suspend operator fun invoke(): MarkIntervalModel {
        return TrackReporter.requestMarkInterval()
    }
}

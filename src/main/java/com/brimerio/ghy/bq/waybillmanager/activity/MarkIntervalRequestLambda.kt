/*
 * Stateless wrapper whose suspend invoke fetches the mark interval settings from TrackReporter.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.track.MarkIntervalModel
import com.renvenia.commonLibrary.track.TrackReporter

class MarkIntervalRequestLambda {
    suspend operator fun invoke(): MarkIntervalModel = TrackReporter.requestMarkInterval()
}

package com.brimerio.ghy.bq.waybillmanager.activity

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.network2.JsonHolder
import com.renvenia.commonLibrary.waybill.WaybillDetail

/**
 * The waybill change screen's view model: the waybill detail its route hands in (the
 * "waybillDetailModel" extra) and the events the screen posts.
 */
class AppViewModel(private val state: SavedStateHandle) : ViewModel() {
    val events = MutableLiveData<Pair<EventType, Bundle>>()

    fun getWaybillDetailModel(): WaybillDetail? =
        state.get<String>("waybillDetailModel")?.let { JsonHolder.json.decodeFromString(WaybillDetail.serializer(), it) }

    fun postEvent(type: EventType, args: Bundle) = events.postValue(type to args)
}

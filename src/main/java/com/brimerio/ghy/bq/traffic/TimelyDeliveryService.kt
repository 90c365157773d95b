/*
 * Sends stored waybill notes for reporting, re-authorizing when needed and rescheduling each one
 * after a successful send. onStartCommand takes the notes from the intent or from local storage.
 * For each note, deliverNotes renews the cached traffic subject model if required, sends the note
 * on the main dispatcher, saves the updated list as JSON and starts a DelayedSendTask. Notes
 * emitted into noteFlow go to a ShippingNoteCollector started in onCreate, and sendShippingNote
 * launches a single retrying send. All work runs in one scope, which onDestroy cancels.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import app.platform.SessionManager
import com.google.gson.Gson
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Reports the positions of the stored waybills: each note is sent, then sent again after the
 * interval the platform answers, through noteFlow.
 */
class TimelyDeliveryService : Service() {
    val logTag = "TimelyDeliveryHelper======>"
    /**
     * With the default replay and buffer of zero, a note emitted before the collector subscribes
     * is dropped, and emit suspends while the collector is busy.
     */
    val noteFlow = MutableSharedFlow<ShippingNoteInfoExpand?>()
    /** True from a note's send until it is queued again. */
    var sending = false
    /**
     * SupervisorJob keeps one failed send from cancelling the collector or the other launched
     * sends.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        scope.launch(CollectExceptionHandler(CoroutineExceptionHandler)) { noteFlow.collect(ShippingNoteCollector(this@TimelyDeliveryService)) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as on a sticky restart, or an extra that is not a List falls back to the
        // stored list.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val notes = intent?.getSerializableExtra(TimelyDeliveryHelper.EXTRA_NOTES) as? List<ShippingNoteInfoExpand>
            ?: TimelyDeliveryHelper.getLocalTrafficList()
        scope.launch(StartEventExceptionHandler(CoroutineExceptionHandler, this)) { deliverNotes(notes) }
        return START_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    fun sendShippingNote(value: ShippingNoteInfoExpand) {
        sending = true
        scope.launch(RequestExceptionHandler(CoroutineExceptionHandler, this)) {
            val result = SendWithRetryFlowCoroutine(this@TimelyDeliveryService, value)()
            // If the result is null or has no entry for this number, the interval stays as it was
            // and selected is passed on as null.
            val selected = result?.find { it.shippingNoteNumber == value.shippingNoteInfo.shippingNoteNumber }
            selected?.let { value.shippingNoteInfo.interval = it.interval }
            SendNewLambda(selected, this@TimelyDeliveryService, value)(this)
        }
    }

    suspend fun deliverNotes(shippingNoteInfos: List<ShippingNoteInfoExpand>) {
        withContext(Dispatchers.IO) {
            for (noteInfo in shippingNoteInfos) {
                // Re-authorizes when the cached model is null or has an empty name, when its name
                // differs from the note's (for example "A" against "B"), or when its operation
                // time is invalid.
                TimelyDeliveryHelper.currentTrafficSubjectModel.also { currentModel ->
                    // 如果需要重新授权
                    if (TextUtils.isEmpty(currentModel?.invoiceEnterpriseName) || !TextUtils.equals(
                            noteInfo.invoiceEnterpriseName,
                            currentModel?.invoiceEnterpriseName
                        )
                        || (currentModel?.isOperationTimeValid() ?: true).not()
                    ) {
                        BqLog.e(
                            "TimelyDeliveryHelper======>",
                            "TimelyDeliveryService 延迟发送订单,延迟时间为" + noteInfo.shippingNoteInfo.interval
                        )
                        // 获取失败时结束整个发送流程
                        val trafficSubjectModel = FetchSubjectLambda(noteInfo)(this) ?: return@withContext
                        // A null authorization result ends delivery for this note and every note
                        // after it, just as a failed fetch does.
                        val result =
                            withContext(Dispatchers.Main) {
                                TrafficAuthRetryRunner(
                                    this@TimelyDeliveryService,
                                    trafficSubjectModel,
                                    noteInfo
                                )(this)
                            } ?: return@withContext

                        // Stamping the time and caching the model lets later notes with the same
                        // enterprise name skip re-authorization while the operation time stays
                        // valid.
                        trafficSubjectModel.operationTime = System.currentTimeMillis()
                        TimelyDeliveryHelper.currentTrafficSubjectModel = trafficSubjectModel
                    }

                }
                // A null send result skips saving and rescheduling for this note, and the loop
                // moves on to the next one.
                withContext(Dispatchers.Main) { TrafficSendRetryRunner(this@TimelyDeliveryService, noteInfo)(this) }?.let { shippingNoteInfoList->
                    BqLog.e("TimelyDeliveryHelper======>", "TimelyDeliveryService 上送订单成功")
                    // 先获取本地集合
                    val localTrafficList = TimelyDeliveryHelper.getLocalTrafficList()
                    BqLog.e("TimelyDeliveryHelper======>", "TimelyDeliveryService 获取的集合数据为:${localTrafficList.size}")

                    // 找到进行网络上送订单的对象，删除集合里面的数据
                    val mainList = localTrafficList.filterNot {
                        // Removing every entry with this number before adding the note back leaves
                        // exactly one stored entry for it, at the end of the list.
                        TextUtils.equals(
                            it.shippingNoteInfo.shippingNoteNumber,
                            noteInfo.shippingNoteInfo.shippingNoteNumber
                        )
                    }.toMutableList()

                    // 更新最新的同步失败间隔时间
                    noteInfo.shippingNoteInfo.apply {
                        // If the result has no entry with this number, the interval becomes 6000L.
                        this.interval = shippingNoteInfoList.find {
                            this.shippingNoteNumber == it.shippingNoteNumber
                        }?.interval?:6000L
                    }
                    // 将新的数据添加到集合
                    mainList.add(noteInfo)
                    // 转化成jsonString数据
                    val noteString = Gson().toJson(mainList)
                    // 保存数据
                    SessionManager.saveShippingNoteInfo(noteString)
                    // 启动延迟发送
                    async(Dispatchers.IO) {
                        // The async is a child of the withContext block, so deliverNotes does not
                        // return until every delayed task has finished.
                        DelayedSendTask(noteInfo,this@TimelyDeliveryService)(this)
                    }.start()
                }
            }
            // Logged after the loop even when sends failed, but skipped when delivery ended early
            // through return@withContext.
            BqLog.e("TimelyDeliveryHelper======>", "TimelyDeliveryService: 将远程订单发送点位成功")
        }
    }

}

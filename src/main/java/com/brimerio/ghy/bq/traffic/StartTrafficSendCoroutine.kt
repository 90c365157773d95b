/*
 * Reconciles the shipping notes held on this device with the server's waybill list, then starts
 * reporting. It reads the local list, fetches the remote list on the IO dispatcher and keeps only
 * remote entries whose client id matches this device. When the local list is empty those entries
 * are restarted; otherwise local-only notes are paused and remote-only ones restarted. Each step
 * is awaited before startTrafficWithCheck runs on a freshly read local list.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.text.TextUtils
import app.platform.SessionManager
import com.google.gson.Gson
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 重启发车
 * 1、将本地列表、远程列表取出
 * 2、远程列表中只考虑本机相关的数据
 * 3、分为两种情况
 * 3.1、本地列表为空，这种情况就从远程列表取出对应信息放入重启车列表，然后重启。然后从本地列表再取出来再开始发车
 * 3.2、本地列表不为空
 * 3.2.1、对远程列表中本机相关的数据进行分组得到A组
 * 3.2.2、对A组，取出运单号列表
 * 3.2.3、一是（本地 - A）, 二是（A - 本地），依次用这两个进行操作
 * 3.2.3.1、（本地 - A），需要将这些取出，直接停车
 * 3.2.3.2、（A - 本地），需要将这些数据取出，然后重启，然后从本地列表再取出来再开始发车
 */
internal suspend fun CoroutineScope.startTrafficSendCoroutine(activity: Activity, isCheckPermission: Boolean) {
    //本地上报列表
    val localTrafficList = TimelyDeliveryHelper.getLocalTrafficList()
    BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 本地数据集合个数:${localTrafficList.size}")

    // The network request runs on the IO dispatcher, and this coroutine suspends until it returns.
    val requestWaybillList = withContext(Dispatchers.IO) {
        TimelyDeliveryHelper.requestWaybillList()
    }
    // A null result means the request failed, so nothing is paused, restarted or started on this
    // pass.
    if (requestWaybillList == null) {
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "requestWaybillList: 请求{WaybillIntent.requestWaybillList}失败所以return了"
        )
        return
    }

    BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 远端数据集合个数:${requestWaybillList.size}")
    requestWaybillList.forEach {
        BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 远端数据集合信息${Gson().toJson(it)}")
    }

    // TextUtils.equals also counts two nulls as equal, so entries with no client id match when
    // udid is null too.
    val currList = requestWaybillList.filter {
        TextUtils.equals(it.shipmentClientId, SessionManager.udid)
    }

    //本地为空
    if (localTrafficList.isEmpty()) {
        //需要将远程所有数据restart
        BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 本地数据为空需要将远程所有数据restart")
        if (requestWaybillList.isNotEmpty()) {
            // The device's entries are converted and capped at the first 10, so with 13 matches
            // only 10 are passed to serviceWaybill.
            val waybillInfoList = currList.map {
                TimelyDeliveryHelper2.inWaybillListModelToShippingNoteInfo(it)
            }.let {
                //运单列表大于10时截取
                if (it.size > 10) it.subList(0, 10) else it
            }
            BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 待重启订单信息个数:${waybillInfoList.size}")
            waybillInfoList.forEach {
                BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 待重启订单号${it.shippingNoteInfo.shippingNoteNumber}")
            }
            // async followed by await runs the work as a child of this scope and waits for it, so
            // any exception it throws propagates here.
            async {
                serviceWaybill(activity, waybillInfoList.toMutableList())
            }.await()
        }
        //发车
        BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 开始上报...")
        // The local list is read again rather than reusing localTrafficList, so reporting uses the
        // list as it stands after the awaited step.
        TimelyDeliveryHelper.startTrafficWithCheck(
            activity,
            TimelyDeliveryHelper.getLocalTrafficList(),
            isCheckPermission
        )
    } else {
        BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 本地数据不为空需要拆分")
        BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 与本机相关的数据个数:${currList.size}")
        // Transport numbers are collected into a set so the membership checks below are direct
        // lookups.
        val currOrderList = currList.onEach {
            BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 与本机相关的订单号${it.transportNumber}")
        }.map {
            it.transportNumber
        }.toSet()

        currOrderList.onEach {
            BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 远端订单列表号$it")
        }
        //（本地 - A） 需要将这些取出，直接停车
        val childLocalOrder = localTrafficList.filterNot {
            currOrderList.contains(it.shippingNoteInfo.shippingNoteNumber)
        }.onEach {
            BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 需要暂停订单列表号${it.shippingNoteInfo.shippingNoteNumber}")
        }
        if (childLocalOrder.isNotEmpty()) {
            async {
                pauseLocalList(activity, childLocalOrder.toMutableList())
            }.await()
        }

        //（A - 本地）  需要将A的数据取出，然后重启，然后从本地列表再取出来再开始发车
        val childRemoteOrder = currList.filterNot {
            localTrafficList.any { traffic ->
                traffic.shippingNoteInfo.shippingNoteNumber == it.transportNumber
            }
        }
        val localList = localTrafficList.map {
            it.shippingNoteInfo.shippingNoteNumber
        }.onEach {
            BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 本地订单列表号$it")
        }
        childRemoteOrder.onEach {
            BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 需要重启订单列表号${it.transportNumber}")
        }.let {
            // When nothing is remote-only, an empty list is passed on and the restart step below
            // is skipped.
            if (it.isNotEmpty())
                it.map { shippingNoteInfo ->
                    TimelyDeliveryHelper2.inWaybillListModelToShippingNoteInfo(shippingNoteInfo)
                }
            else emptyList()
        }.also {
            if (it.isNotEmpty()) {
                async {
                    restartService(activity, it.toMutableList())
                }.await()
            }
        }
        BqLog.e("TimelyDeliveryHelper======>", "startTrafficSendWithCheck 开始上报...")
        // Reporting starts whether or not anything was paused or restarted above.
        TimelyDeliveryHelper.startTrafficWithCheck(
            activity,
            TimelyDeliveryHelper.getLocalTrafficList(),
            isCheckPermission
        )
    }

}

/*
 * Empty QR-code order pop listener that ignores both item clicks and info updates.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.brimerio.ghy.bq.graborders.pop.QrcodeOrderPop

/** 不需要处理事件时的空弹窗回调 */
class NoOpPopListener : QrcodeOrderPop.OrderActionListener {
    override fun onItemClick(isEmptyCar: Boolean) {}

    override fun updateInfo() {}
}

/*
 * Receives QrcodeOrderPop actions: item clicks flagged by price change, and info update requests.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.brimerio.ghy.bq.graborders.pop.QrcodeOrderPop

class QrcodeOrderPopListener : QrcodeOrderPop.OnQrcodeActionListener {
    override fun onItemClick(isChangeOrderPrice: Boolean) {

    }

    override fun updateInfo() {

    }
}

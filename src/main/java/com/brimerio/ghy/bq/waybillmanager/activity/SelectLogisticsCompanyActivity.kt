package com.brimerio.ghy.bq.waybillmanager.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

/**
 * Picks the logistics company of a waybill change from the express companies; the pick goes back
 * as its name ("logisticsCompanyScan") and code ("logisticsCompanyScanCode").
 */
class SelectLogisticsCompanyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listView = ListView(this)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, COMPANIES.map { it.first })
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra("logisticsCompanyScan", COMPANIES[position].first)
                .putExtra("logisticsCompanyScanCode", COMPANIES[position].second))
            finish()
        }
        setContentView(listView)
    }

    private companion object {
        val COMPANIES = listOf(
            "顺丰速运" to "SF", "中通快递" to "ZTO", "圆通速递" to "YTO", "韵达快递" to "YD",
            "申通快递" to "STO", "京东物流" to "JD", "中国邮政EMS" to "EMS", "德邦快递" to "DBL"
        )
    }
}

/*
 * Receives a region chosen in the address popup and, depending on isFrom, writes its province,
 * city and area into either the sender or the receiver fields of a SearchActivity, then shows the
 * three names joined on the given text view.
 */
package com.brimerio.ghy.bq.search.activity

import android.annotation.SuppressLint
import android.widget.TextView
import com.brimerio.ghy.bq.search.pop.SelectAddressPop

class AddressPickListener(val isFrom: Boolean, val activity: SearchActivity, val textView: TextView ): SelectAddressPop.ItemClickListener {
    @SuppressLint("SetTextI18n")
    override fun onItemClick(
        province: String,
        city: String,
        area: String,
        provinceCode: String,
        cityCode: String,
        areaCode: String,
        lng: String,
        lat: String
    ) {
        if (isFrom) {
            activity. fromProvince = province
            activity. fromCity = city
            activity. fromArea = area
        } else {
            activity. toProvince = province
            activity. toCity = city
            activity. toArea = area
        }
        textView.text = "$province$city$area"
    }
}

/*
 * Route helpers for the change-collection screens. Builders return Postcards for the list, details
 * and record paths, and each open function navigates right away. Only the details screen gets an
 * extra, "recordId", and only when one is given.
 */
package com.brimerio.ghy.bq.router.path

import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import router.ARouterHolder

const val CHANGE_COLLECTION_PATH = "/changeCollection/changeCollection"

const val CHANGE_COLLECTION_DETAILS_PATH = "/changeCollection/changeCollectionDetails"

const val CHANGE_COLLECTION_RECORD_PATH = "/changeCollection/ChangeCollectionRecord"

fun changeCollectionActivity(): Postcard {
    return ARouterHolder.getInstance().build(CHANGE_COLLECTION_PATH)
}

fun changeCollectionDetailsActivity(): Postcard {
    return ARouterHolder.getInstance().build(CHANGE_COLLECTION_DETAILS_PATH)
}

fun changeCollectionRecordActivity(): Postcard {
    return ARouterHolder.getInstance().build(CHANGE_COLLECTION_RECORD_PATH)
}


fun openChangeCollectionActivity() {
    val postcard = changeCollectionActivity()
    postcard.navigation()
}

fun openChangeCollectionDetailsActivity(recordId: String? = null) {
    val postcard = changeCollectionDetailsActivity()
    // A null or empty recordId adds nothing, so the details screen then receives no "recordId" key
    // at all.
    if (recordId != null && !TextUtils.isEmpty(recordId)) {
        postcard.withString("recordId", recordId)
    }
    postcard.navigation()
}

fun openChangeCollectionRecordActivity() {
    val postcard = changeCollectionRecordActivity()
    postcard.navigation()
}

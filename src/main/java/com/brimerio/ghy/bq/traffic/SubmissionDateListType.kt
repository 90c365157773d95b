/*
 * Gson TypeToken subclass capturing the generic List<ShippingNoteInfoExpand> type for
 * deserialization.
 */
package com.brimerio.ghy.bq.traffic

import com.google.gson.reflect.TypeToken

class SubmissionDateListType : TypeToken<List<ShippingNoteInfoExpand>>()

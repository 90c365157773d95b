/*
 * Captures List<ShippingNoteInfoExpand> as a full generic type for Gson.
 */
package com.brimerio.ghy.bq.traffic

import com.google.gson.reflect.TypeToken

class ShippingNoteListToken : TypeToken<List<ShippingNoteInfoExpand>>()

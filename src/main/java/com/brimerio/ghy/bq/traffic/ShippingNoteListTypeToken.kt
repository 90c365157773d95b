/*
 * Gson type token for a nullable java.util.List of ShippingNoteInfoExpand, keeping the generic
 * type for deserialization.
 */
package com.brimerio.ghy.bq.traffic

import java.util.List

class ShippingNoteListTypeToken : com.google.gson.reflect.TypeToken<List<ShippingNoteInfoExpand>?>()

package com.brimerio.ghy.bq.traffic

import reflect.TypeToken

/**
 * Same captured type as ShippingNoteListToken, kept as a separate class.
 */
class ShippingNoteListTokenCopy : TypeToken<List<ShippingNoteInfoExpand>>()

package com.brimerio.ghy.bq.traffic

import java.util.List

/**
 * Same type argument as ShippingNoteListTypeToken, but declared as a separate subclass.
 */
class ShippingNoteListTypeTokenCopy : qi.a_2<List<ShippingNoteInfoExpand>?>()

package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.commonLibrary.incomeExpend.InvoiceResultModel

import com.google.gson.reflect.TypeToken as TypeHolder

/**
 * Same type argument as InvoiceListTypeToken, held by a separate class.
 */
class InvoiceListTypeTokenAlt : TypeHolder<List<InvoiceResultModel>>()

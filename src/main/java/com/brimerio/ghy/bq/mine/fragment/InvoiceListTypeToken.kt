/*
 * Gson type token capturing List<InvoiceResultModel> for generic deserialization.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.commonLibrary.incomeExpend.InvoiceResultModel

import com.google.gson.reflect.TypeToken

class InvoiceListTypeToken : TypeToken<List<InvoiceResultModel>>()

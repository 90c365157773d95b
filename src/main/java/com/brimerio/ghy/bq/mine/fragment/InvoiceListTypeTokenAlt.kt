/*
 * Second Gson type token capturing the same List<InvoiceResultModel> type.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.commonLibrary.incomeExpend.InvoiceResultModel

import com.google.gson.reflect.TypeToken

class InvoiceListTypeTokenAlt : TypeToken<List<InvoiceResultModel>>()

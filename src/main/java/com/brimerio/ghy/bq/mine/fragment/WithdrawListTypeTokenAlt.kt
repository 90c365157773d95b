/*
 * Second Gson type token capturing the same List<WithdrawRecordModel> type.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.commonLibrary.incomeExpend.WithdrawRecordModel

import com.google.gson.reflect.TypeToken

class WithdrawListTypeTokenAlt : TypeToken<List<WithdrawRecordModel>>()

/*
 * Gson type token capturing List<WithdrawRecordModel> for generic deserialization.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.commonLibrary.incomeExpend.WithdrawRecordModel

import com.google.gson.reflect.TypeToken

class WithdrawListTypeToken : TypeToken<List<WithdrawRecordModel>>()

package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.commonLibrary.incomeExpend.WithdrawRecordModel

import com.google.gson.reflect.TypeToken as TypeHolder

/**
 * Subclassing keeps List<WithdrawRecordModel> in the superclass signature, readable by reflection
 * despite erasure.
 */
class WithdrawListTypeToken : TypeHolder<List<WithdrawRecordModel>>()

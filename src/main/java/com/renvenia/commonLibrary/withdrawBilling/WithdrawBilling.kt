package com.renvenia.commonLibrary.withdrawBilling

class WithdrawBilling {

    companion object {

        /**
         * Stores each bill's group and item index and collects the Jilin bank amounts
         * and the unlocked deduction bills of the list.
         */
        fun summarize(
            withdrawBillingList: List<WithdrawBillingModel>,
            exceptDeductionSelectedBillSum: Boolean = true
        ): WithdrawBillingListStatusInfo {
            val statusInfo = WithdrawBillingListStatusInfo()
            // Also stamps every bill with its group and item index; later steps find a bill in the
            // list through fatherIndex and selfIndex, so this must run on the same list they read.
            withdrawBillingList.forEachIndexed { groupIndex, model ->
                model.settlementBillList?.forEachIndexed { itemIndex, bill ->
                    bill.fatherIndex = groupIndex
                    bill.selfIndex = itemIndex
                    // Channel 4 counts as Jilin bank, a null channel counts as neither, and any
                    // other value marks another bank.
                    when (bill.channel) {
                        4 -> {
                            statusInfo.hasJiLinBank = true
                            // When true, every Jilin bill's jilinDifAmount is summed; when false,
                            // only selected bills count, so the amount follows the user's current
                            // choice.
                            if (exceptDeductionSelectedBillSum) {
                                statusInfo.jilinAvailableAmount += (bill.jilinDifAmount ?: 0.0)
                            } else {
                                if (bill.selected) {
                                    statusInfo.jilinAvailableAmount += (bill.jilinDifAmount ?: 0.0)
                                }
                            }
                        }
                        null -> {}
                        else -> statusInfo.hasOtherBank = true
                    }
                    // A deduction is any bill with a negative amount that is not locked (lockFlag
                    // 2); locked deductions add nothing to the sum or the list.
                    if (bill.settlementAmount != null && bill.settlementAmount!! < 0) {
                        if (bill.lockFlag != 2) {
                            statusInfo.jilinDeductionAmount += bill.settlementAmount!!
                            statusInfo.deductionLists.add(bill)
                            statusInfo.hasDeduction = true
                        }
                    }
                }
            }
            return statusInfo
        }

        fun buildResult(
            withdrawBillingList: List<WithdrawBillingModel>
        ): WithdrawBillingListHandleResultModel {
            val result = WithdrawBillingListHandleResultModel()
            val statusInfo = summarize(withdrawBillingList)
            // Three cases: no deductions, Jilin-only bills whose deductions would leave less than
            // 1.0, or everything else.
            when {
                !statusInfo.hasDeduction -> {
                    withdrawBillingList.forEach { model ->
                        model.settlementBillList?.forEach { bill ->
                            if (bill.lockFlag != 2) {
                                bill.selected = true
                                result.totalSum += (bill.settlementAmount ?: 0.0)
                            } else {
                                bill.selected = false
                                bill.selectEnable = false
                            }
                        }
                    }
                    result.list = withdrawBillingList
                    // An empty list never reports all selected.
                    result.selectedAll = withdrawBillingList.isNotEmpty()
                    result.selectedAllEnable = true
                }
                // jilinDeductionAmount is negative, so this asks whether the deductions bring the
                // Jilin amount below 1.0.
                statusInfo.hasJiLinBank && !statusInfo.hasOtherBank &&
                        statusInfo.jilinDeductionAmount + statusInfo.jilinAvailableAmount < 1.0 -> {
                    withdrawBillingList.forEach { model ->
                        model.settlementBillList?.forEach { bill ->
                            if (bill.settlementAmount != null && bill.settlementAmount!! > 0) {
                                bill.selected = true
                                result.totalSum += bill.settlementAmount!!
                            }
                        }
                    }
                    // Deductions stay selected only while the remaining Jilin amount is positive
                    var tempAmount = statusInfo.jilinAvailableAmount - 1
                    // Ascending order puts the largest deduction first. With 5.0 available,
                    // tempAmount is 4.0; -3.0 leaves 1.0 and is selected, then -2.0 leaves -1.0
                    // and is not, and later ones are skipped.
                    statusInfo.deductionLists.sortedWith(compareBy { it.settlementAmount })
                        .forEach { bill ->
                            bill.selectEnable = false
                            if (tempAmount > 0) {
                                tempAmount += (bill.settlementAmount ?: 0.0)
                                bill.selected = tempAmount > 0
                                result.totalSum = (withdrawBillingList[bill.fatherIndex].settlementBillList?.get(bill.selfIndex)?.settlementAmount ?: 0.0) + tempAmount
                            } else {
                                withdrawBillingList[bill.fatherIndex].settlementBillList?.get(bill.selfIndex)
                                bill.selected = false
                            }
                        }
                    result.list = withdrawBillingList
                    result.selectedAll = false
                    result.selectedAllEnable = false
                }
                else -> {
                    // Here the deductions fit, so all unlocked bills are selected and deductions
                    // are locked in the selected state.
                    withdrawBillingList.forEach { model ->
                        model.settlementBillList?.forEach { bill ->
                            if (bill.lockFlag != 2) {
                                bill.selected = true
                                if (bill.settlementAmount != null && bill.settlementAmount!! < 0) {
                                    bill.selectEnable = false
                                }
                                result.totalSum += (bill.settlementAmount ?: 0.0)
                            } else {
                                bill.selected = false
                                bill.selectEnable = false
                            }
                        }
                    }
                    result.list = withdrawBillingList
                    result.selectedAll = true
                    result.selectedAllEnable = true
                }
            }
            return result
        }

        fun changeWithdrawListStatus(
            resultModel: WithdrawBillingListHandleResultModel,
            index: Pair<Number, Number>,
        ): WithdrawBillingListHandleResultModel {
            // Only enabled bills toggle; locked bills and deductions leave the model unchanged.
            // Both index parts go through toInt(), so fractional values are truncated.
            if (resultModel.list[index.first.toInt()].settlementBillList?.get(index.second.toInt())?.selectEnable == true) {
                resultModel.list[index.first.toInt()].settlementBillList?.get(index.second.toInt())?.selected =
                    !resultModel.list[index.first.toInt()].settlementBillList?.get(index.second.toInt())?.selected!!

                // false makes the Jilin amount count only selected bills, so deselecting a Jilin
                // bill can drop the total below the 1.0 limit.
                val statusInfo = summarize(resultModel.list, false)
                when {
                    statusInfo.hasJiLinBank && !statusInfo.hasOtherBank -> {
                        // Once the selected Jilin amount covers the deductions with 1.0 left,
                        // every deduction is selected again.
                        if (statusInfo.jilinDeductionAmount + statusInfo.jilinAvailableAmount >= 1.0) {
                            statusInfo.deductionLists
                                .sortedWith(compareBy { it.settlementAmount })
                                .forEach { bill ->
                                    bill.selectEnable = false
                                    resultModel.list[bill.fatherIndex]
                                        .settlementBillList
                                        ?.get(bill.selfIndex)
                                    bill.selected = true
                                }
                        } else {
                            // Same rule as in buildResult: deductions, largest first, stay
                            // selected only while more than 1.0 would remain.
                            var tempAmount = statusInfo.jilinAvailableAmount - 1
                            statusInfo.deductionLists
                                .sortedWith(compareBy { it.settlementAmount })
                                .forEach { bill ->
                                    bill.selectEnable = false
                                    if (tempAmount > 0) {
                                        tempAmount += (bill.settlementAmount ?: 0.0)
                                        resultModel.list[bill.fatherIndex]
                                            .settlementBillList
                                            ?.get(bill.selfIndex)
                                        bill.selected = tempAmount > 0
                                    } else {
                                        resultModel.list[bill.fatherIndex]
                                            .settlementBillList
                                            ?.get(bill.selfIndex)
                                        bill.selected = false
                                    }
                                }
                        }
                    }
                    else -> {
                        statusInfo.deductionLists
                            .sortedWith(compareBy { it.settlementAmount })
                            .forEach { bill ->
                                bill.selectEnable = false
                                resultModel.list[bill.fatherIndex]
                                    .settlementBillList
                                    ?.get(bill.selfIndex)
                                bill.selected = true
                            }
                    }
                }
                // The total is rebuilt from scratch from the selected flags rather than adjusted
                // by the toggled amount.
                resultModel.totalSum = 0.0
                resultModel.list.forEach { model ->
                    model.settlementBillList?.forEach { bill ->
                        if (bill.selected) {
                            resultModel.totalSum += (bill.settlementAmount ?: 0.0)
                        }
                    }
                }
                updateSelectAllState(resultModel)
            }
            return resultModel
        }

        /**
         * statusInfo comes from the caller and must come from summarize on this same list, because
         * fatherIndex and selfIndex are read from its deduction bills.
         */
        fun buildResultAtIndex(
            withdrawBillingList: List<WithdrawBillingModel>,
            statusInfo: WithdrawBillingListStatusInfo,
            index: Int
        ): WithdrawBillingListHandleResultModel {
            val result = WithdrawBillingListHandleResultModel()
            when {
                !statusInfo.hasDeduction -> {
                    withdrawBillingList.forEach { model ->
                        model.settlementBillList?.forEach { bill ->
                            if (bill.lockFlag != 2) {
                                bill.selected = true
                                result.totalSum += (bill.settlementAmount ?: 0.0)
                            } else {
                                bill.selected = false
                                bill.selectEnable = false
                            }
                        }
                    }
                    result.list = withdrawBillingList
                    result.selectedAll = withdrawBillingList.isNotEmpty()
                    result.selectedAllEnable = true
                }
                statusInfo.hasJiLinBank && !statusInfo.hasOtherBank &&
                        statusInfo.jilinDeductionAmount + statusInfo.jilinAvailableAmount < 1.0 -> {
                    withdrawBillingList.forEach { model ->
                        model.settlementBillList?.forEach { bill ->
                            if (bill.settlementAmount != null && bill.settlementAmount!! > 0) {
                                bill.selected = true
                                result.totalSum += bill.settlementAmount!!
                            }
                        }
                    }
                    var tempAmount = statusInfo.jilinAvailableAmount - 1
                    // Deductions in groups before the index keep their selection and reduce the remaining amount
                    statusInfo.deductionLists
                        .filter { it.fatherIndex < index }
                        .sortedWith(compareBy { it.settlementAmount })
                        .forEach {
                            // Earlier groups keep their current selection; only their selected
                            // deductions lower the remaining amount, and they are not changed.
                            if (it.selected) {
                                tempAmount += (it.settlementAmount ?: 0.0)
                            }
                        }
                    // Only deductions in groups at or after the index are decided again, largest
                    // first, against what the earlier groups left.
                    statusInfo.deductionLists
                        .filter { it.fatherIndex >= index }
                        .sortedWith(compareBy { it.settlementAmount })
                        .forEach { bill ->
                            bill.selectEnable = false
                            if (tempAmount > 0) {
                                tempAmount += (bill.settlementAmount ?: 0.0)
                                bill.selected = tempAmount > 0
                                result.totalSum = tempAmount
                            } else {
                                bill.selected = false
                            }
                        }
                    result.list = withdrawBillingList
                    result.selectedAll = false
                    result.selectedAllEnable = false
                }
                else -> {
                    withdrawBillingList.forEach { model ->
                        model.settlementBillList?.forEach { bill ->
                            if (bill.lockFlag != 2) {
                                bill.selected = true
                                if (bill.settlementAmount != null && bill.settlementAmount!! < 0) {
                                    bill.selectEnable = false
                                }
                                result.totalSum += (bill.settlementAmount ?: 0.0)
                            } else {
                                bill.selected = false
                                bill.selectEnable = false
                            }
                        }
                    }
                    result.list = withdrawBillingList
                    result.selectedAll = true
                    result.selectedAllEnable = true
                }
            }
            return result
        }

    }
}

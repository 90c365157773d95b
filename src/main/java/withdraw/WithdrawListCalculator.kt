/*
 * Works out the selection state for a two-level list of withdrawal bills. Each
 * WithdrawBillingModel holds settlementBillList entries that can be selected, disabled or locked
 * (lockFlag 2), and a negative settlementAmount marks a deduction. calculateSummary scans the
 * list, stamps each bill with its fatherIndex/selfIndex position, and totals channel-4 amounts and
 * deductions. buildWithdrawList, changeWithdrawListStatus and selectedAllOrNotWithdrawList use
 * that summary to decide which bills are selected and which can be toggled, then refresh totalSum
 * and the select-all flags. The bill objects are changed in place, and the stamped indices match
 * only the list most recently passed to calculateSummary.
 */
package withdraw

import com.renvenia.commonLibrary.withdrawBilling.SettlementBillModel
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBillingListHandleResultModel
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBillingListStatusInfo
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBillingModel

/**提现明细列表状态处理*/
object WithdrawListCalculator {

    /**
     * Makes one pass over every bill. Channel 4 sets hasJiLinBank and adds jilinDifAmount (null
     * counts as 0.0) to jilinAvailableAmount, while any other non-null channel sets hasOtherBank
     * and a null channel sets neither. With includeAll false, only selected channel-4 bills count
     * toward the available amount. Every unlocked bill with a negative settlementAmount is a
     * deduction whatever its channel or selection: its amount is added to jilinDeductionAmount, so
     * that total is zero or negative, and the bill is kept in deductionLists.
     */
    fun calculateSummary(
        list: List<WithdrawBillingModel>,
        includeAll: Boolean = true
    ): WithdrawBillingListStatusInfo {
        val result = WithdrawBillingListStatusInfo()
        list.forEachIndexed { fIndex, withdrawBillingModel ->
            withdrawBillingModel.settlementBillList?.forEachIndexed { sIndex, settlementBillModel ->
                settlementBillModel.fatherIndex = fIndex
                settlementBillModel.selfIndex = sIndex
                settlementBillModel.channel?.let { channel ->
                    when (channel) {
                        4 -> {
                            result.hasJiLinBank = true
                            if (includeAll) {
                                result.jilinAvailableAmount += (settlementBillModel.jilinDifAmount
                                    ?: 0.0)
                            } else {
                                if (settlementBillModel.selected) {
                                    result.jilinAvailableAmount += (settlementBillModel.jilinDifAmount
                                        ?: 0.0)
                                }
                            }
                        }
                        else -> {
                            result.hasOtherBank = true
                        }
                    }
                }
                settlementBillModel.settlementAmount?.let { amount ->
                    if (amount < 0) {
                        if (settlementBillModel.lockFlag != 2) {
                            result.jilinDeductionAmount += amount
                            result.deductionLists.add(settlementBillModel)
                            result.hasDeduction = true
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Recomputes the selection from scratch with all channel-4 amounts counted, overwriting
     * earlier user choices for unlocked bills. There are three cases: no deductions, only
     * channel-4 banks whose net is below 1.0, and everything else.
     */
    fun buildWithdrawList(list: List<WithdrawBillingModel>): WithdrawBillingListHandleResultModel {
        val result = WithdrawBillingListHandleResultModel()
        val handleInfo = calculateSummary(list)
        // With no deductions, every unlocked bill is selected and summed, and locked bills are
        // cleared and disabled.
        if (!handleInfo.hasDeduction) { //无扣款
            list.forEach {
                it.settlementBillList?.forEach { bill ->
                    if (bill.lockFlag != 2) { //未锁定
                        bill.selected = true
                        result.totalSum += (bill.settlementAmount ?: 0.0)
                    } else {
                        bill.selected = false
                        bill.selectEnable = false
                    }
                }
            }
            result.list = list
            result.selectedAll = true
            result.selectedAllEnable = true
        } else {
            // The budget rule applies only when channel-4 bills exist and no other channel does;
            // mixed lists fall through to the final branch.
            if (handleInfo.hasJiLinBank && !handleInfo.hasOtherBank) {
                // The net is below 1.0 here, e.g. available 5.0 with deductions -2.0 and -3.5
                // gives -0.5. Only unlocked bills with a positive amount are selected; other bills
                // keep their previous selected state.
                if (handleInfo.jilinDeductionAmount + handleInfo.jilinAvailableAmount < 1.0) {
                    list.forEach {
                        it.settlementBillList?.forEach { bill ->
                            if (bill.settlementAmount != null && bill.settlementAmount!! > 0 && bill.lockFlag != 2) {
                                bill.selected = true
                                result.totalSum += (bill.settlementAmount ?: 0.0)
                            }
                        }
                    }
                    val jilinDiffAmount = (handleInfo.jilinAvailableAmount - 1)
                    // Sorting descending by settlementAmount means the smallest deductions are
                    // tried first.
                    handleInfo.deductionLists.sortedWith { o1, o2 ->
                        compareValues(
                            o2.settlementAmount,
                            o1.settlementAmount
                        )
                    }.run {
                        var puted = jilinDiffAmount
                        forEach { item ->
                            item.selectEnable = false
                            // The budget starts at available minus 1.0, so the selected deductions
                            // keep the net above 1.0. Example: available 5.0 gives 4.0. The
                            // deduction -2.0 leaves 2.0 and is selected, while -3.5 leaves -1.5
                            // and is not. Once the budget is no longer positive, every later
                            // deduction is cleared. All deductions end up disabled.
                            if (puted > 0) {
                                puted += (item.settlementAmount ?: 0.0)
                                val bill = list[item.fatherIndex].settlementBillList?.get(item.selfIndex)
                                item.selected = puted > 0
                                if (item.selected) {
                                    result.totalSum += (bill?.settlementAmount ?: 0.0)
                                }
                            } else {
                                list[item.fatherIndex].settlementBillList?.get(item.selfIndex)
                                item.selected = false
                            }
                        }
                    }
                    // Select-all is turned off and disabled, because selecting every bill would
                    // break the budget.
                    result.list = list
                    result.selectedAll = false
                    result.selectedAllEnable = false
                } else {
                    //所有点亮,冲正选中
                    list.forEach {
                        // The net is at least 1.0 here, so every unlocked bill, deductions
                        // included, is selected; deductions are disabled so they cannot be
                        // dropped.
                        it.settlementBillList?.forEach { bill ->
                            if (bill.lockFlag != 2) { //未锁定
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
                    result.list = list
                    result.selectedAll = true
                    result.selectedAllEnable = true
                }
            } else {
                // For mixed channels or no channel-4 bill, the selection matches the previous
                // branch, with no budget check.
                list.forEach {
                    it.settlementBillList?.forEach { bill ->
                        if (bill.lockFlag != 2) { //未锁定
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
                result.list = list
                result.selectedAll = true
                result.selectedAllEnable = true
            }
        }
        return result
    }


    /**
     * Toggles the bill at (list index, bill index) only if its selectEnable is true; otherwise the
     * model comes back unchanged. index accepts any Number and is truncated with toInt().
     */
    fun changeWithdrawListStatus(
        resultModel: WithdrawBillingListHandleResultModel,
        index: Pair<Number, Number>
    ): WithdrawBillingListHandleResultModel {
        resultModel.list[index.first.toInt()].settlementBillList?.get(index.second.toInt())
            ?.let {
                if (it.selectEnable) {
                    resultModel.list[index.first.toInt()].settlementBillList?.get(index.second.toInt())?.selected =
                        !it.selected
                    // includeAll is false, so the available amount reflects only what is selected
                    // after the toggle; this call also restamps fatherIndex/selfIndex for
                    // resultModel.list.
                    val handleInfo = calculateSummary(resultModel.list, false)
                    if (handleInfo.hasJiLinBank && !handleInfo.hasOtherBank) {
                        // The selected channel-4 amount keeps the net at 1.0 or more, so all
                        // deductions are forced selected and disabled.
                        if (handleInfo.jilinDeductionAmount + handleInfo.jilinAvailableAmount >= 1.0) {
                            handleInfo.deductionLists
                                .sortedWith { o1, o2 ->
                                    compareValues(
                                        o2.settlementAmount,
                                        o1.settlementAmount
                                    )
                                }.forEach { s ->
                                    s.selectEnable = false
                                    resultModel.list[s.fatherIndex].settlementBillList?.get(s.selfIndex)
                                    s.selected = true
                                }
                        } else {
                            // Uses the same greedy budget as buildWithdrawList, but based only on
                            // selected channel-4 bills, so deselecting a positive bill can drop
                            // deductions again.
                            val jilinDiffAmount = (handleInfo.jilinAvailableAmount - 1)
                            handleInfo.deductionLists.sortedWith { o1, o2 ->
                                compareValues(
                                    o2.settlementAmount,
                                    o1.settlementAmount
                                )
                            }.run {
                                var puted = jilinDiffAmount
                                forEach { item ->
                                    item.selectEnable = false
                                    if (puted > 0) {
                                        puted += (item.settlementAmount ?: 0.0)
                                        resultModel.list[item.fatherIndex].settlementBillList?.get(
                                            item.selfIndex
                                        )
                                        item.selected = puted > 0
                                    } else {
                                        resultModel.list[item.fatherIndex].settlementBillList?.get(
                                            item.selfIndex
                                        )
                                        item.selected = false
                                    }
                                }

                            }
                        }

                    } else {
                        // For mixed or non-channel-4 lists, every deduction stays selected and
                        // cannot be toggled.
                        handleInfo.deductionLists.sortedWith { o1, o2 ->
                            compareValues(
                                o2.settlementAmount,
                                o1.settlementAmount
                            )
                        }.forEach { s ->
                            s.selectEnable = false
                            resultModel.list[s.fatherIndex].settlementBillList?.get(s.selfIndex)
                            s.selected = true
                        }
                    }
                    // totalSum is rebuilt from the selected flags instead of being adjusted by the
                    // toggled amount, so it stays consistent after deductions change.
                    resultModel.totalSum = 0.0
                    resultModel.list.forEach { w ->
                        w.settlementBillList?.forEach { bill ->
                            if (bill.selected) {
                                resultModel.totalSum += (bill.settlementAmount ?: 0.0)
                            }
                        }
                    }
                    updateSelectedAll(resultModel)
                }
            }
        return resultModel
    }

    /**
     * selectedAll is true only when every unlocked bill is selected. Locked bills are ignored, and
     * an empty list gives true. The labeled return leaves at the first unselected unlocked bill.
     */
    fun updateSelectedAll(resultModel: WithdrawBillingListHandleResultModel) {
        resultModel.list.forEach {
            it.settlementBillList?.forEach { bill ->
                if (!bill.selected && bill.lockFlag != 2) {
                    resultModel.selectedAll = false
                    return@updateSelectedAll
                }
            }
        }
        resultModel.selectedAll = true
    }

    /**
     * Collects the billId of each selected bill, splitting an id that contains commas, so "a,b"
     * adds "a" and "b". There is no trimming or de-duplication, and null ids are skipped.
     */
    fun getSelectedItemIds(
        resultModel: WithdrawBillingListHandleResultModel
    ): MutableList<String> {
        val list = mutableListOf<String>()
        resultModel.list.forEach { s ->
            s.settlementBillList?.forEach { b ->
                if (b.selected) {
                    b.billId?.let {
                        if (it.indexOf(",") > -1) {
                            list.addAll(it.split(","))
                        } else {
                            list.add(it)
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Appends newList after the existing bills and rebuilds the whole list, so buildWithdrawList
     * resets earlier selections and restamps indices. When both lists are empty, a fresh model is
     * returned; a null resultModel builds from newList alone.
     */
    fun handleWithdrawListStatus(
        resultModel: WithdrawBillingListHandleResultModel?,
        newList: List<WithdrawBillingModel>
    ): WithdrawBillingListHandleResultModel {
        if (resultModel?.list?.isEmpty() == true && newList.isEmpty()) {
            return WithdrawBillingListHandleResultModel()
        }
        return resultModel?.run {
            buildWithdrawList(resultModel.list + newList)
        } ?: buildWithdrawList(newList)
    }

    /**
     * Flips select-all only when selectedAllEnable is true; otherwise the input is returned as it
     * is.
     */
    fun selectedAllOrNotWithdrawList(resultModel: WithdrawBillingListHandleResultModel): WithdrawBillingListHandleResultModel {
        if (resultModel.selectedAllEnable) {
            // Selecting all again reruns buildWithdrawList, which applies the deduction budget
            // again.
            return if (resultModel.selectedAll) {
                //取消全选  所有点灭，冲正点亮
                val result = WithdrawBillingListHandleResultModel()
                // Deselecting all keeps unlocked deductions selected and disabled, so totalSum
                // becomes their negative sum. Other bills are cleared and stay toggleable unless
                // locked.
                resultModel.list.forEach { s ->
                    s.settlementBillList?.forEach { b ->
                        if (b.settlementAmount != null && b.settlementAmount!! < 0 && b.lockFlag != 2) {
                            b.selected = true
                            b.selectEnable = false
                            result.totalSum += (b.settlementAmount ?: 0.0)
                        } else {
                            b.selected = false
                            b.selectEnable = b.lockFlag != 2
                        }
                    }
                }
                // The new result shares the same list object, whose bills were already changed in
                // place above.
                result.list = resultModel.list
                result.selectedAll = false
                result.selectedAllEnable = true
                result
            } else {
                //选中全选，
                buildWithdrawList(resultModel.list)
            }
        } else {
            return resultModel
        }
    }
}

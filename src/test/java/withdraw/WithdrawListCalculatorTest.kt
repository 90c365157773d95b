package withdraw

import com.renvenia.commonLibrary.withdrawBilling.SettlementBillModel
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBillingModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WithdrawListCalculatorTest {
    /** Without deductions every bill but the lockFlag-2 one is selected and summed. */
    @Test
    fun totalSumsTheSelectableBillsOnly() {
        val locked = SettlementBillModel(settlementAmount = 500.0, lockFlag = 2)
        val bills = listOf(SettlementBillModel(settlementAmount = 120.5), SettlementBillModel(settlementAmount = 79.5), locked)
        val result = WithdrawListCalculator.buildWithdrawList(listOf(WithdrawBillingModel(settlementBillList = bills)))
        assertEquals(200.0, result.totalSum, 0.001)
        assertTrue(bills[0].selected && bills[1].selected)
        assertFalse(locked.selected || locked.selectEnable)
    }

    /** Jilin-only bills whose deductions fit: every deduction is taken, counting every bill's margin, none selected yet. */
    @Test
    fun fittingDeductionsAreAllTakenOnAFreshList() {
        val deduction = SettlementBillModel(settlementAmount = -2.0, channel = 4)
        val bills = listOf(SettlementBillModel(settlementAmount = 100.0, channel = 4, jilinDifAmount = 5.0), deduction)
        val result = WithdrawListCalculator.buildWithdrawList(listOf(WithdrawBillingModel(settlementBillList = bills)))
        assertEquals(98.0, result.totalSum, 0.001)
        assertTrue(deduction.selected)
    }

    /** Jilin-only bills whose deductions exceed the margin: the total is the unlocked positive bills plus the deductions taken. */
    @Test
    fun partlyFittingDeductionsKeepTheLockedBillOutOfTheTotal() {
        val locked = SettlementBillModel(settlementAmount = 50.0, channel = 4, lockFlag = 2)
        val bills = listOf(SettlementBillModel(settlementAmount = 100.0, channel = 4, jilinDifAmount = 1.5), locked,
            SettlementBillModel(settlementAmount = -0.3, channel = 4), SettlementBillModel(settlementAmount = -0.4, channel = 4))
        val result = WithdrawListCalculator.buildWithdrawList(listOf(WithdrawBillingModel(settlementBillList = bills)))
        assertEquals(99.7, result.totalSum, 0.001)
        assertFalse(locked.selected)
    }
}

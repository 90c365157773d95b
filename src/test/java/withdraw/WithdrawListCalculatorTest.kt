package withdraw

import com.renvenia.commonLibrary.withdrawBilling.SettlementBillModel
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBillingModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WithdrawListCalculatorTest {
    /** Job 74: without deductions every bill but the lockFlag-2 one is selected and summed. */
    @Test
    fun totalSumsTheSelectableBillsOnly() {
        val locked = SettlementBillModel(settlementAmount = 500.0, lockFlag = 2)
        val bills = listOf(SettlementBillModel(settlementAmount = 120.5), SettlementBillModel(settlementAmount = 79.5), locked)
        val result = WithdrawListCalculator.buildWithdrawList(listOf(WithdrawBillingModel(settlementBillList = bills)))
        assertEquals(200.0, result.totalSum, 0.001)
        assertTrue(bills[0].selected && bills[1].selected)
        assertFalse(locked.selected || locked.selectEnable)
    }
}

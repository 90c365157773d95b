package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brimerio.ghy.bq.mine.activity.WithdrawalType

/** Shared by CaptainWithdrawalActivity and its tab fragments: the tab to show next. */
class WithdrawalViewModel : ViewModel() {
    val withdrawalTypeLv = MutableLiveData<WithdrawalType>()
}

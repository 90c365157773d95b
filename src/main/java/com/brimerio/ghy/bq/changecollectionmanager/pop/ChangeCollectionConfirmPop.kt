/*
 * A centered popup that shows the account picked for a collection change and hands it back when
 * the user confirms. Callers pass the model to showInfo, which stores it at once and fills the
 * views 200 ms later on the main thread. setConfirmClickListener registers the callback. Confirm
 * calls the callback with the stored model and then dismisses, while cancel only dismisses. The
 * views are looked up lazily, so each lookup runs on first access, after the layout from
 * getImplLayoutId has been inflated.
 */
package com.brimerio.ghy.bq.changecollectionmanager.pop

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.renvenia.commonLibrary.changeCollection.ChangeCarCaptainModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.lxj.xpopup.core.CenterPopupView

class ChangeCollectionConfirmPop(context: Context) : CenterPopupView(context) {

    private var selectedModel: ChangeCarCaptainModel? = null //选中的model

    private var confirmClickListener: ((ChangeCarCaptainModel) -> Unit)? = null

    /**
     * Lazy lookups cache the first result, so they must not be touched before the popup's content
     * view exists.
     */
    private val collectionTv: TextView by lazy { findViewById(R.id.collectionTv) }

    private val carTv: TextView by lazy { findViewById(R.id.carTv) }

    private val carDes: TextView by lazy { findViewById(R.id.carDes) }

    private val cancelTv: TextView by lazy { findViewById(R.id.cancelTv) }

    private val confirmTv: TextView by lazy { findViewById(R.id.confirmTv) }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // If showInfo was never called, confirm skips the callback and only dismisses.
        selectedModel?.let {
            confirmClickListener?.invoke(it)
        }
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_change_collection_confirm
    }

    /**
     * Click handlers are wired here because the buttons can be found only once the popup content
     * has been created.
     */
    override fun onCreate() {
        super.onCreate()
        cancelTv.setOnClickListener { onCancelClick(it) }
        confirmTv.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Fills the views with the given model after a short delay on the main thread.
     */
    fun showInfo(changeCarCaptainModel: ChangeCarCaptainModel) {
        this.selectedModel = changeCarCaptainModel
        // The model is already stored above, so confirming inside the 200 ms window still reports
        // it, even before the texts appear.
        Handler(Looper.getMainLooper()).postDelayed({
            collectionTv.text = changeCarCaptainModel.bankAccountName
            if (!TextUtils.isEmpty(changeCarCaptainModel.bankCardNumber)) {
                carTv.text = changeCarCaptainModel.bankAccountName
                carTv.show()
                carDes.show()
                // Keeps only the last four characters of the card number and then appends the bank
                // name in parentheses, so "6222001234567890" becomes "7890(BankName)".
                var end = changeCarCaptainModel.bankCardNumber!!.substring(
                    changeCarCaptainModel.bankCardNumber!!.length - 4
                )
                end += "(${changeCarCaptainModel.bankName})"
                carTv.text = end
            } else {
                // When there is no card number, both the card line and its description are hidden.
                carTv.gone()
                carDes.gone()
            }
        }, 200)
    }

    fun setConfirmClickListener(confirmClick: (ChangeCarCaptainModel) -> Unit) {
        this.confirmClickListener = confirmClick
    }
}

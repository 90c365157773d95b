/*
 * A bottom sheet that searches for captains by the trimmed text in its input box and lets the user
 * pick one result. onCreate binds the views and click handlers. A search click checks the input,
 * then searchCaptains fetches the list off the main thread and installs a fresh adapter. Tapping a
 * row passes the model at that position to the registered OnItemClickListener and closes the
 * sheet. The list from the latest search is kept in captainList, so row positions always index
 * into the most recent results.
 */
package com.brimerio.ghy.bq.carcaptainmanage.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.renvenia.commonLibrary.captain.CaptainService
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.carcaptainmanage.adapter.CarCaptainAdapter
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CarCaptainAddPop(context: Context) : BottomPopupView(context) {

    private var searchTextView: TextView? = null
    private var closeIcon: ImageView? = null
    private var searchEditText: EditText? = null
    private var clearEditIcon: ImageView? = null
    private var dataRecyclerView: RecyclerView? = null

    private var adapter: CarCaptainAdapter? = null
    /**
     * Stays null until a search succeeds; each later search replaces it, and taps look up models
     * in it by position.
     */
    private var captainList: List<BundlingCaptainModel>? = null
    override fun getImplLayoutId(): Int {
        return R.layout.pop_car_captain_add
    }

    override fun onCreate() {
        super.onCreate()
        searchTextView = findViewById(R.id.search_tv)
        closeIcon = findViewById(R.id.cole_iv)
        searchEditText = findViewById(R.id.search_et)
        clearEditIcon = findViewById(R.id.clear_edit_iv)
        dataRecyclerView = findViewById(R.id.data_rv)

        closeIcon?.setOnClickListener(this::onCloseClick)
        clearEditIcon?.setOnClickListener(this::onClearClick)
        searchTextView?.setOnClickListener(this::onSearchClick)
        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The clear icon is hidden when the trimmed text is empty, so input made only of
            // spaces also hides it.
            override fun afterTextChanged(text: Editable?) {
                if (text.toString().trim().isEmpty()) {
                    clearEditIcon?.gone()
                } else {
                    clearEditIcon?.show()
                }
            }
        })

    }

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(captain: BundlingCaptainModel)
    }

    /**
     * The listener is optional; without one, tapping a row still dismisses the sheet but reports
     * nothing.
     */
    fun setOnItemClick(onItemClick: OnItemClickListener) {
        onItemClickListener = onItemClick
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onClearClick(view: View) {
        searchEditText?.setText("")
    }

    fun onSearchClick(view: View) {
        val searchText = searchEditText?.text.toString().trim()

        // Blank or whitespace-only input shows a toast and returns without making any request.
        if (searchText.isEmpty()) {
            toast("\u8bf7\u8f93\u5165\u8f66\u961f\u957f\u624b\u673a\u53f7")
            return
        }

        searchCaptains(searchText)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun searchCaptains(searchText: String) {
        // The coroutine runs on the main dispatcher, so the adapter and RecyclerView updates after
        // withContext happen on the UI thread, while the request itself runs on IO.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                captainList = withContext(Dispatchers.IO) {
                    CaptainService.requestCaptainListWithoutMySelf(searchText)
                }
                // Each search builds a new adapter and layout manager, discarding the previous
                // results instead of merging into them.
                adapter = CarCaptainAdapter(context, captainList)
                adapter?.setOnItemClick(CaptainItemBindClickListener(this@CarCaptainAddPop))
                dataRecyclerView?.adapter = adapter
                dataRecyclerView?.layoutManager = LinearLayoutManager(context)
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                BqLog.e(
                    "networkManager ===> handleException: ",
                    e.message ?: "",
                    "requestUrl: ${e.realError?.requestUrl ?: ""}  requestBody: ${e.realError?.requestBody ?: ""} errorMsg: ${e.realError?.errorMsg ?: ""} "
                )
                // This requires the popup to have been created with a BaseActivity context, or the
                // cast throws.
                e.errorHandle(context as BaseActivity<*>)
            }
        }
    }

    /**
     * The nested class keeps a reference to the popup so it can read its private list and
     * listener.
     */
    private class CaptainItemBindClickListener(private val pop: CarCaptainAddPop) :
        CarCaptainAdapter.OnItemBindClickListener {
        override fun onItemBindClick(position: Int) {
            // If captainList is null, no callback fires, but the next line still dismisses the
            // sheet.
            pop.captainList?.get(position)?.let { pop.onItemClickListener?.onItemClick(it) }
            pop.dismiss()
        }
    }


}

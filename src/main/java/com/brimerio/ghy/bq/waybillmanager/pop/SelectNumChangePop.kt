/*
 * A bottom popup that shows a list of choices and passes the tapped string to a caller-supplied
 * callback, then closes. The caller registers the callback with setSelectClickListener before the
 * popup is shown. onCreate builds a NumChangeAdapter from currentSelect, then wires item taps and
 * the close icon, both of which dismiss the popup.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import app.waybill.adapter.NumChangeAdapter
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.BottomPopupView

class SelectNumChangePop(
    val currentSelect: String,
    context: Context
) :
    BottomPopupView(context) {
    private val selectRv: RecyclerView by lazy { findViewById<RecyclerView>(R.id.selectNumRv) }
    private val closeIv: ImageView by lazy { findViewById<ImageView>(R.id.closeIv) }
    private var adapter: NumChangeAdapter? = null


    /**
     * Stays null until set; a tapped item still dismisses the popup even when no listener was
     * registered.
     */
    private var selectClickListener: ((String) -> Unit)? = null

    fun setSelectClickListener(itemClickListener: (String) -> Unit) {
        selectClickListener = itemClickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_num_change
    }

    override fun onCreate() {
        super.onCreate()
        selectRv.layoutManager = LinearLayoutManager(selectRv.context)
        adapter = NumChangeAdapter(currentSelect)
        adapter!!.setItemClickListener {
            // The listener is invoked before dismiss(), so the selection is delivered first.
            selectClickListener?.invoke(it)
            dismiss()
        }
        selectRv.adapter = adapter
        closeIv.setOnClickListener {
            dismiss()
        }
    }

}

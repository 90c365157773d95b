/*
 * A bottom sheet lists the given roles through RoleAdapter in a vertical RecyclerView. The confirm
 * button passes the adapter's current selection to the listener and then closes the sheet. The
 * close and cancel buttons only dismiss. Views are looked up in onCreate, so they are null before
 * then.
 */
package com.brimerio.ghy.bq.mine.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.user.UserIdentifierRoleModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.mine.adapter.RoleAdapter
import com.brimerio.ghy.bq.utils.expandClickRegion
import com.lxj.xpopup.core.BottomPopupView

class RoleChangePop(currentContext: Context, dataList: List<UserIdentifierRoleModel>) :
    BottomPopupView(currentContext) {

    private var dataRv: RecyclerView? = null
    private var closeIv: ImageView? = null
    private var cancelTv: TextView? = null
    private var okTv: TextView? = null

    private var confirmListener: ((UserIdentifierRoleModel) -> Unit)? = null

    /**
     * The adapter is built lazily on its first use in onCreate. toMutableList hands it a new list
     * rather than the caller's list.
     */
    private val dataAdapter by lazy { RoleAdapter(currentContext, dataList.toMutableList()) }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onOkClick(view: View) {
        // The selection is read from the adapter at tap time. The sheet closes even if no listener
        // has been set.
        confirmListener?.invoke(dataAdapter.getCurrentUserIdentifierRoleModel())
        dismiss()
    }

    public override fun getImplLayoutId(): Int = R.layout.pop_role_change

    public override fun onCreate() {
        super.onCreate()
        dataRv = findViewById(R.id.data_rv)
        closeIv = findViewById(R.id.cole_iv)
        cancelTv = findViewById(R.id.cancel_tv)
        okTv = findViewById(R.id.ok_tv)

        dataRv?.adapter = dataAdapter
        dataRv?.layoutManager = LinearLayoutManager(context)
        // The close icon's tap area is widened through expandClickRegion before its click listener
        // is attached.
        closeIv?.expandClickRegion(100)

        closeIv?.setOnClickListener(::onCloseClick)
        cancelTv?.setOnClickListener(::onCancelClick)
        okTv?.setOnClickListener(::onOkClick)
    }

    /**
     * A later call replaces any earlier listener.
     */
    fun setOnConfirmClickListener(listener: (UserIdentifierRoleModel) -> Unit) {
        confirmListener = listener
    }
}

/*
 * Shows a paged list of advance payment records that the user can filter by type, creation date
 * range, payment status, transport number and vehicle plate. All filters write into one mutable
 * requestModel held by the activity. The popup, date, status and search handlers each set pageNum
 * to 1 and call requestAdvanceRecordList, whose success callback replaces or appends the adapter
 * data and records whether another page exists. Pull-to-refresh resets the filters to today and
 * the all-status choice, and load-more raises pageNum on the same model. The text fields only copy
 * their text into the model; the search button sends it.
 */
package com.brimerio.ghy.bq.advance.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.advanceRecord.AdvanceRecordRepository
import com.renvenia.commonLibrary.advanceRecord.AdvanceRecordRequestModel
import com.blankj.utilcode.util.TimeUtils
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.advance.entity.AdvanceItemEntity
import com.brimerio.ghy.bq.advance.pop.AdvanceScreenPop
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityAdvancePaymentRecordBinding
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.showYMD
import com.brimerio.ghy.bq.utils.toast
import app.advance.AdvancePaymentRecordAdapter
import com.github.gzuliyujiang.wheelpicker.DatePicker

@Route(path = "/bidding/advancePaymentRecord")
class AdvancePaymentRecordActivity : BaseActivityWithBinding<ActivityAdvancePaymentRecordBinding>() {

    /**
     * Month and day are not zero-padded. The same pattern is used to format today, to parse the
     * date text views and to compare the picked dates, so all of them must stay in this form.
     */
    val TIME_PATTERN = "yyyy-M-d"
    private val pagerAdapter by lazy { AdvancePaymentRecordAdapter(this) }
    /**
     * This is the single request state behind every list request. Handlers change it in place.
     * Only resetPagerAndRequest swaps in a new instance.
     */
    var requestModel = AdvanceRecordRequestModel(pageNum = 1, pageSize = 10)
    /**
     * This is passed to the screen popup as the current choice. It starts as the all-types entry
     * with a null type and becomes null after a refresh.
     */
    var currentAdvanceItemEntity: AdvanceItemEntity? = AdvanceItemEntity(type = null, typeName = "全部")
    /**
     * These hold the bounds that the date pickers compare against. They are kept equal to the date
     * text views and to createTimeSta/createTimeEnd.
     */
    var mStartTime: String = ""
    var mEndTime: String = ""
    /**
     * This gates the load-more listener. Only a successful response sets it from hasNextPage, and
     * a refresh sets it to true beforehand.
     */
    private var isLoadMore: Boolean = false

    /**
     * It passes the repository call and a success callback to load. Both refresh and load-more are
     * finished, so whichever indicator is running stops.
     */
    fun requestAdvanceRecordList(param: AdvanceRecordRequestModel) {
        load(
            requestMethod = { AdvanceRecordRepository.requestAdvanceRecordList(param) },
            successCallback = {
                mBinding.smartRl.run {
                    finishRefresh()
                    finishLoadMore()
                }
                if (it.list != null) {
                    // The branch reads the activity's current requestModel, which is the same
                    // object as param in every call here. Page 1 replaces the data and later pages
                    // append it. A null list leaves the adapter untouched but still updates the
                    // empty view.
                    if (this@AdvancePaymentRecordActivity.requestModel.pageNum == 1) {
                        pagerAdapter.setData(it.list?.toMutableList())
                    } else {
                        pagerAdapter.addData(it.list?.toMutableList())
                    }
                }
                if (pagerAdapter.dates.size <= 0) {
                    mBinding.advanceRv.gone()
                    mBinding.dataEmptyTv.root.show()
                } else {
                    mBinding.advanceRv.show()
                    mBinding.dataEmptyTv.root.gone()
                }
                isLoadMore = it.hasNextPage == true
            }
        )
    }

    /**
     * Loads the first page with whatever filters requestModel holds at this point.
     */
    override fun operationData() {
        requestAdvanceRecordList(requestModel)
    }

    @SuppressLint("SetTextI18n")
    private fun resetPagerAndRequest() {
        val formatStartTime = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(TIME_PATTERN))
        // Clearing the fields fires their text watchers. Those watchers hide the clear icons and
        // write empty text into the model that is replaced below.
        mBinding.orderEt.setText("")
        mBinding.transportEt.setText("")
        mBinding.startTimeTv.setText(formatStartTime)
        mBinding.endTimeTv.setText(formatStartTime)
        // The popup then receives null rather than the initial all-types entity.
        currentAdvanceItemEntity = null
        // The new model has no type or search text, and both date bounds are set to today.
        // mStartTime and mEndTime are set to today as well.
        mStartTime = formatStartTime
        mEndTime = formatStartTime
        requestModel = AdvanceRecordRequestModel(
            pageNum = 1, pageSize = 10, createTimeSta = formatStartTime,
            createTimeEnd = formatStartTime, status = 0
        )
        // This runs after requestModel is replaced above. A listener fired by check() therefore
        // acts on the new model.
        mBinding.paymentStateLl.check(R.id.paymentStateAll)
    }

    @SuppressLint("SetTextI18n")
    override fun operationAction() {
        mBinding.smartRl.setOnRefreshListener {
            // Set before the reset so that a load-more triggered while the refresh is pending is
            // not blocked by a stale false.
            isLoadMore = true
            resetPagerAndRequest()
            // If the status check() in the reset fired its listener, that listener has already
            // sent one request with the new model.
            requestAdvanceRecordList(requestModel)
        }
        mBinding.smartRl.setOnLoadMoreListener {
            // With no next page, the load-more indicator is just stopped and nothing is requested.
            if (isLoadMore) {
                // pageNum grows in place. The filter listeners below reuse this same model and
                // reset pageNum to 1.
                requestModel.pageNum++
                requestAdvanceRecordList(requestModel)
            } else mBinding.smartRl.finishLoadMore()
        }
        mBinding.advanceRv.apply {
            adapter = pagerAdapter
            layoutManager = LinearLayoutManager(this@AdvancePaymentRecordActivity)
        }


        mBinding.screenTv.setOnClickListener {
            // A null type from the popup becomes an empty type string, and any other type is sent
            // as its string form. The popup is anchored under searchTimeCl.
            val pop = AdvanceScreenPop(this, currentAdvanceItemEntity).apply {
                setOnItemClick { entity ->
                    this@AdvancePaymentRecordActivity.currentAdvanceItemEntity = entity
                    if (entity.type != null) {
                        requestModel.type = entity.type.toString()
                    } else {
                        requestModel.type = ""
                    }
                    requestModel.pageNum = 1
                    requestAdvanceRecordList(requestModel)
                }
            }
            pop.defaultShow(this, false, atView = mBinding.searchTimeCl)
        }
        mBinding.startTimeLl.setOnClickListener {
            // The picker opens on the date currently shown in the start text view.
            val startDate = TimeUtils.string2Date(mBinding.startTimeTv.text.toString(), TIME_PATTERN)
            DatePicker(this).showYMD(showTime = DateEntity.target(startDate)) {
                val start = TimeUtils.string2Millis(it, TIME_PATTERN)
                val end = TimeUtils.string2Millis(mEndTime, TIME_PATTERN)
                // Equal start and end days are allowed. An invalid pick only shows a toast, and
                // the model, the bounds and the list stay unchanged.
                if (start <= end) {
                    mStartTime = it
                    requestModel.createTimeSta = it
                    mBinding.startTimeTv.setText(it)
                    requestModel.pageNum = 1
                    requestAdvanceRecordList(requestModel)
                } else toast("开始时间不能大于结束时间")
            }
        }
        mBinding.endTimeLl.setOnClickListener {
            val startDate = TimeUtils.string2Date(mBinding.startTimeTv.text.toString(), TIME_PATTERN)
            DatePicker(this).showYMD(showTime = DateEntity.target(startDate)) {
                val start = TimeUtils.string2Millis(mStartTime, TIME_PATTERN)
                val end = TimeUtils.string2Millis(it, TIME_PATTERN)
                // Compared against mStartTime, so the end may equal the start but not precede it.
                if (end >= start) {
                    mEndTime = it
                    requestModel.createTimeEnd = it
                    mBinding.endTimeTv.setText(it)
                    requestModel.pageNum = 1
                    requestAdvanceRecordList(requestModel)
                } else toast("结束时间不能小于开始时间")
            }
        }
        // The checked id maps to status 0, 1 or 2. Any other id keeps the previous status, but
        // page 1 is still requested.
        mBinding.paymentStateLl.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.paymentStateAll) {
                requestModel.status = 0
            } else if (checkedId == R.id.unPaymentState) {
                requestModel.status = 1
            } else if (checkedId == R.id.paymentState) {
                requestModel.status = 2

            }
            requestModel.pageNum = 1
            requestAdvanceRecordList(requestModel)
        }
        mBinding.orderEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            // Each edit updates transportNumber without sending a request. The clear icon is shown
            // only while the field has text.
            override fun afterTextChanged(editable: Editable?) {
                requestModel.transportNumber = mBinding.orderEt.text.toString()
                if (editable.toString().isNotEmpty()) {
                    mBinding.orderIv.show()
                } else mBinding.orderIv.gone()
            }
        })
        mBinding.orderIv.setOnClickListener {
            // setText("") also triggers the watcher above, so the model is cleared twice and no
            // request is sent.
            mBinding.orderEt.setText("")
            requestModel.transportNumber = ""
        }

        mBinding.transportIv.setOnClickListener {
            mBinding.transportEt.setText("")
            requestModel.vehiclePlate = ""
        }

        mBinding.transportEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                requestModel.vehiclePlate = mBinding.transportEt.text.toString()
                if (editable.toString().isNotEmpty()) {
                    mBinding.transportIv.show()
                } else mBinding.transportIv.gone()
            }
        })

        mBinding.searchTv.setOnClickListener {
            // Both fields are read again here so the request uses their exact current text,
            // starting from page 1.
            requestModel.vehiclePlate = mBinding.transportEt.text.toString()
            requestModel.transportNumber = mBinding.orderEt.text.toString()
            requestModel.pageNum = 1
            requestAdvanceRecordList(requestModel)
        }
    }


    override fun operationView() {
        super.operationView()
        // The layout is drawn edge to edge behind a status bar coloured from color_00ffffff, with
        // dark status bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.run {
            text = "垫资记录"
            setTextColor(resources.getColor(R.color.white))
        }

        // Both bounds start at today, in the model, in the text views and in the fields the
        // pickers compare against.
        val formatStartTime = TimeUtils.getNowString(
            TimeUtils.getSafeDateFormat(
                TIME_PATTERN
            )
        )
        mBinding.startTimeTv.setText(formatStartTime)
        mBinding.endTimeTv.setText(formatStartTime)
        requestModel.createTimeSta = formatStartTime
        requestModel.createTimeEnd = formatStartTime
        mStartTime = formatStartTime
        mEndTime = formatStartTime
        // If the status listener fires here, it requests page 1 with the dates already set. Status
        // is set to 0 in either case.
        mBinding.paymentStateLl.check(R.id.paymentStateAll)
        requestModel.status = 0
    }
}

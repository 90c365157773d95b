/*
 * Shows an edge-to-edge, swipeable gallery of items passed in as a JSON string array, opening at a
 * given index with a position counter. operationIntent parses the string into items, and
 * operationView relies on that result. With no items the activity finishes at once; otherwise it
 * sets a black status bar, builds the pager adapter, jumps to the start index and fills in the
 * counter. A page-change callback keeps the counter in step while swiping, and tapping a page or
 * going back closes the screen.
 */
package com.brimerio.ghy.bq.gallery.activity

import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityGalleryBinding
import com.brimerio.ghy.bq.utils.onBackPressed
import gallery.GalleryAdapter
import kotlin.jvm.JvmField

@Route(path = "/common/gallery")
class GalleryActivity : BaseActivityWithBinding<ActivityGalleryBinding>() {
    @JvmField
    @Autowired(name = "items")
    var itemsString: String? = null

    @JvmField
    @Autowired(name = "index")
    var currentIndex: Int = 0


    private var items: List<String>? = null


    override fun operationAction() {
        super.operationAction()
        mBinding.pagerVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so the first of five pages reads 1/5.
                mBinding.indexTv.text = "${position + 1}/${items?.size}"
            }
        })
    }


    override fun operationIntent() {
        super.operationIntent()
        // Null or empty input leaves items null, which makes operationView finish the activity.
        if (!TextUtils.isEmpty(itemsString))
            itemsString?.let {
                val typeToken = object : TypeToken<List<String>>() {}.type
                items = Gson().fromJson(it, typeToken)
            }
    }

    override fun operationView() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            false
        if (items.isNullOrEmpty()) {
            finish()
            return
        }
        mBinding.pagerVp.adapter = GalleryAdapter(this, items!!).apply {
            setOnclickListener {
                finish()
            }
        }

        mBinding.pagerVp.setCurrentItem(currentIndex, false)
        mBinding.indexTv.text = "${currentIndex + 1}/${items?.size}"
        onBackPressed(true) {
            this.finish()
        }

    }
}

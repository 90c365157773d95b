package com.syvonix.lib.applet.modules.mediaviewer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * Shows an applet's images and videos one page each, opening on the chosen one; the counter says
 * which of how many is shown, a tap closes the viewer. A video page shows its poster.
 */
class MediaViewerActivity : BaseActivity() {

    lateinit var medias: List<MediaViewerData>
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_media_viewer)
        medias = intent.getParcelableArrayListExtra<MediaViewerData>("mediaData").orEmpty()
        val counter = findViewById<TextView>(R.id.tvHint)
        val pager = findViewById<ViewPager>(R.id.fin_applet_media_pager)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = medias.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val media = medias[position]
                val image = ImageView(this@MediaViewerActivity).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    contentDescription = media.url
                    setOnClickListener { finish() }
                }
                val source = if (media.isImage()) media.url else media.poster ?: media.url
                Glide.with(this@MediaViewerActivity).load(source).into(image)
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                counter.text = "${position + 1}/${medias.size}"
            }
        })
        val index = intent.getIntExtra("index", 0).coerceIn(0, (medias.size - 1).coerceAtLeast(0))
        pager.currentItem = index
        counter.text = if (medias.isEmpty()) "" else "${index + 1}/${medias.size}"
    }
}

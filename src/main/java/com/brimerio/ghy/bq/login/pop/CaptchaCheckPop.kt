/*
 * Runs a slider captcha: the background and the movable piece arrive as bitmaps, and dragging the
 * SeekBar slides the piece horizontally across the background. onProgressChanged keeps
 * currentPosition in step with the piece, and onStopTrackingTouch hands the last value to the
 * listener set through setPositionFinish, so the caller can check the answer after each release.
 */
package com.brimerio.ghy.bq.login.pop

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.dp2px
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.lxj.xpopup.core.CenterPopupView

class CaptchaCheckPop(context: Context, private val bgBitmap: Bitmap, private val selectBitmap: Bitmap) :
    CenterPopupView(context) {

    /**
     * Horizontal offset of the piece on a 0 to 263 scale, written on every progress change and
     * read when the drag ends.
     */
    private var currentPosition = 0


    interface OnPositionFinishListener {
        fun positionFinish(position: Int)
    }

    private var coleIv: ImageView? = null
    private var selectIv: ImageView? = null
    private var bgIv: ImageView? = null
    private var tipsTv: TextView? = null
    private var seekBar: SeekBar? = null
    private var captchaLayout: ConstraintLayout? = null

    private var positionListener: OnPositionFinishListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_captcha
    }

    override fun onCreate() {
        super.onCreate()
        captchaLayout = findViewById(R.id.captcha_layout)
        coleIv = findViewById(R.id.cole_iv)
        selectIv = findViewById(R.id.select_iv)
        bgIv = findViewById(R.id.bg_iv)
        tipsTv = findViewById(R.id.tips_tv)
        seekBar = findViewById(R.id.seekBar)

        bgIv?.setImageBitmap(bgBitmap)
        selectIv?.setImageBitmap(selectBitmap)
        seekBar?.progress = 0
        seekBar?.thumbOffset = 0
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                Log.e("progress", " $progress")
                // Both values treat progress as a percentage of a 263 dp track: at progress 50 the
                // margin is half of dp2px(263f) in pixels, while currentPosition becomes 263 * 50
                // / 100 = 131 after integer division.
                var currentProgress = dp2px(263f) * progress / 100

                currentPosition = 263 * progress / 100
                var layoutParams = selectIv?.layoutParams
                // The margin is applied only when the piece's layout params carry margins;
                // assigning layoutParams back makes the new margin take effect.
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.leftMargin = currentProgress.toInt()
                    selectIv?.layoutParams = layoutParams
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                tipsTv?.gone()
                // The thumb switches to the selected drawable on first touch and is not switched
                // back when the drag ends.
                seekBar?.thumb = resources.getDrawable(R.mipmap.seekbar_select)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                tipsTv?.show()
                positionListener?.positionFinish(currentPosition)
            }

        })
        coleIv?.setOnClickListener {
            dismiss()
        }
    }

    fun setPositionFinish(positionFinish: OnPositionFinishListener) {
        this.positionListener = positionFinish
    }
}

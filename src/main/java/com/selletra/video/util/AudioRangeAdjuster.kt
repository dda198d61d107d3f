/*
 * A vertical control for choosing a start and end inside a clip, built around a RangeSeekBar and
 * four step buttons. bind sets the bar's bounds from the clip duration and attaches a
 * RangeChangedHandler that carries the clip, this view and the caller's callback. It then places
 * both thumbs from clip.range. onClick moves one end by the bar's own minInterval, passes the new
 * pair to g, and then calls enforceMinInterval. That last step uses the minInterval field set in
 * bind, which stays at 1 until bind runs.
 */
package com.selletra.video.util

import app.volume.ReleaseCallback as RangeChangeCallback
import com.selletra.video.editor.R
import com.jaygoo.widget.RangeSeekBar
import ui.binding.RangeAdjusterBinding
import app.picker.ClipInfo
import seekbar.RangeChangedHandler
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.max
import kotlin.math.min

class AudioRangeAdjuster(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), View.OnClickListener {
    /**
     * Inflated with this view as parent on first access, which always happens in init, so every
     * child view exists before bind or onClick can run.
     */
    private val vb by lazy { RangeAdjusterBinding.inflate(LayoutInflater.from(context), this) }
    /**
     * Set only by bind and never below 1; read only by enforceMinInterval. It is separate from
     * range.minInterval, which the step buttons use.
     */
    private var minInterval: Long = 1
    private val start: TextView by lazy { vb.start }
    private val end: TextView by lazy { vb.end }
    private val range: RangeSeekBar by lazy { vb.range }
    /**
     * Reads both thumbs through d. When their gap is larger than minInterval, it passes g a pair
     * exactly minInterval wide, anchored at the left value if adjustLeft is true and at the right
     * value otherwise. For example, 1000 and 5000 with minInterval 2000 and adjustLeft true give
     * g(1000, 3000). A gap of minInterval or less is left unchanged.
     */
    fun enforceMinInterval(adjustLeft: Boolean) {
        val min = range.leftSeekBar.d()
        val max = range.rightSeekBar.d()
        if (max - min > minInterval) {
            if (adjustLeft) {
                range.g(min, min + minInterval)
            } else {
                range.g(max - minInterval, max)
            }
        }
    }

    fun bind(clip: ClipInfo, minInterval: Long, callback: RangeChangeCallback) {
        this.minInterval = minInterval.coerceAtLeast(1)
        // One past the duration, floored at 1, so a zero-length clip still yields a bound of 1.
        val rangeMax = (clip.duration + 1f).coerceAtLeast(1f)

        range.h(0f, rangeMax, 100f)
        range.setOnRangeChangedListener(RangeChangedHandler(clip, this, callback))

        val (st, et) = clip.range

        // 计算左右 thumb 的目标进度 f
        val l = st.toFloat()
        // The right end starts at most minInterval past the start, and earlier if the clip's own
        // end comes first.
        val r = min(et, st + this.minInterval).toFloat()
        val f1 = range.minProgress
        val f2 = range.maxProgress
        var fl = l.coerceIn(f1, f2)
        var fr = r.coerceIn(f1, f2)
        // The clamp can leave the pair reversed when the stored end lies below the bar's minimum,
        // so the right end is lifted to the left.
        if (fr < fl) fr = fl          // 保证顺序
        val length = fr - fl
        val eps = 100f
        // Widens a span under 100 to the right first, then to the left if the maximum is in the
        // way. With bounds 0 to 5000, st 4950 and r 4980, fr becomes min(5000, 5050) = 5000. The
        // span is still only 50, so fl = max(0, 4900) = 4900.
        if (length < eps) {
            fr = min(f2, fl + eps)
            if (fr - fl < eps) fl = max(f1, fr - eps)
        }
        range.g(fl, fr)
    }

    /**
     * Each button builds a (stepped side, left, right) triple, and any other id yields null so
     * nothing changes. The left end never drops below minProgress or rises past the right end
     * minus range.minInterval. The right end never drops below the left end plus range.minInterval
     * or rises past maxProgress.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.start_minus -> {
                val leftValue = range.leftSeekBar.d()
                val rightValue = range.rightSeekBar.d()
                val ll = max(leftValue - range.minInterval, range.minProgress)
                Triple(true, ll, rightValue)
            }
            R.id.start_plus -> {
                val lr = range.rightSeekBar.d()
                val llp = range.leftSeekBar.d()
                val ll = min(llp + range.minInterval, lr - range.minInterval)
                Triple(true, ll, lr)
            }
            R.id.end_minus -> {
                val lle = range.leftSeekBar.d()
                val lre = range.rightSeekBar.d()
                val lr = max(lre - range.minInterval, lle + range.minInterval)
                Triple(false, lle, lr)
            }
            R.id.end_plus -> {
                val lle = range.leftSeekBar.d()
                val lre = range.rightSeekBar.d()
                val lr = min(lre + range.minInterval, range.maxProgress)
                Triple(false, lle, lr)
            }
            else -> null
        }
            ?.let { (adjustLeft, left, right) ->
                range.g(left, right)
                // The flag is true for the start buttons, so the span is trimmed from the end that
                // was not stepped.
                enforceMinInterval(adjustLeft)
            }
    }


    companion object {
        const val DEFAULT_STYLE = 0

        /** The start-time label of [adjuster]. */
        @JvmStatic
        fun startLabelOf(adjuster: AudioRangeAdjuster): TextView = adjuster.vb.start

        /** The end-time label of [adjuster]. */
        @JvmStatic
        fun endLabelOf(adjuster: AudioRangeAdjuster): TextView = adjuster.vb.end

        /** The range bar of [adjuster]. */
        @JvmStatic
        fun rangeOf(adjuster: AudioRangeAdjuster): RangeSeekBar = adjuster.vb.range
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AudioRangeAdjuster)
        // Index 0 of the AudioRangeAdjuster styleable defaults to true, so the delete view is only
        // hidden when the attribute is set to false.
        val deleteEnable = a.getBoolean(0, true)
        a.recycle()
        if (!deleteEnable) {
            vb.delete.visibility = GONE
        }

        orientation = VERTICAL

        // All four step buttons share this view as listener and are told apart by id in onClick.
        vb.apply {
            // 添加自动步进按钮的点击逻辑
            startMinus.setOnClickListener(this@AudioRangeAdjuster)
            startPlus.setOnClickListener(this@AudioRangeAdjuster)
            endMinus.setOnClickListener(this@AudioRangeAdjuster)
            endPlus.setOnClickListener(this@AudioRangeAdjuster)

        }

    }


}

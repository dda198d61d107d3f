/*
 * A horizontal RadioGroup that draws one indicator drawable behind the checked button and slides
 * it over 300 ms when the selection changes. The group registers itself as its own check listener
 * and keeps any outside listener in checkedListener, forwarding each change to it. The three
 * public rects are the state shared with the Java helpers built here. animFromRect is the start of
 * a move, newRect is its target, and animToRect is what onDraw places the drawable in. When the
 * group or the checked button has not been laid out yet, checking and positioning are handed to
 * layout-change listeners.
 */
package com.selletra.video.widget

import animation.RectUpdateListener
import animator.AnimatorEndListener
import com.selletra.video.editor.R
import ui.DeferredCheck
import ui.IndicatorLayoutListener

import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.CompoundButton
import android.widget.RadioGroup

import androidx.core.view.children
import kotlin.math.min

class IndicatorRadioGroup(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs), RadioGroup.OnCheckedChangeListener {
    private var checkedListener: OnCheckedChangeListener? = null
    /**
     * Public fields so the Java listeners constructed below can read and write them.
     */
    @JvmField
    val animFromRect = Rect()
    @JvmField
    val animToRect = Rect()
    @JvmField
    val newRect = Rect()
    @JvmField
    var animator: ValueAnimator? = null
    private val rectEvaluator by lazy { RectEvaluator() }
    private val animInterpolator by lazy { DecelerateInterpolator() }

    private val indicatorDrawable: Drawable?
    private val indicatorGravity: Int
    private val indicatorFixedWidth: Int
    private val indicatorFixedHeight: Int
    @JvmField
    val boldChecked: Boolean

    companion object {
        const val DEFAULT_GRAVITY = 0

        /** The group's rectangle evaluator, for the Java layout listener. */
        @JvmStatic
        fun rectEvaluatorOf(group: IndicatorRadioGroup): RectEvaluator = group.rectEvaluator

        /** The group's animation interpolator, for the Java layout listener. */
        @JvmStatic
        fun animInterpolatorOf(group: IndicatorRadioGroup): DecelerateInterpolator = group.animInterpolator
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.IndicatorRadioGroup)
        indicatorDrawable = array.getDrawable(0)
        indicatorGravity = array.getInteger(1, DEFAULT_GRAVITY)
        indicatorFixedWidth = array.getDimensionPixelSize(3, 0)
        indicatorFixedHeight = array.getDimensionPixelSize(2, 0)
        boldChecked = array.getBoolean(4, false)
        array.recycle()
        orientation = HORIZONTAL
        // Without an indicator drawable, onDraw is skipped entirely.
        setWillNotDraw(indicatorDrawable == null)
        // The super call is needed because this class overrides setOnCheckedChangeListener to
        // store the listener instead of installing it.
        super.setOnCheckedChangeListener(this)
    }


    override fun check(id: Int) {
        when {
            // Before the first layout, or while a layout is pending, the check is passed to
            // DeferredCheck rather than applied now.
            isLaidOut && !isLayoutRequested -> super.check(id)
            else -> addOnLayoutChangeListener(DeferredCheck(this, id))
        }
    }


    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // A running move is stopped and stripped of its listeners before a new one can start.
        animator?.also {
            it.cancel()
            it.removeAllUpdateListeners()
            it.removeAllListeners()
        }
        checkedListener?.onCheckedChanged(group, checkedId)
        // Stops here when the id matches no view, for example View.NO_ID after clearCheck, which
        // findViewById answers with null.
        val currentCheckedView = findViewById<View>(checkedId) ?: return
        if (currentCheckedView.isLaidOut && !currentCheckedView.isLayoutRequested) {
            val left = currentCheckedView.left
            val top = currentCheckedView.top
            val right = currentCheckedView.right
            val bottom = currentCheckedView.bottom
            newRect.set(left, top, right, bottom)
            when {
                // An empty start rect means no indicator has been placed yet, so the first
                // selection snaps into place without animating.
                animFromRect.isEmpty -> {
                    animToRect.set(newRect)
                    animFromRect.set(newRect)
                    invalidate()
                }

                else -> {
                    // Every later change animates from animFromRect to the checked button's
                    // bounds.
                    ValueAnimator.ofObject(rectEvaluator, animFromRect, newRect)
                        .apply {
                            addUpdateListener(RectUpdateListener(this@IndicatorRadioGroup, 2))
                            interpolator = animInterpolator
                            addListener(AnimatorEndListener(this@IndicatorRadioGroup, 5))
                            duration = 300
                            start()
                            animator = this
                        }
                }
            }
            when {
                boldChecked -> {
                    // Only CompoundButton children are affected: the checked one turns bold and
                    // all others go back to the default typeface.
                    children.forEach { child ->
                        (child as? CompoundButton)?.apply {
                            val ck = child.id == checkedId
                            typeface = if (ck) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        }
                    }
                }
            }
        } else {
            // A button that is not laid out yet gets a listener that receives the group, the view
            // and the id.
            currentCheckedView.addOnLayoutChangeListener(IndicatorLayoutListener(this, currentCheckedView, checkedId))
        }
    }


    override fun onDraw(canvas: Canvas) {
        indicatorDrawable?.run {
            val intrinsicWidth = this.intrinsicWidth
            val intrinsicHeight = this.intrinsicHeight
            val width = animToRect.width()
            val height = animToRect.height()
            val expectWidth by lazy { min(indicatorFixedWidth, width) }
            val expectHeight by lazy { min(indicatorFixedHeight, height) }
            // Gravity 0 stretches the drawable over animToRect. Any other gravity sizes it as
            // described below, centres it horizontally, and places it at the top, centred (2) or
            // at the bottom (3).
            when (indicatorGravity) {
                0 -> setBounds(animToRect)
                else -> {
                    val fixedHeight = indicatorFixedHeight
                    val fixedWidth = indicatorFixedWidth
                    val finalWidth: Int
                    val finalHeight: Int
                    when {
                        fixedWidth != 0 && fixedHeight != 0 -> {
                            finalWidth = expectWidth
                            finalHeight = expectHeight
                        }

                        fixedWidth != 0 -> {
                            finalWidth = expectWidth
                            // With a fixed width only, the height follows the drawable's aspect.
                            // For a 200x60 rect, fixed width 40 and intrinsic 20x4, the result is
                            // 40x8. Gravity 3 then puts it at left + 80 and top + 52. This branch
                            // and the last two divide by intrinsic sizes, so those sizes must be
                            // nonzero.
                            finalHeight = finalWidth * intrinsicHeight / intrinsicWidth
                        }

                        fixedHeight != 0 -> {
                            finalHeight = expectHeight
                            // With a fixed height only, the width spans the whole rect instead of
                            // following the aspect.
                            finalWidth = width
                        }

                        else -> when {
                            // With no fixed size, the drawable fills whichever side of the rect
                            // matches its longer intrinsic side, and the other side is scaled to
                            // keep its aspect.
                            intrinsicWidth <= intrinsicHeight -> {
                                finalHeight = height
                                finalWidth = finalHeight * intrinsicWidth / intrinsicHeight
                            }

                            else -> {
                                finalWidth = width
                                finalHeight = finalWidth * intrinsicHeight / intrinsicWidth
                            }
                        }
                    }
                    val centerLeft = animToRect.left + (width - finalWidth) / 2
                    var centerTop = animToRect.top
                    when (indicatorGravity) {
                        2 -> centerTop += (height - finalHeight) / 2

                        3 -> centerTop += height - finalHeight
                    }
                    setBounds(centerLeft, centerTop, centerLeft + finalWidth, centerTop + finalHeight)
                }
            }
            // Drawn before super.onDraw, so it sits under the group's own drawing and under the
            // children.
            draw(canvas)
        }
        super.onDraw(canvas)
    }


    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        // Never replaces the internal listener; the stored one is called from onCheckedChanged
        // after any running animation is cancelled.
        this.checkedListener = listener
    }


}

/*
 * Moves the panel and content containers in step with the soft keyboard's inset animation. The log
 * tags mark d as the start step and c as the per-frame progress step. d writes the shared state
 * ref from the root insets' soft-input visibility. It also measures the keyboard height, resizes
 * the panel container to that height minus the navigation bar, and stores the value. c reads state
 * to pick a translation rule and writes the last upward offset into translation, which later
 * frames read back when the inset drops to zero.
 */
package app.keyboard

import com.effective.android.panel.view.PanelSwitchLayout
import com.google.android.gms.internal.ads.yz0

import debug.logDebug

import graphics.EdgeInsets

import kotlin.jvm.internal.Ref

import app.bridge.TaggedWrapper

import motion.AnimationBounds

import storage.storeKeyboardHeight

import viewcompat.InsetsAnimation
import viewcompat.InsetsSnapshot
import viewcompat.ViewInsets

class KeyboardInsetsCallback(private val layout: PanelSwitchLayout, private val state: Ref.BooleanRef, private val translation: Ref.FloatRef) : yz0(1) {
    /**
     * Every path returns insets unchanged, so only the translations applied along the way matter.
     */
    override fun c(insets: InsetsSnapshot, list: List<InsetsAnimation>): InsetsSnapshot {
        val panelState = layout.k
        val active = layout.h
        // When this check fails and the panel state is nonzero, the frame returns before any
        // container is moved.
        if (!PanelSwitchLayout.i(panelState) && panelState != 0) {
            logDebug("onProgress", "isPanelState: ture")
            return insets
        }
        val builder = TaggedWrapper(50, 10)
        builder.add("", "keyboard animation progress")
        // type mask 8: soft input
        val imeAnimation = list.firstOrNull { (it.impl.getTypeMask() and 8) != 0 } ?: return insets
        val fraction = imeAnimation.impl.getFraction()
        val insetY = insets.impl.getInsets(8).bottom
        // A visible keyboard whose animation has started but whose inset still reads 0 is treated
        // as a failed reading; the progress calculator hook supplies the height, or 0 if no hook
        // is set.
        val softInputHeight = if (state.element && fraction != 0f && insetY == 0) {
            logDebug("onProgress", "键盘高度获取失败，请实现softInputHeightCalculatorOnProgress兼容正确的键盘高度，当前动画进度fraction = $fraction")
            layout.softInputHeightCalculatorOnProgress?.invoke(insets, list) ?: 0
        } else {
            insetY
        }
        // Top edge of the keyboard in window coordinates: a decor bottom of 2400 and a height of
        // 900 give 1500.
        val imeTop = layout.window.decorView.bottom - softInputHeight
        builder.add("fraction", "$fraction")
        builder.add("softInputHeight", "$softInputHeight")
        builder.add("decorView.bottom", "${layout.window.decorView.bottom}")
        val location = IntArray(2)
        layout.getLocationInWindow(location)
        // Bottom edge of this layout in the window: a top of 200 plus a height of 1600 gives 1800,
        // so the keyboard overlaps by 300.
        val activeTopMin = layout.height + location[1]
        val activeMarginBottom = layout.f(layout.k)
        when {
            // While the keyboard is showing, the offset only ever grows more negative. With the
            // example numbers, -300 is applied only if the panel sits higher than -300, and it is
            // saved for the hide frames.
            state.element -> {
                if (imeTop < activeTopMin) {
                    val transY = (imeTop - activeTopMin).toFloat()
                    if (layout.panelContainer.translationY > transY) {
                        layout.panelContainer.translationY = transY
                        layout.contentContainer.translateContent(active, activeMarginBottom, transY)
                        builder.add("translationY", "$transY")
                        translation.element = transY
                    }
                }
            }
            softInputHeight > 0 -> {
                // Clamped to at most 0, so a keyboard that does not reach the layout leaves the
                // containers unshifted.
                val translationY = Math.min(imeTop - activeTopMin, 0).toFloat()
                layout.panelContainer.translationY = translationY
                layout.contentContainer.translateContent(active, activeMarginBottom, translationY)
                builder.add("translationY", "$translationY")
            }
            else -> {
                // This equals translation times (0.5 - fraction). With a saved -300, fraction 0.2
                // gives -90, and any fraction of 0.5 or more is clamped to 0.
                val adjustHeight = Math.min(translation.element - (fraction + 0.5f)
                        * translation.element, 0f)
                layout.panelContainer.translationY = adjustHeight
                layout.contentContainer.translateContent(active, activeMarginBottom, adjustHeight)
                builder.add("translationY", "$adjustHeight")
            }
        }
        val buffer = builder.buffer as StringBuilder
        logDebug("onProgress", buffer.toString())
        // Empties the buffer once it has been logged.
        buffer.setLength(0)
        return insets
    }

    override fun d(animation: InsetsAnimation, bounds: AnimationBounds): AnimationBounds {
        // True whenever the animation's type mask includes soft input.
        val isKeyboardShow = (animation.impl.getTypeMask() and 8) != 0
        val win = layout.window.decorView
        val rootInsets = ViewInsets.rootInsets(win)
        // Null root insets count as no soft input.
        state.element = rootInsets?.impl?.isVisible(8)
            ?: false
        logDebug("onStart", "hasSoftInput = ${state.element}")
        if (state.element && isKeyboardShow) {
            // type mask 2: navigation bars
            val imeInsetY = rootInsets?.impl?.getInsets(2)?.bottom ?: 0
            var softInputHeight = rootInsets?.impl?.getInsets(8)?.bottom ?: 0
            // The height comes from the root insets first, then the animation's upper bound, then
            // the start calculator hook, and is 0 if all of them fail.
            if (softInputHeight == 0) {
                softInputHeight = (bounds.upperBound as EdgeInsets).bottom
            }
            if (softInputHeight == 0) {
                logDebug("onStart", "键盘高度获取失败，请实现softInputHeightCalculatorOnStart兼容正确的键盘高度")
                softInputHeight = layout.softInputHeightCalculatorOnStart?.invoke(animation, bounds) ?: 0
            }
            // Example: a soft-input inset of 1000 with a 100 navigation bar gives a 900 panel
            // height.
            val realKeyboardH = softInputHeight - imeInsetY
            logDebug("onStart", "keyboard height = $softInputHeight")
            logDebug("onStart", "realKeyboardH height = $realKeyboardH")
            val panelHeight = layout.panelContainer.layoutParams.height
            // The panel is resized, B is set and the height is stored only when the height is
            // positive and differs from the current panel height.
            if (realKeyboardH > 0) {
                if (panelHeight != realKeyboardH) {
                    layout.panelContainer.layoutParams.height = realKeyboardH
                    layout.B = realKeyboardH
                    storeKeyboardHeight(layout.context, realKeyboardH)
                }
            }
            if (softInputHeight > 0 && state.element) {
                val imeTop: Int = layout.window.decorView.bottom - softInputHeight

                val location = IntArray(2)
                layout.getLocationInWindow(location)
                val activeTopMin = location[1] + layout.height
                val translationY = (imeTop - activeTopMin).toFloat()
                // n is called with the negated offset, so -300 becomes n(300), and only when the
                // panel sits below that target.
                if (layout.panelContainer.translationY < translationY) {
                    layout.n(-translationY.toInt())
                }
            }
        }
        return bounds
    }

}

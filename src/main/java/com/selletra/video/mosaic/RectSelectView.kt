/*
 * Lets the user place up to four rectangles over a view-sized area, then select, move, resize and
 * delete them by touch. applyScale records the area bounds and adds a rectangle, and addRect
 * places later ones at free preset positions. The selected rectangle is edited through the shared
 * selectionRect copy. That copy is written back to its SelectRect on each move and when another
 * item is selected, and the delete and resize icons are repositioned from it after every change.
 * The selected item is also kept at index 0 of rects, so it wins hit tests where rectangles
 * overlap, and onDraw paints it last, over the dashed unselected ones.
 */
package com.selletra.video.mosaic

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View

import androidx.core.content.ContextCompat

import com.selletra.video.editor.R

import app.compat.formatString

import app.permissions.dpToPx
import app.permissions.dpToPxRounded
import app.permissions.isRtl
import app.permissions.logDebug
import app.permissions.showToast

import app.aspect.DragState

import app.nowatermark.FirstRectStyle
import app.nowatermark.SecondRectStyle
import app.nowatermark.SelectRect
import app.nowatermark.ThirdRectStyle

import java.util.Collections

class RectSelectView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : View(context, attr) {

    /**
     * Last touch position in view pixels, or -1 when no gesture is active. During a move it is
     * updated on every event, so each offset is the step since the previous event.
     */
    private var touchDownX = -1f
    private var touchDownY = -1f
    /**
     * Outer bound for a resize: the anchored top and leading edges stay where they are, while the
     * dragged edges may reach the view edges. It is set on ACTION_DOWN for a resize and emptied on
     * ACTION_UP or ACTION_CANCEL.
     */
    private val selectionRectLimit = RectF()
    /**
     * `FirstRectStyle` means no drag is active. `SecondRectStyle` resizes from the bottom trailing
     * corner, and `ThirdRectStyle` moves the whole rectangle.
     */
    private var draggingState: DragState = FirstRectStyle.INSTANCE
    /**
     * Item whose rectangle is being edited, normally set through selectRect, which also sets its
     * focus flag so that onDraw draws selectionRect in place of the item's stored rect.
     */
    @JvmField
    var selectedItem: SelectRect? = null

    /**
     * Half the side of the square hit area around the resize corner, so a touch up to 20dp from
     * that corner on either axis starts a resize.
     */
    private val touchSlop = dpToPx(20f).toFloat()

    @JvmField
    val transformMatrix = Matrix()

    @JvmField
    val textRect = RectF()

    /**
     * Working copy of the selected item's rectangle in view pixels. Edits made here reach the item
     * through the write-backs in onTouchEvent and selectRect.
     */
    @JvmField
    val selectionRect = RectF()
    /**
     * Area the rectangles are kept within, set by applyScale to (0, 0, vw, vh) and empty until
     * then.
     */
    private val viewBounds = RectF()

    /**
     * 30dp bounds of the delete icon, used both for drawing and for hit tests, and centred on the
     * selection's top trailing corner by updateHandlePositions.
     */
    private val deleteRect = Rect(0, 0, dpToPxRounded(30), dpToPxRounded(30))
    /**
     * Resolved on first use in onDraw; the cast throws if the resource is not a layer list.
     */
    private val deleteDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.internal_ic_close_circle_fill) as LayerDrawable }
    /**
     * True when ACTION_DOWN landed on the delete icon. It blocks moving and resizing until the
     * gesture ends, and deletion also needs ACTION_UP on the icon.
     */
    private var deletePressed = false

    /**
     * 30dp bounds of the resize icon, centred on the selection's bottom trailing corner. It is
     * only drawn; the resize hit test uses cornerHitRect instead.
     */
    private val dragDropRect = Rect(0, 0, dpToPxRounded(30), dpToPxRounded(30))
    private val dragDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.internal_ic_zoom_in_out) as LayerDrawable }

    /**
     * Square of side handleSize at the anchored top leading corner during a resize; the selection
     * is grown to contain it, which sets the minimum size.
     */
    private val dragHandleRect = RectF()
    private val handleSize = dpToPxRounded(32)
    /**
     * Scratch rectangle rebuilt on each ACTION_DOWN to hit-test the resize corner.
     */
    private val cornerHitRect = RectF()

    private val rectBorderPaint = Paint().apply {
        color = Color.LTGRAY
        strokeWidth = dpToPx(0.5f)
        style = Paint.Style.STROKE
    }

    /**
     * Accent outline, drawn after the grid so that it stays visible.
     */
    private val selectionPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.colorAccent)
        strokeWidth = dpToPx(1f)
        style = Paint.Style.STROKE
    }
    /**
     * Translucent tint filled inside every rectangle, whether selected or not.
     */
    private val overlayColor = 0x501C1C1E

    /**
     * All placed rectangles, with the selected one moved to index 0.
     */
    @JvmField
    val rects: MutableList<SelectRect> = Collections.synchronizedList(mutableListOf<SelectRect>())

    private val maxItems = 4

    // Dashed border for the rectangles that are not selected
    private val dashPaint = Paint().apply {
        strokeWidth = dpToPx(0.5f)
        pathEffect = DashPathEffect(floatArrayOf(dpToPx(2f), dpToPx(2f)), 0f)
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    /**
     * Sets the scale matrix and the area bounds from the given size, then adds a rectangle. Each
     * call adds one more, subject to the maxItems limit.
     */
    fun applyScale(vw: Int, vh: Int, scale: Float) {
        transformMatrix.setScale(scale, scale)
        viewBounds.set(0f, 0f, vw.toFloat(), vh.toFloat())
        addRect()
    }

    /**
     * Centres tried for new rectangles, at 35% or 65% of the width and 45% or 55% of the height.
     * Because the value is lazy, it uses the view size from its first access; a 1000×800 view
     * gives (350, 360), (650, 360), (350, 440) and (650, 440).
     */
    private val newRectCornerPoints by lazy {
        arrayOf(
            Pair(0.35f, 0.45f),
            Pair(0.65f, 0.45f), Pair(0.35f, 0.55f), Pair(0.65f, 0.55f)
        ).map {
            it.first * width to it.second * height
        }.toTypedArray()
    }

    /**
     * Adds a square of side 2 × margin and selects it, or shows a toast and returns once maxItems
     * rectangles exist. With handleSize at 32dp, margin is 25.6dp and the square is about 51.2dp
     * wide.
     */
    fun addRect() {
        if (rects.size >= maxItems) {
            showToast(0, formatString(R.string.max_items, maxItems)); return
        }
        val margin = handleSize * 0.8f
        val rect = RectF()
        var centerOffset: Pair<Float, Float>? = null
        // Use the first preset position that does not overlap an existing rectangle
        for (p in newRectCornerPoints) {
            val (cx, cy) = p
            // RectF.intersect overwrites rect with the overlap when it returns true, so the square
            // is rebuilt from an empty rect at each candidate centre.
            rect.setEmpty()
            rect.offsetTo(cx, cy)
            // A negative inset grows the zero-size rect by margin on every side, which centres it
            // on (cx, cy).
            rect.inset(-margin, -margin)
            val collide = rects.any { rect.intersect(it.rect) }
            if (!collide) {
                centerOffset = cx to cy
                break
            }
        }
        // When every preset centre collides, the square goes to the centre of viewBounds even if
        // it overlaps another one. This rebuild also discards any overlap the last intersect left
        // in rect.
        if (centerOffset == null) {
            rect.setEmpty()
            rect.offsetTo(viewBounds.centerX(), viewBounds.centerY())
            rect.inset(-margin, -margin)
        }
        val item = SelectRect(rect)
        rects += item
        selectRect(item)
        invalidate()
    }

    /**
     * Makes element the selection; selecting the current item does nothing. The previous item
     * loses focus and receives the edits held in selectionRect before selectionRect is reloaded
     * from element, so these steps must stay in this order.
     */
    private  fun selectRect(element: SelectRect) {
        if (element == selectedItem) return
        selectedItem?.let {
            it.focus = false
            it.rect.set(selectionRect)
        }
        element.focus = true
        selectionRect.set(element.rect)
        updateHandlePositions()
        selectedItem = element

        // Swapping the selection to index 0 makes rects.find in ACTION_DOWN hit it first where
        // rectangles overlap. The former front item takes the selection's old index.
        val index = rects.indexOf(element)
        if (index != 0)
            Collections.swap(rects, index, 0)
    }

    /**
     * Centres both icons on the trailing edge, which is the left edge in RTL layouts: delete at
     * the top corner and resize at the bottom. For example, a right edge at 300 with 90px icons
     * puts their left side at 255.
     */
    private  fun updateHandlePositions() {
        deleteRect.offsetTo(
            ((if (isRtl) selectionRect.left else selectionRect.right) - deleteRect.width() / 2).toInt(),
            (selectionRect.top - deleteRect.height() / 2).toInt()
        )
        dragDropRect.offsetTo(
            ((if (isRtl) selectionRect.left else selectionRect.right) - dragDropRect.width() / 2).toInt(),
            (selectionRect.bottom - dragDropRect.height() / 2).toInt()
        )
    }

    /**
     * Each unselected rectangle gets a dashed outline and the tint, clipped to its own bounds. The
     * selection is then drawn from selectionRect, so it appears above them.
     */
    override fun onDraw(canvas: Canvas) {
        val color = overlayColor
        for (mr in rects) {
            if (mr.focus) continue
            val tr = mr.rect

            canvas.drawRect(tr, dashPaint)

            canvas.save()
            canvas.clipRect(tr)
            canvas.drawColor(color)
            canvas.restore()
        }

        if (selectedItem != null) {
            canvas.save()
            canvas.clipRect(selectionRect)
            canvas.drawColor(color)
            canvas.restore()

            canvas.drawRect(selectionRect, rectBorderPaint)
            // Two vertical and two horizontal lines split the selection into a 3 × 3 grid; a left
            // edge of 100 and a width of 300 put the vertical lines at x 200 and 300.
            canvas.drawLine(
                selectionRect.left + selectionRect.width() / 3f,
                selectionRect.top,
                selectionRect.left + selectionRect.width() / 3f,
                selectionRect.bottom,
                rectBorderPaint
            )
            canvas.drawLine(
                selectionRect.left + selectionRect.width() * 2f / 3f,
                selectionRect.top,
                selectionRect.left + selectionRect.width() * 2f / 3f,
                selectionRect.bottom,
                rectBorderPaint
            )

            canvas.drawLine(
                selectionRect.left,
                selectionRect.top + selectionRect.height() / 3,
                selectionRect.right,
                selectionRect.top + selectionRect.height() / 3,
                rectBorderPaint
            )
            canvas.drawLine(
                selectionRect.left,
                selectionRect.top + selectionRect.height() * 2 / 3,
                selectionRect.right,
                selectionRect.top + selectionRect.height() * 2 / 3,
                rectBorderPaint
            )

            canvas.drawRect(selectionRect, selectionPaint)
            // The icons are drawn last so they cover the selection border, and their bounds follow
            // the latest updateHandlePositions call.
            deleteDrawable.apply {
                bounds = deleteRect
                draw(canvas)
            }
            dragDrawable.apply {
                bounds = dragDropRect
                draw(canvas)
            }
        }
    }

    /**
     * Reads event.action as a single-pointer gesture and returns true for every non-null event, so
     * the view keeps receiving the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The first hit wins, and since the selection sits at index 0 it beats any
                // rectangle it overlaps. A touch outside every rectangle keeps the current
                // selection.
                val touchedRect = rects.find { it.rect.contains(x, y) }
                logDebug("RectSelectView", "touchedRect:$touchedRect")
                if (touchedRect != null)
                    selectRect(touchedRect)
                if (selectedItem != null) {
                    deletePressed = deleteRect.contains(x.toInt(), y.toInt())

                    if (!deletePressed) {
                        touchDownX = x
                        touchDownY = y

                        // The resize corner is checked first, so a touch within touchSlop of that
                        // corner resizes even just outside the selection. A touch elsewhere inside
                        // the rectangle moves it, and a touch outside starts no drag.
                        draggingState =
                            if (if (isRtl) {
                                    cornerHitRect.apply {
                                        setEmpty()
                                        offsetTo(selectionRect.left, selectionRect.bottom)
                                        inset(-touchSlop, -touchSlop)
                                    }.contains(x, y)
                                } else {
                                    cornerHitRect.apply {
                                        setEmpty()
                                        offsetTo(selectionRect.right, selectionRect.bottom)
                                        inset(-touchSlop, -touchSlop)
                                    }.contains(x, y)
                                }
                            ) {
                                SecondRectStyle.INSTANCE
                            } else if (selectionRect.contains(touchDownX, touchDownY)) {
                                ThirdRectStyle.INSTANCE
                            } else {
                                FirstRectStyle.INSTANCE
                            }

                        if (draggingState != FirstRectStyle.INSTANCE) {
                            if (draggingState == SecondRectStyle.INSTANCE) {
                                // The anchor is the top corner opposite the dragged one: top left
                                // in LTR layouts, top right in RTL.
                                if (isRtl) {
                                    dragHandleRect.set(
                                        selectionRect.right - handleSize,
                                        selectionRect.top,
                                        selectionRect.right,
                                        selectionRect.top + handleSize
                                    )
                                } else {
                                    dragHandleRect.set(
                                        selectionRect.left,
                                        selectionRect.top,
                                        selectionRect.left + handleSize,
                                        selectionRect.top + handleSize
                                    )
                                }
                            }

                            if (draggingState == SecondRectStyle.INSTANCE) {
                                if (isRtl) selectionRectLimit.set(
                                    viewBounds.left,
                                    selectionRect.top,
                                    selectionRect.right,
                                    viewBounds.bottom
                                )
                                else selectionRectLimit.set(
                                    selectionRect.left,
                                    selectionRect.top,
                                    viewBounds.right,
                                    viewBounds.bottom
                                )
                            }
                        }
                    }
                }
                logDebug(
                    "CropView",
                    "draggingState=$draggingState minRect=$dragHandleRect maxRect=$selectionRectLimit"
                )
            }

            MotionEvent.ACTION_MOVE -> {
                // While the delete icon is pressed, moves are ignored, but the view is still
                // redrawn.
                if (!deletePressed) {

                    when (draggingState) {
                        is SecondRectStyle -> {
                            // The dragged corner follows the finger directly. The clamping below
                            // keeps the rectangle valid even if the finger crosses the anchored
                            // edges.
                            if (isRtl) {
                                selectionRect.apply {
                                    bottom = y
                                    left = x
                                }

                            } else {
                                selectionRect.apply {
                                    bottom = y
                                    right = x
                                }
                            }
                        }

                        is ThirdRectStyle -> {
                            // Offsets the rectangle by the step since the previous event, then
                            // pushes it back inside viewBounds without changing its size; a left
                            // edge of 850 with width 200 in a 1000-wide area ends at a left edge
                            // of 800.
                            val dx = x - touchDownX
                            val dy = y - touchDownY
                            selectionRect.offset(dx, dy)

                            if (selectionRect.left < viewBounds.left) selectionRect.offsetTo(
                                viewBounds.left, selectionRect.top
                            )
                            if (selectionRect.top < viewBounds.top) selectionRect.offsetTo(
                                selectionRect.left, viewBounds.top
                            )
                            if (selectionRect.right > viewBounds.right) selectionRect.offsetTo(
                                viewBounds.right - selectionRect.width(),
                                selectionRect.top
                            )
                            if (selectionRect.bottom > viewBounds.bottom) selectionRect.offsetTo(
                                selectionRect.left,
                                viewBounds.bottom - selectionRect.height()
                            )
                            touchDownX = x;touchDownY = y
                        }

                        FirstRectStyle.INSTANCE -> {}
                    }
                    if (draggingState != FirstRectStyle.INSTANCE) {
                        // For a resize only, the rectangle is first clamped into
                        // selectionRectLimit and then grown to contain dragHandleRect. Example
                        // (LTR): a selection of (100,100,300,300) with handleSize 96px gives
                        // dragHandleRect (100,100,196,196); a finger at (120,150) sets right to
                        // 120 and bottom to 150, and both then become 196.
                        if (draggingState != ThirdRectStyle.INSTANCE) {
                            if (selectionRect.left < selectionRectLimit.left) {
                                selectionRect.left = selectionRectLimit.left
                            }
                            if (selectionRect.top < selectionRectLimit.top) {
                                selectionRect.top = selectionRectLimit.top
                            }
                            if (selectionRect.right > selectionRectLimit.right) {
                                selectionRect.right = selectionRectLimit.right
                            }
                            if (selectionRect.bottom > selectionRectLimit.bottom) {
                                selectionRect.bottom = selectionRectLimit.bottom
                            }

                            // Keep the rectangle at least as large as the handle area
                            if (selectionRect.left > dragHandleRect.left) {
                                selectionRect.left = dragHandleRect.left
                            }
                            if (selectionRect.top > dragHandleRect.top) {
                                selectionRect.top = dragHandleRect.top
                            }
                            if (selectionRect.right < dragHandleRect.right) {
                                selectionRect.right = dragHandleRect.right
                            }
                            if (selectionRect.bottom < dragHandleRect.bottom) {
                                selectionRect.bottom = dragHandleRect.bottom
                            }
                        }

                        updateHandlePositions()

                        // Copies the edited bounds into the selected item, so its stored rect
                        // matches what is drawn.
                        selectedItem?.rect?.set(selectionRect)
                    }
                }
                invalidate()
                // Returns here, so the shared invalidate at the end is not reached for moves.
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clears the per-gesture bounds and the touch position for the next ACTION_DOWN.
                dragHandleRect.setEmpty()
                selectionRectLimit.setEmpty()
                touchDownX = -1f
                touchDownY = -1f
                val checkDeletePressed = deleteRect.contains(x.toInt(), y.toInt())

                // Deletion needs both the down and the up on the icon, so sliding off the icon
                // cancels it. After removal the new front item is selected, or the selection is
                // cleared when no rectangles remain.
                if (deletePressed && checkDeletePressed) {
                    playSoundEffect(SoundEffectConstants.CLICK)
                    selectedItem?.let { rects.remove(it) }
                    if (rects.isNotEmpty()) {
                        selectRect(rects[0])
                    }else{
                        selectedItem = null
                    }
                    invalidate()
                }
                deletePressed = false
            }
        }

        invalidate()
        return true
    }

}

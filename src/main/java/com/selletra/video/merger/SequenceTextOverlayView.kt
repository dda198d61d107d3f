/*
 * Draws text overlays over the content and lets the user select, move, resize, edit or delete them
 * by touch. The overlays are kept as a read-only list that is rebuilt on each change and
 * normalized against totalDuration. Each draw and each touch measures them again into
 * overlayRects, keyed by overlayId, and the selected overlay's frame and three corner handles come
 * from that map. In playback mode only overlays active at previewTime are drawn, and touches are
 * not consumed. Drag and scale changes go through replaceOverlay, which reports the new list,
 * while edit and delete taps only invoke their callbacks.
 */
package com.selletra.video.merger

import app.permissions.ViewUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import app.merger.ui.SequenceTextOverlay
import app.merger.ui.SequenceTextOverlayLayout
import app.merger.ui.TouchMode
import app.merger.ui.copy
import app.merger.ui.measureOverlay
import com.selletra.video.editor.R
import com.google.android.gms.internal.play_billing.n1_2
import kotlin.math.hypot
import kotlin.math.max
import androidx.appcompat.content.res.AppCompatResources

class SequenceTextOverlayView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * onOverlaysChanged fires only from replaceOverlay, not from setOverlays or a totalDuration
     * change.
     */
    var onOverlaysChanged: ((List<SequenceTextOverlay>) -> Unit)? = null
    var onEditRequested: ((SequenceTextOverlay) -> Unit)? = null
    var onDeleteRequested: ((SequenceTextOverlay) -> Unit)? = null

    var overlays: List<SequenceTextOverlay> = emptyList()
        private set
    /**
     * updateHandleRects rebuilds this map on every draw and touch. An overlay whose measureOverlay
     * returns null gets no entry, so it is neither drawn nor hit-tested.
     */
    val overlayRects = LinkedHashMap<String, SequenceTextOverlayLayout>()

    /**
     * If this id matches no overlay, findSelectedOverlay returns null and onTouchEvent consumes
     * nothing.
     */
    @JvmField var selectedOverlayId: String? = null
    /**
     * Negative times are clamped to 0. A redraw happens only in playback, because editing mode
     * draws every overlay whatever the time.
     */
    var previewTime: Long = 0
        set(value) {
            field = max(0L, value)
            if (playbackMode) {
                invalidate()
            }
        }
    var playbackMode = false
        set(value) {
            field = value
            invalidate()
        }

    var dragMode = TouchMode.NONE
    /**
     * Starts unbounded. Setting it clamps negatives to 0 and normalizes each overlay again without
     * notifying onOverlaysChanged.
     */
    var totalDuration: Long = Long.MAX_VALUE
        set(value) {
            field = max(0L, value)
            overlays = overlays.map { it.normalizedFor(field) }
            invalidate()
        }
    /**
     * The last point gives step-by-step drag deltas, while the down point is used for the
     * touch-slop test.
     */
    var lastTouchX = 0f
    var lastTouchY = 0f
    var downX = 0f
    var downY = 0f
    var moved = false
    var scaleStartDistance = 0f
    /**
     * The overlay as it was at ACTION_DOWN, used as the fixed base for scaling.
     */
    var dragStartOverlay: SequenceTextOverlay? = null

    val contentRect = RectF()
    val editHandleRect = RectF()
    val deleteHandleRect = RectF()
    val scaleHandleRect = RectF()

    /**
     * Each handle is a circle of this radius, and handlePadding is the gap between the text bounds
     * and the selection frame.
     */
    val handleRadius = ViewUtils.dpToPxRounded(14).toFloat()
    val handlePadding = ViewUtils.dpToPxRounded(4)
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // 0x66FFFFFF fits in an Int literal, but 0xCC222222 below exceeds Int.MAX_VALUE and
        // becomes a Long, so it needs toInt().
        color = 0x66FFFFFF
        style = Paint.Style.STROKE
        strokeWidth = ViewUtils.dpToPxRounded(2).toFloat()
    }
    val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xCC222222.toInt()
        style = Paint.Style.FILL
    }
    /**
     * mutate() keeps the white tint from changing other users of the same drawable; the delete
     * icon is left untinted.
     */
    val editIcon = AppCompatResources.getDrawable(context, R.drawable.ic_edit_24dp)?.mutate()
    val deleteIcon = AppCompatResources.getDrawable(context, R.drawable.ic_close_white_24)?.mutate()
    val scaleIcon = AppCompatResources.getDrawable(context, R.drawable.icon_fullscreen_enter)?.mutate()

    init {
        // FrameLayout skips onDraw by default, and this turns it back on.
        setWillNotDraw(false)
        clipChildren = true
        clipToPadding = true
        editIcon?.setTint(Color.WHITE)
        scaleIcon?.setTint(Color.WHITE)
    }

    fun findSelectedOverlay(): SequenceTextOverlay? {
        return overlays.firstOrNull { it.overlayId == selectedOverlayId }
    }

    /**
     * Matches by id. With no match the list stays the same, but the callback and redraw still run.
     */
    fun replaceOverlay(updated: SequenceTextOverlay) {
        val normalized = updated.normalizedFor(totalDuration)
        overlays = overlays.map { if (it.overlayId == normalized.overlayId) normalized else it }
        onOverlaysChanged?.invoke(overlays)
        invalidate()
    }

    /**
     * Keeps the selection while its id is still present, or else moves it to the first overlay. A
     * null selection stays null, and the view hides itself when the list is empty.
     */
    fun setOverlays(newOverlays: ArrayList<SequenceTextOverlay>) {
        overlays = newOverlays.map { it.normalizedFor(totalDuration) }
        if (selectedOverlayId != null && (overlays.none { it.overlayId == selectedOverlayId })) {
            selectedOverlayId = overlays.firstOrNull()?.overlayId
        }
        visibility = if (overlays.isEmpty()) GONE else VISIBLE
        invalidate()
    }

    /**
     * A handle rect is 2×14dp = 28dp wide, so after the 6dp inset on each side the icon is about
     * 16dp.
     */
    fun drawHandle(canvas: Canvas, rect: RectF, icon: Drawable?) {
        canvas.drawCircle(rect.centerX(), rect.centerY(), handleRadius, handlePaint)
        icon?.setBounds(
            Rect(
                (rect.left + ViewUtils.dpToPxRounded(6)).toInt(),
                (rect.top + ViewUtils.dpToPxRounded(6)).toInt(),
                (rect.right - ViewUtils.dpToPxRounded(6)).toInt(),
                (rect.bottom - ViewUtils.dpToPxRounded(6)).toInt()
            )
        )
        icon?.draw(canvas)
    }

    /**
     * Falls back to the view center when nothing is selected. The minimum of 1 keeps the scale
     * division in ACTION_MOVE from dividing by zero.
     */
    fun distanceFromCenter(x: Float, y: Float): Float {
        val selected = findSelectedOverlay()
        val centerX = (selected?.centerXFraction ?: 0.5f) * width
        val centerY = (selected?.centerYFraction ?: 0.5f) * height
        return hypot((x - centerX).toDouble(), (y - centerY).toDouble()).toFloat().coerceAtLeast(1f)
    }

    /**
     * With interactionMode true every overlay is measured, so overlays that are hidden in time can
     * still be hit. Only playback without interaction filters by previewTime.
     */
    fun updateHandleRects(interactionMode: Boolean) {
        overlayRects.clear()
        val renderedOverlays = if (playbackMode && !interactionMode) {
            overlays.filter { it.isActiveAt(previewTime) }
        } else overlays
        renderedOverlays.forEach { overlay ->
            measureOverlay(overlay, width, height)?.let { layout ->
                overlayRects[overlay.overlayId] = layout
            }
        }
        val selected = selectedOverlayId?.let { overlayRects[it] }
        // If the selected overlay has no layout, all four rects are emptied, which hides the frame
        // and turns off handle hits.
        if (selected == null) {
            contentRect.setEmpty()
            editHandleRect.setEmpty()
            deleteHandleRect.setEmpty()
            scaleHandleRect.setEmpty()
            return
        }
        val bounds = selected.bounds
        contentRect.set(
            bounds.left - handlePadding,
            bounds.top - handlePadding,
            bounds.right + handlePadding,
            bounds.bottom + handlePadding
        )
        // Edit sits at the frame's top-left corner, delete at top-right and scale at bottom-right,
        // each a square of side 2·radius centered on its corner.
        val radius = handleRadius
        editHandleRect.set(
            contentRect.left - radius,
            contentRect.top - radius,
            contentRect.left + radius,
            contentRect.top + radius
        )
        deleteHandleRect.set(
            contentRect.right - radius,
            contentRect.top - radius,
            contentRect.right + radius,
            contentRect.top + radius
        )
        scaleHandleRect.set(
            contentRect.right - radius,
            contentRect.bottom - radius,
            contentRect.right + radius,
            contentRect.bottom + radius
        )
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (overlays.isEmpty()) return
        // In playback only active overlays are measured, so the selection rects end up empty when
        // the selected overlay is inactive.
        updateHandleRects(!playbackMode)
        val renderedOverlays = if (playbackMode) {
            overlays.filter { it.isActiveAt(previewTime) }
        } else overlays
        renderedOverlays.forEach { overlay ->
            val sequenceRect = overlayRects[overlay.overlayId] ?: return@forEach
            sequenceRect.backgroundPaint?.let { bgPaint ->
                canvas.drawRoundRect(
                    sequenceRect.backgroundRect,
                    sequenceRect.cornerRadius,
                    sequenceRect.cornerRadius,
                    bgPaint
                )
            }

            // draw Text
            val x = sequenceRect.bounds.centerX()
            // Each line is drawn at the bounds' horizontal center, starting at firstBaseline and
            // moving down by lineHeight.
            var y = sequenceRect.firstBaseline
            sequenceRect.lines.forEach { line ->
                canvas.drawText(line, x, y, sequenceRect.textPaint)
                y += sequenceRect.lineHeight
            }
        }
        // The frame and handles appear only while editing.
        if (!playbackMode && !contentRect.isEmpty) {
            canvas.drawRoundRect(
                contentRect,
                ViewUtils.dpToPxRounded(10).toFloat(),
                ViewUtils.dpToPxRounded(10).toFloat(),
                borderPaint
            )
            drawHandle(canvas, editHandleRect, editIcon)
            drawHandle(canvas, deleteHandleRect, deleteIcon)
            drawHandle(canvas, scaleHandleRect, scaleIcon)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false in playback, or when nothing is selected, leaves the touch to the views
        // underneath.
        if (playbackMode) return false
        updateHandleRects(true)

        val selected = findSelectedOverlay()
        if (selected == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastTouchX = event.x
                lastTouchY = event.y
                moved = false
                // topmost overlay under the touch point
                val hitOverlay = overlays.asReversed().firstOrNull { overlay ->
                    overlayRects[overlay.overlayId]?.bounds?.contains(event.x, event.y) == true
                }
                // A hit changes the selection and a miss keeps it. The handle rects tested below
                // still belong to the overlay that was selected before, until the next update.
                hitOverlay?.let { selectedOverlayId = it.overlayId }
                val current = findSelectedOverlay() ?: return false
                dragStartOverlay = current
                // Handles are checked before the frame in the order edit, delete, scale, so a
                // touch on a corner picks the handle.
                dragMode = when {
                    editHandleRect.contains(event.x, event.y) -> TouchMode.EDIT
                    deleteHandleRect.contains(event.x, event.y) -> TouchMode.DELETE
                    scaleHandleRect.contains(event.x, event.y) -> {
                        scaleStartDistance = distanceFromCenter(event.x, event.y)
                        TouchMode.SCALE
                    }

                    contentRect.contains(event.x, event.y) || hitOverlay != null -> TouchMode.DRAG
                    else -> TouchMode.NONE
                }
                invalidate()
                // Returning false for NONE means this view gets no more events for the gesture.
                return dragMode != TouchMode.NONE
            }

            MotionEvent.ACTION_MOVE -> {
                // After passing touchSlop, moved stays true until the next ACTION_DOWN, which
                // cancels any edit or delete tap on release.
                if (!moved) {
                    moved = hypot(
                        (event.x - downX).toDouble(),
                        (event.y - downY).toDouble()
                    ).toFloat() > touchSlop
                }
                when (dragMode) {
                    // The delta is changed into fractions of the view size; moving 54px in a
                    // 1080px-wide view adds 0.05 to centerXFraction.
                    TouchMode.DRAG -> {
                        val dx = event.x - lastTouchX
                        val dy = event.y - lastTouchY
                        val overlay = findSelectedOverlay()
                        if (overlay != null && width > 0 && height > 0) {
                            replaceOverlay(
                                overlay.copy(
                                    centerXFraction = overlay.centerXFraction + dx / width,
                                    centerYFraction = overlay.centerYFraction + dy / height
                                )
                            )
                        }
                    }

                    TouchMode.SCALE -> {
                        // Scales the size from the gesture start, not the current size. Starting
                        // 100px from the center and now at 150px gives a ratio of 1.5, so the
                        // result is 1.5 times the original textSizeRatio.
                        val overlay = dragStartOverlay ?: findSelectedOverlay()
                        if (overlay != null) {
                            val currentDistance = distanceFromCenter(event.x, event.y)
                            val scale = currentDistance / scaleStartDistance
                            replaceOverlay(overlay.copy(textSizeRatio = overlay.textSizeRatio * scale))
                        }
                    }

                    else -> Unit
                }
                // Updated in every mode, so the next drag delta is measured from this event.
                lastTouchX = event.x
                lastTouchY = event.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                when (dragMode) {
                    // Edit and delete fire only when the finger stayed within slop and lifted
                    // inside the same handle it pressed.
                    TouchMode.EDIT -> if (!moved && editHandleRect.contains(event.x, event.y)) {
                        findSelectedOverlay()?.let { onEditRequested?.invoke(it) }
                    }

                    TouchMode.DELETE -> if (!moved && deleteHandleRect.contains(event.x, event.y)) {
                        findSelectedOverlay()?.let { onDeleteRequested?.invoke(it) }
                    }

                    else -> Unit
                }
                dragMode = TouchMode.NONE
                return true
            }

            // Cancel only ends the gesture; moves and scales already applied stay in place.
            MotionEvent.ACTION_CANCEL -> {
                dragMode = TouchMode.NONE
                return true
            }
        }
        // Actions not handled above, such as extra pointers, fall through to FrameLayout.
        return super.onTouchEvent(event)
    }
}

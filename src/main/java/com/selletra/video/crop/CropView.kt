/*
 * Draws a crop overlay and lets the user resize or move the crop rectangle by touch. The area
 * outside cropRect is darkened, and a rule-of-thirds grid plus corner and edge-midpoint handles
 * are drawn over it. initCropView must run first: it sets viewRect, the largest crop size and the
 * scale used to map cropRect back to source coordinates. On ACTION_DOWN the touch picks a drag
 * state and, for edge or corner drags, precomputes a minRect and maxRect; each ACTION_MOVE then
 * updates cropRect, clamps it between those two rects and reports cropOriginalRect to
 * onCropChanged. setAspectRatio animates cropRect to a centred rectangle of the chosen ratio, and
 * the animator's listeners receive the same cropRect instance.
 */
package com.selletra.video.crop

import androidx.core.content.ContextCompat as ColorCompat

import app.callback.CallbackDispatcher

import android.annotation.SuppressLint
import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import app.aspect.AspectRatio
import app.aspect.ValueCallback
import app.aspect.RectAnimatorUpdate
import app.aspect.Corner
import app.aspect.IdleState
import app.aspect.DraggingCorner
import app.aspect.DraggingEdge
import app.aspect.NoDragState
import app.aspect.Edge
import app.aspect.RectAnimatorEndListener

import com.selletra.video.editor.R
import app.aspect.DragState

import app.permissions.logDebug

import kotlin.math.max
import kotlin.math.min

class CropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /**
     * Stroke width of the grid, read in init; the corner handle lines are also offset by it so
     * they sit just outside the grid border.
     */
    private val gridLineWidth: Float
    /**
     * Stroke thickness of the handle lines; half of it is used to shift each handle line so its
     * stroke lies inside the crop edge.
     */
    private val cornerToggleWidth: Float
    /**
     * Length of each handle arm; it also sets the default minRectLength.
     */
    private val cornerToggleLength: Float
    /**
     * Smallest side length a drag may shrink the crop to, applied through minRect on ACTION_DOWN;
     * it starts at three handle lengths and callers may change it, taking effect from the next
     * ACTION_DOWN.
     */
    var minRectLength: Float

    private val gridPaint: Paint
    private val cornerPaint: Paint
    /**
     * Fill painted over everything outside cropRect in onDraw.
     */
    private val overlayColor = ColorCompat.getColor(context, R.color.colorCropAlpha)

    /**
     * Half the side of the square hit area around each handle, in pixels.
     */
    private val touchThreshold = resources.getDimensionPixelSize(R.dimen.touch_threshold).toFloat()
    /**
     * Kept so a new setAspectRatio call can cancel an animation that is still writing into
     * cropRect.
     */
    private var rectAnimator: ValueAnimator? = null

    /**
     * Crop rectangle in view coordinates, changed in place by touch handling and handed to the
     * animator listeners; it is a val, so holders of this reference always see the current bounds.
     */
    val cropRect = RectF()

    /**
     * Reused output buffer for cropOriginalRect, so each read overwrites the result of the
     * previous one.
     */
    private var originalRect = RectF()
    /**
     * Maps cropRect through scaleMatrix into originalRect; with scale 2, a cropRect of (10, 20,
     * 110, 220) yields (20, 40, 220, 440). The same instance is returned on every read, so callers
     * that need to keep the value must copy it.
     */
    val cropOriginalRect: RectF
        get() {
            scaleMatrix.mapRect(originalRect, cropRect)
            return originalRect
        }

    /**
     * Largest crop width and height, set in initCropView as the view size minus cropMargin on both
     * sides; they stay 0 until initCropView has been called, and setAspectRatio fits its target
     * inside them.
     */
    private var maxCropWidth = 0f
    private var maxCropHeight = 0f
    /**
     * Inset applied on each side of the view when initCropView computes maxCropWidth and
     * maxCropHeight.
     */
    private val cropMargin = resources.getDimensionPixelSize(R.dimen.margin_max_crop_rect).toFloat()

    /**
     * Previous touch position, used only to compute per-event deltas when the whole rectangle is
     * being moved; ACTION_UP puts it back to -1.
     */
    private var lastTouchX = -1f
    private var lastTouchY = -1f
    /**
     * FREE lets edges and corners move independently; any other value keeps the width-to-height
     * ratio while resizing.
     */
    private var aspectRatio = AspectRatio.FREE
    /**
     * Uniform scale from view coordinates to source coordinates, set by initCropView and used only
     * by cropOriginalRect.
     */
    private val scaleMatrix = Matrix()
    var onCropChanged: ValueCallback? = null
    /**
     * Chosen on ACTION_DOWN and read by ACTION_MOVE; ACTION_UP leaves it unchanged, so it stays in
     * force until the next ACTION_DOWN.
     */
    private var draggingState: DragState = NoDragState.INSTANCE
    /**
     * Scratch rectangle for setAspectRatio's target bounds; it is cleared once the animator has
     * its own integer copy.
     */
    private var targetRect = RectF()
    /**
     * Bounds the crop may not shrink past during the current drag, built on ACTION_DOWN and
     * emptied on ACTION_UP.
     */
    private var minRect = RectF()
    /**
     * Bounds the crop may not grow past during the current drag, built on ACTION_DOWN from
     * viewRect and emptied on ACTION_UP.
     */
    private var maxRect = RectF()
    /**
     * Full view bounds from initCropView; moves and maxRect are limited to it.
     */
    val viewRect = RectF()


    /**
     * Order matters here: gridLineWidth must be read before gridPaint uses it, and
     * cornerToggleLength before minRectLength is derived from it.
     */
    init {
        gridLineWidth = resources.getDimension(R.dimen.grid_line_width)
        gridPaint = Paint().apply {
            color = Color.LTGRAY
            strokeWidth = gridLineWidth
            style = Paint.Style.STROKE
        }
        cornerToggleWidth = resources.getDimension(R.dimen.corner_toggle_width)
        cornerToggleLength = resources.getDimension(R.dimen.corner_toggle_length)
        minRectLength = cornerToggleLength * 3
        cornerPaint = Paint().apply {
            color = ColorCompat.getColor(context, R.color.colorAccent)
            strokeWidth = cornerToggleWidth
            style = Paint.Style.STROKE
        }
    }

    /**
     * Scratch rectangle reused by isTouchNear, so each hit test on a touch avoids a new
     * allocation.
     */
    private val tempRect = RectF()
    /**
     * Builds a square of side 2 × touchThreshold centred on (x, y) and tests the touch point
     * against it; with a threshold of 24 and a handle at (100, 50) the square is (76, 26, 124,
     * 74). setEmpty followed by offsetTo gives a zero-size rect at the point, and the negative
     * inset grows it outward.
     */
    private fun isTouchNear(x: Float, y: Float, e: MotionEvent): Boolean {
        tempRect.setEmpty()
        tempRect.offsetTo(x, y)
        tempRect.inset(-touchThreshold, -touchThreshold)
        return tempRect.contains(e.x, e.y)
    }


    /**
     * Must be called before touches or setAspectRatio are useful: it stores the callback, the
     * view-to-source scale and the largest crop size, then resets cropRect to the whole view. For
     * example, width 1080 with a margin of 16 gives maxCropWidth 1048.
     */
    fun initCropView(width: Int, height: Int, scale: Float, onCropChanged: ValueCallback) {
        this.onCropChanged = onCropChanged
        scaleMatrix.setScale(scale, scale)
        maxCropWidth = width - 2 * cropMargin
        maxCropHeight = height - 2 * cropMargin

        viewRect.set(0f, 0f, width.toFloat(), height.toFloat())
        cropRect.set(viewRect)
        invalidate()
    }

    /**
     * Draws in three layers: a darkened overlay outside the crop, a thirds grid inside it, then
     * the handle arms on top.
     */
    override fun onDraw(canvas: Canvas) {
        //盖上四个屏障
        canvas.save()
        // clipOutRect exists from API 26; older versions get the same result from clipRect with
        // Region.Op.DIFFERENCE. Either way only the area outside cropRect is filled.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutRect(cropRect)
        } else {
            canvas.clipRect(cropRect, Region.Op.DIFFERENCE)
        }
        canvas.drawColor(overlayColor)
        // Restoring drops the clip, so the grid and handles below can draw over the crop area
        // itself.
        canvas.restore()

        //画网格
        canvas.drawRect(cropRect, gridPaint)
        // Vertical grid line at one third of the width; a crop from x 0 to 300 gets lines at 100
        // here and 200 in the next call.
        canvas.drawLine(
            cropRect.left + cropRect
                .width() / 3f, cropRect.top, cropRect.left + cropRect.width() / 3f,
            cropRect.bottom, gridPaint
        )
        canvas.drawLine(
            cropRect.left + 2f * cropRect.width() / 3f, cropRect.top, cropRect.left + 2f * cropRect
                .width() / 3f, cropRect.bottom, gridPaint
        )
        // Horizontal grid lines at one third and two thirds of the height, mirroring the vertical
        // pair.
        canvas.drawLine(
            cropRect.left,
            cropRect.top + cropRect.height() / 3f,
            cropRect.right,
            cropRect.top + cropRect.height() / 3f,
            gridPaint
        )
        canvas.drawLine(
            cropRect.left, cropRect.top + 2f * cropRect.height() / 3f, cropRect.right,
            cropRect.top + 2f * cropRect.height() / 3f, gridPaint
        )

        //画角落坐标
        val lineX = cropRect.left - gridLineWidth
        // Strokes are centred on the line, so shifting the top arm down by half its width keeps
        // the stroke inside the crop, and the gridLineWidth offset lines it up with the outer edge
        // of the grid border.
        val lineY = cropRect.top + cornerToggleWidth / 2f - gridLineWidth
        // Top-left corner, horizontal arm, starting gridLineWidth left of the crop so it covers
        // the corner where both arms meet.
        canvas.drawLine(
            lineX,
            lineY,
            cropRect.left + cornerToggleLength,
            lineY,
            cornerPaint
        )
        // Top-left corner, vertical arm, shifted right by half the stroke for the same reason as
        // the horizontal arm.
        val lineX1 = cropRect.left + cornerToggleWidth / 2f - gridLineWidth
        canvas.drawLine(
            lineX1,
            cropRect.top - gridLineWidth,
            lineX1,
            cropRect.top + cornerToggleLength,
            cornerPaint
        )
        // Handle at the middle of the top edge, cornerToggleLength long and centred on centerX;
        // its hit area in onTouchEvent is centred at the same point.
        canvas.drawLine(
            cropRect.centerX() - cornerToggleLength / 2,
            cropRect.top + cornerToggleWidth / 2f - gridLineWidth,
            cropRect.centerX() + cornerToggleLength / 2,
            cropRect.top + cornerToggleWidth / 2f - gridLineWidth, cornerPaint
        )
        // Top-right corner, horizontal arm; it ends gridLineWidth past the right edge to meet the
        // vertical arm.
        val lineX2 = cropRect.right
        val lineY1 = cropRect.top + cornerToggleWidth / 2f - gridLineWidth
        canvas.drawLine(
            lineX2 - cornerToggleLength, lineY1, lineX2 + gridLineWidth, lineY1,
            cornerPaint
        )
        // Right-side arms use the mirrored offset (minus half the stroke, plus gridLineWidth) so
        // their stroke stays inside the crop.
        val lineX3 = cropRect.right - cornerToggleWidth / 2f + gridLineWidth
        canvas.drawLine(
            lineX3,
            cropRect.top - gridLineWidth,
            lineX3,
            cropRect.top + cornerToggleLength,
            cornerPaint
        )
        // Bottom-left corner, horizontal arm, shifted up by half the stroke so it stays inside the
        // bottom edge.
        val lineX4 = cropRect.left
        val lineY2 = cropRect.bottom - cornerToggleWidth / 2f + gridLineWidth
        canvas.drawLine(
            lineX4 - gridLineWidth,
            lineY2,
            lineX4 + cornerToggleLength,
            lineY2, cornerPaint
        )
        // Bottom-left corner, vertical arm, drawn upward from just below the bottom edge.
        val lineX5 = cropRect.left + cornerToggleWidth / 2f - gridLineWidth
        canvas.drawLine(
            lineX5,
            cropRect.bottom + gridLineWidth,
            lineX5,
            cropRect.bottom - cornerToggleLength, cornerPaint
        )
        // Handle at the middle of the left edge, centred on centerY.
        canvas.drawLine(
            cropRect.left + cornerToggleWidth / 2f - gridLineWidth,
            cropRect.centerY() + cornerToggleLength / 2,
            cropRect.left + cornerToggleWidth / 2f - gridLineWidth,
            cropRect.centerY() - cornerToggleLength / 2, cornerPaint
        )
        // Handle at the middle of the bottom edge, centred on centerX.
        canvas.drawLine(
            cropRect.centerX() - cornerToggleLength / 2,
            cropRect.bottom - cornerToggleWidth / 2 + gridLineWidth,
            cropRect.centerX() + cornerToggleLength / 2,
            cropRect.bottom - cornerToggleWidth / 2 + gridLineWidth, cornerPaint
        )
        // Bottom-right corner, horizontal arm.
        val lineX6 = cropRect.right
        val lineY3 = cropRect.bottom - cornerToggleWidth / 2 + gridLineWidth
        canvas.drawLine(
            lineX6 - cornerToggleLength, lineY3, lineX6 + gridLineWidth, lineY3, cornerPaint
        )
        // Bottom-right corner, vertical arm.
        val lineX7 = cropRect.right - cornerToggleWidth / 2 + gridLineWidth
        canvas.drawLine(
            lineX7,
            cropRect.bottom + gridLineWidth, lineX7, cropRect.bottom - cornerToggleLength,
            cornerPaint
        )
        // Handle at the middle of the right edge, centred on centerY.
        canvas.drawLine(
            cropRect.right - cornerToggleWidth / 2 + gridLineWidth,
            cropRect.centerY() + cornerToggleLength / 2,
            cropRect.right - cornerToggleWidth / 2 + gridLineWidth,
            cropRect.centerY() - cornerToggleLength / 2, cornerPaint
        )
    }

    /**
     * Length of the rectangle's diagonal; a 300 × 400 crop gives 500. Ratio-locked corner drags
     * compare it with the finger's distance to the opposite corner.
     */
    private fun diagonal(rect: RectF) = Math
        .hypot(rect.height().toDouble(), rect.width().toDouble()).toFloat()

    /**
     * Returns true for every non-null event, so the view keeps getting the rest of the gesture;
     * each such event ends with invalidate, so the overlay redraws even for actions not handled
     * here.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (e == null) return false

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // Edge hit areas are squares centred on each edge's midpoint, matching the middle
                // handles drawn in onDraw, not strips along the whole edge.
                val touchLeftEdge = isTouchNear(cropRect.left, cropRect.centerY(), e)
                val touchTopEdge = isTouchNear(cropRect.centerX(), cropRect.top, e)
                val touchRightEdge = isTouchNear(cropRect.right, cropRect.centerY(), e)
                val touchBottomEdge = isTouchNear(cropRect.centerX(), cropRect.bottom, e)

                // When hit areas overlap on a small crop, the first match in this order wins:
                // left, top, right, bottom.
                val draggingEdge: Edge? = when {
                    touchLeftEdge -> Edge.LEFT
                    touchTopEdge -> Edge.TOP
                    touchRightEdge -> Edge.RIGHT
                    touchBottomEdge -> Edge.BOTTOM
                    else -> null
                }

                // Corner hit squares are centred on the four corners of cropRect.
                val touchTopLeftCorner = isTouchNear(cropRect.left, cropRect.top, e)
                val touchTopRightCorner = isTouchNear(cropRect.right, cropRect.top, e)
                val touchBottomLeftCorner = isTouchNear(cropRect.left, cropRect.bottom, e)
                val touchBottomRightCorner = isTouchNear(cropRect.right, cropRect.bottom, e)
                // Same first-match rule for corners: top-left, top-right, bottom-left,
                // bottom-right.
                val draggingCorner: Corner? = when {
                    touchTopLeftCorner -> Corner.TOP_LEFT
                    touchTopRightCorner -> Corner.TOP_RIGHT
                    touchBottomLeftCorner -> Corner.BOTTOM_LEFT
                    touchBottomRightCorner -> Corner.BOTTOM_RIGHT
                    else -> null
                }
                lastTouchX = e.x
                lastTouchY = e.y
                // A corner hit outranks an edge hit. A touch inside the crop but on no handle
                // selects IdleState, which ACTION_MOVE treats as moving the whole rectangle. A
                // touch outside selects NoDragState, and later moves then change nothing.
                draggingState = when {
                    draggingCorner != null -> DraggingCorner(draggingCorner)
                    draggingEdge != null -> DraggingEdge(draggingEdge)
                    cropRect.contains(lastTouchX, lastTouchY) -> IdleState.INSTANCE
                    else -> NoDragState.INSTANCE
                }

                // For IdleState no branch below matches, so minRect and maxRect stay empty; the
                // move code therefore skips the min/max clamp for that state.
                if (draggingState != NoDragState.INSTANCE) {
                    //计算最小crop区域
                    if (aspectRatio == AspectRatio.FREE && draggingState is DraggingEdge) {
                        val minRectLength = minRectLength
                        // Free edge drag: minRect keeps the opposite edge and the other axis, and
                        // is minRectLength long along the dragged axis. For a LEFT drag on (100,
                        // 100, 500, 400) with length 90 it is (410, 100, 500, 400), so the later
                        // clamp stops left at 410.
                        when ((draggingState as DraggingEdge).edge) {
                            Edge.LEFT -> minRect
                                .set(
                                    cropRect.right - minRectLength,
                                    cropRect.top,
                                    cropRect.right,
                                    cropRect.bottom
                                )

                            Edge.TOP -> minRect
                                .set(
                                    cropRect.left,
                                    cropRect.bottom - minRectLength,
                                    cropRect.right,
                                    cropRect.bottom
                                )

                            Edge.RIGHT -> minRect
                                .set(
                                    cropRect.left,
                                    cropRect.top,
                                    cropRect.left + minRectLength,
                                    cropRect.bottom
                                )

                            Edge.BOTTOM -> minRect
                                .set(
                                    cropRect.left,
                                    cropRect.top,
                                    cropRect.right,
                                    cropRect.top + minRectLength
                                )
                        }
                    } else if (aspectRatio == AspectRatio.FREE && draggingState is DraggingCorner) {
                        val minRectLength = minRectLength
                        // Free corner drag: minRect is a minRectLength square anchored at the
                        // corner opposite the dragged one, so both sides keep at least that
                        // length.
                        when ((draggingState as DraggingCorner).corner) {
                            Corner.BOTTOM_LEFT -> minRect
                                .set(
                                    cropRect.right - minRectLength,
                                    cropRect.top,
                                    cropRect.right,
                                    cropRect.top + minRectLength
                                )

                            Corner.TOP_LEFT -> minRect
                                .set(
                                    cropRect.right - minRectLength,
                                    cropRect.bottom - minRectLength,
                                    cropRect.right,
                                    cropRect.bottom
                                )

                            Corner.TOP_RIGHT -> minRect
                                .set(
                                    cropRect.left,
                                    cropRect.bottom - minRectLength,
                                    cropRect.left + minRectLength,
                                    cropRect.bottom
                                )

                            Corner.BOTTOM_RIGHT -> minRect
                                .set(
                                    cropRect.left,
                                    cropRect.top,
                                    cropRect.left + minRectLength,
                                    cropRect.top + minRectLength
                                )
                        }
                    } else {
                        // Scale that brings the shorter side down to minRectLength while keeping
                        // the shape. A 400 × 300 crop with length 90 gives max(0.225, 0.3) = 0.3,
                        // so minRect is 120 × 90.
                        val ratio = max(
                            minRectLength / cropRect.width(), minRectLength / cropRect
                                .height()
                        )

                        // Edge drags scale about the midpoint of the opposite edge, so the minimum
                        // stays centred on the other axis, the same way ratio-locked edge moves
                        // resize.
                        if (draggingState is DraggingEdge) {
                            val matrix = Matrix()
                            when ((draggingState as DraggingEdge).edge) {
                                Edge.LEFT -> matrix.setScale(
                                    ratio,
                                    ratio,
                                    cropRect.right,
                                    cropRect.centerY()
                                )

                                Edge.TOP -> matrix.setScale(
                                    ratio,
                                    ratio,
                                    cropRect.centerX(),
                                    cropRect.bottom
                                )

                                Edge.RIGHT -> matrix.setScale(ratio, ratio, cropRect.left, cropRect.centerY())
                                Edge.BOTTOM -> matrix.setScale(ratio, ratio, cropRect.centerX(), cropRect.top)
                            }
                            // mapRect writes the scaled cropRect into minRect, its first argument.
                            matrix.mapRect(minRect, cropRect)
                        } else if (draggingState is DraggingCorner) {
                            // Corner drags scale about the opposite corner, which stays fixed
                            // while the dragged corner moves.
                            val matrix = Matrix()
                            when ((draggingState as DraggingCorner).corner) {
                                Corner.TOP_LEFT -> matrix.setScale(
                                    ratio,
                                    ratio,
                                    cropRect.right,
                                    cropRect.bottom
                                )

                                Corner.TOP_RIGHT -> matrix.setScale(
                                    ratio,
                                    ratio,
                                    cropRect.left,
                                    cropRect.bottom
                                )

                                Corner.BOTTOM_LEFT -> matrix.setScale(
                                    ratio,
                                    ratio,
                                    cropRect.right,
                                    cropRect.top
                                )

                                Corner.BOTTOM_RIGHT -> matrix.setScale(ratio, ratio, cropRect.left, cropRect.top)
                            }
                            matrix.mapRect(minRect, cropRect)
                        }
                    }

                    //计算最大crop区域
                    if (aspectRatio == AspectRatio.FREE) {
                        // Free mode lets the dragged sides reach viewRect while the other sides
                        // stay where they are, so maxRect ignores cropMargin.
                        when (val r = draggingState) {
                            is DraggingEdge -> {
                                when (r.edge) {
                                    Edge.LEFT -> maxRect.set(viewRect.left, cropRect.top, cropRect.right, cropRect.bottom)
                                    Edge.TOP -> maxRect.set(cropRect.left, viewRect.top, cropRect.right, cropRect.bottom)
                                    Edge.RIGHT -> maxRect.set(cropRect.left, cropRect.top, viewRect.right, cropRect.bottom)
                                    Edge.BOTTOM -> maxRect.set(cropRect.left, cropRect.top, cropRect.right, viewRect.bottom)
                                }
                            }

                            is DraggingCorner -> {
                                when (r.corner) {
                                    Corner.BOTTOM_RIGHT -> maxRect.set(cropRect.left, cropRect.top, viewRect.right, viewRect.bottom)
                                    Corner.BOTTOM_LEFT -> maxRect.set(viewRect.left, cropRect.top, cropRect.right, viewRect.bottom)
                                    Corner.TOP_LEFT -> maxRect.set(viewRect.left, viewRect.top, cropRect.right, cropRect.bottom)
                                    Corner.TOP_RIGHT -> maxRect.set(cropRect.left, viewRect.top, viewRect.right, cropRect.bottom)
                                }
                            }

                            else -> {}
                        }
                    } else {
                        when (draggingState) {
                            is DraggingEdge -> {
                                // Scale factors that keep the centered opposite axis inside the view
                                val leftRatio = (cropRect.centerX() - viewRect.left) / (cropRect.width() / 2f)
                                // Each of these is the factor by which half the crop can grow from
                                // its centre before reaching that side of the view; edge drags use
                                // them for the axis that grows on both sides.
                                val topRatio = (cropRect.centerY() - viewRect.top) / (cropRect.height() / 2f)
                                val bottomRatio = (viewRect.bottom - cropRect.centerY()) / (cropRect.height() / 2f)
                                val rightRatio = (viewRect.right - cropRect.centerX()) / (cropRect.width() / 2f)
                                // Worked LEFT case: view 1000 × 800 and crop (200, 200, 600, 500)
                                // give width factor 600/400 = 1.5, top 2.33 and bottom 3, so the
                                // ratio is 1.5. Scaling about (600, 350) then gives maxRect (0,
                                // 125, 600, 575).
                                when ((draggingState as DraggingEdge).edge) {
                                    Edge.LEFT -> {
                                        val ratio = min(
                                            (cropRect.right - viewRect.left) / cropRect.width(),
                                            min(topRatio, bottomRatio)
                                        )
                                        val matrix = Matrix()
                                        matrix
                                            .setScale(
                                                ratio,
                                                ratio,
                                                cropRect.right,
                                                cropRect.centerY()
                                            )
                                        matrix.mapRect(maxRect, cropRect)
                                    }

                                    Edge.TOP -> {
                                        // A TOP drag is limited by the room above the bottom edge
                                        // and by the horizontal room on either side of centerX.
                                        val ratio = min(
                                            (cropRect.bottom - viewRect.top) / cropRect.height(),
                                            min(leftRatio, rightRatio)
                                        )
                                        val matrix = Matrix()
                                        matrix
                                            .setScale(
                                                ratio,
                                                ratio,
                                                cropRect.centerX(),
                                                cropRect.bottom
                                            )
                                        matrix.mapRect(maxRect, cropRect)
                                    }

                                    Edge.RIGHT -> {
                                        // A RIGHT drag mirrors LEFT, measuring from the fixed left
                                        // edge to the view's right side.
                                        val ratio = min(
                                            (viewRect.right - cropRect.left) / cropRect.width(),
                                            min(topRatio, bottomRatio)
                                        )
                                        val matrix = Matrix()
                                        matrix.setScale(ratio, ratio, cropRect.left, cropRect.centerY())
                                        matrix.mapRect(maxRect, cropRect)
                                    }

                                    Edge.BOTTOM -> {
                                        // A BOTTOM drag mirrors TOP, measuring from the fixed top
                                        // edge down to the view's bottom.
                                        val ratio = min(
                                            (viewRect.bottom - cropRect.top) / cropRect.height(),
                                            min(leftRatio, rightRatio)
                                        )
                                        val matrix = Matrix()
                                        matrix.setScale(ratio, ratio, cropRect.centerX(), cropRect.top)
                                        matrix.mapRect(maxRect, cropRect)
                                    }
                                }
                            }

                            is DraggingCorner -> {
                                // Scale factors that keep the rect inside the view when anchored at an edge
                                val leftRatio = (cropRect.right - viewRect.left) / cropRect.width()
                                // For corner drags the fixed sides are the opposite corner, so
                                // each factor is how far the whole width or height can grow toward
                                // one view side.
                                val topRatio = (cropRect.bottom - viewRect.top) / cropRect.height()
                                val bottomRatio = (viewRect.bottom - cropRect.top) / cropRect.height()
                                val rightRatio = (viewRect.right - cropRect.left) / cropRect.width()
                                // Worked TOP_LEFT case: view 1000 × 800 and crop (200, 200, 600,
                                // 500) give leftRatio 1.5 and topRatio 1.67, so the ratio is 1.5.
                                // Scaling about (600, 500) gives maxRect (0, 50, 600, 500).
                                when ((draggingState as DraggingCorner).corner) {
                                    Corner.TOP_LEFT -> {
                                        val ratio = min(leftRatio, topRatio)
                                        val matrix = Matrix()
                                        matrix.setScale(ratio, ratio, cropRect.right, cropRect.bottom)
                                        matrix.mapRect(maxRect, cropRect)
                                    }

                                    Corner.TOP_RIGHT -> {
                                        val ratio = min(rightRatio, topRatio)
                                        val matrix = Matrix()
                                        matrix.setScale(ratio, ratio, cropRect.left, cropRect.bottom)
                                        matrix.mapRect(maxRect, cropRect)
                                    }

                                    Corner.BOTTOM_LEFT -> {
                                        val ratio = min(leftRatio, bottomRatio)
                                        val matrix = Matrix()
                                        matrix.setScale(ratio, ratio, cropRect.right, cropRect.top)
                                        matrix.mapRect(maxRect, cropRect)
                                    }

                                    Corner.BOTTOM_RIGHT -> {
                                        val ratio = min(rightRatio, bottomRatio)
                                        val matrix = Matrix()
                                        matrix.setScale(ratio, ratio, cropRect.left, cropRect.top)
                                        matrix.mapRect(maxRect, cropRect)
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                }
                // Logs the chosen state and both bounds for each ACTION_DOWN.
                logDebug("CropView", "draggingState=$draggingState minRect=$minRect maxRect=$maxRect")
            }

            MotionEvent.ACTION_MOVE -> {
                // Each branch changes cropRect in place; clamping and the callback follow after
                // the when.
                when (val temp = draggingState) {
                    is DraggingCorner -> {
                        when (temp.corner) {
                            // In free mode the dragged corner jumps straight to the finger; the
                            // min/max clamp below then limits it.
                            Corner.TOP_LEFT -> if (aspectRatio == AspectRatio.FREE) {
                                cropRect.left = e.x
                                cropRect.top = e.y
                            } else {
                                // The ratio-locked update runs only while the finger is not
                                // strictly inside the minimum corner zone, that is, while it lies
                                // above minRect.top or left of minRect.left. Otherwise the crop is
                                // left as is.
                                if (!(e.y > minRect.top) || !(e.x > minRect.left)) {
                                    val lineDiff = Math.hypot(
                                        (cropRect.bottom - e.y).toDouble(),
                                        (cropRect.right - e.x).toDouble()
                                    ).toFloat()
                                    // Half the gap between the current diagonal and the finger's
                                    // distance to the fixed corner. A 400 × 300 crop (diagonal
                                    // 500) with the finger 560 away gives diff −30, and at 4:3
                                    // yDiff is −22.5, so the crop grows to 430 × 322.5. Successive
                                    // moves close the gap step by step.
                                    val diff = (diagonal(cropRect) - lineDiff) / 2
                                    // Scaling the x step by height/width moves both sides in
                                    // proportion, so a crop already at the ratio keeps it.
                                    val yDiff = diff * aspectRatio.heightRatio / aspectRatio.widthRatio
                                    cropRect.top += yDiff
                                    cropRect.left += diff
                                }
                            }

                            Corner.TOP_RIGHT -> if (aspectRatio == AspectRatio.FREE) {
                                cropRect.right = e.x
                                cropRect.top = e.y
                            } else {
                                // Top-right mirrors top-left: the finger must be above minRect.top
                                // or right of minRect.right, and the distance is measured to the
                                // bottom-left corner.
                                if (!(e.y > minRect.top) || !(e.x < minRect.right)) {
                                    val lineDiff = Math.hypot(
                                        (cropRect.bottom - e.y).toDouble(),
                                        (cropRect.left - e.x).toDouble()
                                    ).toFloat()
                                    val diff = (diagonal(cropRect) - lineDiff) / 2
                                    val yDiff = diff * aspectRatio
                                        .heightRatio / aspectRatio.widthRatio
                                    cropRect.top += yDiff
                                    // A negative diff grows the crop, so the right edge moves by
                                    // subtracting it.
                                    cropRect.right -= diff
                                }
                            }

                            Corner.BOTTOM_LEFT -> if (aspectRatio == AspectRatio.FREE) {
                                cropRect.left = e.x
                                cropRect.bottom = e.y
                            } else {
                                // Bottom-left is measured to the top-right corner and updates
                                // while the finger is below minRect.bottom or left of
                                // minRect.left.
                                if (!(e.y < minRect.bottom) || !(e.x > minRect.left)) {
                                    val lineDiff = Math.hypot(
                                        (cropRect.top - e.y).toDouble(),
                                        (cropRect.right - e.x).toDouble()
                                    ).toFloat()
                                    val diff = (diagonal(cropRect) - lineDiff) / 2
                                    val yDiff = diff * aspectRatio
                                        .heightRatio / aspectRatio.widthRatio
                                    // Subtracting a negative yDiff moves the bottom edge down as
                                    // the crop grows.
                                    cropRect.bottom -= yDiff
                                    cropRect.left += diff
                                }
                            }

                            Corner.BOTTOM_RIGHT -> if (aspectRatio == AspectRatio.FREE) {
                                cropRect.right = e.x
                                cropRect.bottom = e.y
                            } else {
                                // Bottom-right is measured to the top-left corner; both the right
                                // and bottom edges move by subtraction.
                                if (!(e.y < minRect.bottom) || !(e.x < minRect.right)) {
                                    val lineDiff = Math.hypot(
                                        (cropRect.top - e.y).toDouble(),
                                        (cropRect.left - e.x).toDouble()
                                    ).toFloat()
                                    val diff = (diagonal(cropRect) - lineDiff) / 2
                                    val yDiff = diff * aspectRatio
                                        .heightRatio / aspectRatio.widthRatio
                                    cropRect.bottom -= yDiff
                                    cropRect.right -= diff
                                }
                            }
                        }
                    }

                    is DraggingEdge -> if (aspectRatio == AspectRatio.FREE) {
                        // In free mode the dragged edge follows the finger on one axis only.
                        when (temp.edge) {
                            Edge.LEFT -> cropRect.left = e.x
                            Edge.TOP -> cropRect.top = e.y
                            Edge.RIGHT -> cropRect.right = e.x
                            Edge.BOTTOM -> cropRect.bottom = e.y
                        }
                    } else {
                        when (temp.edge) {
                            // Ratio-locked TOP: the top edge moves to the finger, and the width
                            // changes by the matching amount split between both sides. At 4:3, a
                            // finger 30 above the top gives yDiff −30 and xDiff −40, so left moves
                            // out by 20 and right by 20.
                            Edge.TOP -> {
                                val yDiff = e.y - cropRect.top
                                val xDiff = yDiff * aspectRatio.widthRatio / aspectRatio.heightRatio
                                cropRect.top += yDiff
                                cropRect.left += xDiff / 2
                                cropRect.right -= xDiff / 2
                            }

                            Edge.BOTTOM -> {
                                // yDiff is positive when the finger is above the bottom edge, so
                                // subtracting it puts the bottom at the finger; the width shrinks
                                // evenly on both sides.
                                val yDiff = cropRect.bottom - e.y
                                val xDiff = yDiff * aspectRatio.widthRatio / aspectRatio.heightRatio
                                cropRect.bottom -= yDiff

                                cropRect.left += xDiff / 2
                                cropRect.right -= xDiff / 2
                            }

                            Edge.LEFT -> {
                                // Ratio-locked LEFT: the left edge moves to the finger, and the
                                // height changes by the matching amount split between top and
                                // bottom, so it stays centred vertically.
                                val xDiff = e.x - cropRect.left
                                val yDiff = xDiff * aspectRatio.heightRatio / aspectRatio.widthRatio
                                cropRect.left += xDiff
                                cropRect.top += yDiff / 2
                                cropRect.bottom -= yDiff / 2
                            }

                            Edge.RIGHT -> {
                                // xDiff is positive when the finger is left of the right edge,
                                // shrinking the crop; the height follows evenly on top and bottom.
                                val xDiff = cropRect.right - e.x
                                val yDiff = xDiff * aspectRatio.heightRatio / aspectRatio.widthRatio
                                cropRect.right -= xDiff
                                cropRect.top += yDiff / 2
                                cropRect.bottom -= yDiff / 2
                            }
                        }
                    }

                    // Moves the whole rectangle by the finger's delta since the last event, then
                    // shifts it back inside viewRect without changing its size. Left and top are
                    // checked before right and bottom.
                    IdleState.INSTANCE -> {
                        val xDiff = e.x - lastTouchX
                        val yDiff = e.y - lastTouchY
                        cropRect.offset(xDiff, yDiff)
                        if (cropRect.left < viewRect.left) cropRect.offsetTo(viewRect.left, cropRect.top)
                        if (cropRect.top < viewRect.top) cropRect.offsetTo(cropRect.left, viewRect.top)
                        if (cropRect.right > viewRect.right) cropRect.offsetTo(viewRect.right - cropRect.width(), cropRect.top)
                        if (cropRect.bottom > viewRect.bottom) cropRect.offsetTo(cropRect.left, viewRect.bottom - cropRect.height())
                        // Storing the position makes the next delta relative to this event, not to
                        // the original touch-down.
                        lastTouchX = e.x
                        lastTouchY = e.y
                    }
                    else -> {}
                }

                if (draggingState != NoDragState.INSTANCE) {
                    // The clamp skips IdleState because minRect and maxRect stay empty for it, and
                    // clamping to empty rects would collapse the crop.
                    if (draggingState != IdleState.INSTANCE) {
                        // maxRect is applied first, then minRect, so if the two conflict the
                        // minimum size wins.
                        if (cropRect.left < maxRect.left) cropRect.left = maxRect.left
                        if (cropRect.top < maxRect.top) cropRect.top = maxRect.top
                        if (cropRect.right > maxRect.right) cropRect.right = maxRect.right
                        if (cropRect.bottom > maxRect.bottom) cropRect.bottom = maxRect.bottom

                        if (cropRect.left > minRect.left) cropRect.left = minRect.left
                        if (cropRect.top > minRect.top) cropRect.top = minRect.top
                        if (cropRect.right < minRect.right) cropRect.right = minRect.right
                        if (cropRect.bottom < minRect.bottom) cropRect.bottom = minRect.bottom
                    }

                    // Reports the crop in source coordinates after every move in any active drag
                    // state; it is not called for NoDragState. The argument is the shared
                    // originalRect instance.
                    onCropChanged?.invoke(this.cropOriginalRect)
                }
            }

            MotionEvent.ACTION_UP -> {
                // Emptying the bounds ends the drag; new ones are built on the next ACTION_DOWN.
                minRect.setEmpty()
                maxRect.setEmpty()
                // Reset flag
                lastTouchX = -1f
                lastTouchY = -1f
            }
        }

        invalidate()
        return true
    }

    /**
     * Chooses target proportions, fits the largest rectangle of those proportions inside
     * maxCropWidth × maxCropHeight, centres it in viewRect, and animates cropRect there. Until
     * initCropView has run, the max sizes are 0 and the fit has nothing to work with.
     */
    fun setAspectRatio(m: AspectRatio) {
        aspectRatio = m

        val ratioX: Float
        val ratioY: Float
        // In FREE mode the target takes the view's own shape, divided by its shorter side; a 1080
        // × 1920 view gives 1 : 1.78.
        if (aspectRatio == AspectRatio.FREE) {
            ratioX = viewRect.width() / min(viewRect.width(), viewRect.height())
            ratioY = viewRect.height() / min(viewRect.width(), viewRect.height())
        } else {
            ratioX = aspectRatio.widthRatio
            ratioY = aspectRatio.heightRatio
        }

        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()

        var width = maxCropWidth
        var height = maxCropHeight

        val fitWidth = maxCropWidth
        val fitHeight = maxCropHeight

        // If the target is relatively wider than the fit box it uses the full width; otherwise it
        // uses the full height. A 1048 × 1600 box at 16:9 compares 1.78 with 0.655, so the width
        // stays 1048 and the height becomes 589.5.
        if (ratioX / ratioY > fitWidth / fitHeight) {
            height = width * ratioY / ratioX
        } else {
            width = height * ratioX / ratioY
        }

        // Centres the target on the view's centre, so the cropMargin inset ends up equal on both
        // sides of the constrained axis.
        var left = centerX - width / 2f
        var top = centerY - height / 2f
        var right = left + width
        var bottom = top + height

        left += 0f
        top += 0f
        right += 0f
        bottom += 0f

        targetRect.set(left, top, right, bottom)

        logDebug("CropView", "targetRect=$targetRect")

        val target = Rect()
        // RectEvaluator interpolates integer Rects, so the target is rounded outward (floor for
        // left/top, ceil for right/bottom) into a separate Rect.
        targetRect!!.roundOut(target)

        val startCrop = CallbackDispatcher(this, 3)

        // Cancelling first keeps two animators from writing into cropRect at once.
        if (rectAnimator != null) {
            rectAnimator!!.cancel()
        }

        val start = Rect()
        // The animation starts from the current crop, rounded outward in the same way.
        cropRect.roundOut(start)
        rectAnimator = ValueAnimator.ofObject(RectEvaluator(), start, target)
        // 300 ms with ease-in, ease-out timing.
        rectAnimator!!.setDuration(300L).setInterpolator(AccelerateDecelerateInterpolator())
        // The update listener gets the live cropRect and the dispatcher built above; the end
        // listener gets cropRect and the integer target.
        rectAnimator!!.addUpdateListener(RectAnimatorUpdate(0, cropRect, startCrop))
        rectAnimator!!.addListener(RectAnimatorEndListener(cropRect, target, 0))
        rectAnimator!!.start()

        // Safe to clear here: the animator holds its own integer target, not targetRect.
        targetRect!!.setEmpty()
        // Redraws right away with cropRect as it currently stands.
        invalidate()
    }

    companion object {
        /** Read (as a class-initialization touch) by RectAnimatorUpdate kind 0. */
        const val IDLE_STATE = 0
    }
}

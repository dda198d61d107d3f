/*
 * Shows a picture-in-picture clip as a bitmap inside a crop rectangle, dims everything outside it,
 * and draws a thirds grid, resize handles and a centred play icon on top. resizeView must run
 * first: it sets viewBounds, the available crop size and the scale behind cropOriginalRect, and
 * setImageAndAnimate uses that crop size to animate cropRect to half of it at the top-left. On
 * ACTION_DOWN, onTouchEvent classifies the touch as a corner, an edge midpoint, the interior or
 * outside, stores the result in draggingState, and fills minRect and maxRect with the smallest and
 * largest rectangles that drag may reach; ACTION_UP clears them. Every event is then passed to the
 * window gesture detector, and its answer becomes the view's result.
 */
package com.selletra.video.pip

import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import app.aspect.RectAnimatorEndListener
import app.aspect.RectAnimatorUpdate
import app.callback.CallbackDispatcher
import com.selletra.video.editor.R
import app.compat.ResourceUtils
import app.pip.PipClip
import app.pip.PipClickHandler
import app.aspect.DraggingCorner as CornerDrag
import app.aspect.Edge
import app.aspect.DraggingEdge as EdgeDrag
import app.aspect.Corner as HandleCorner
import app.aspect.NoDragState
import app.aspect.IdleState
import android.util.SizeF
import app.aspect.DragState as DraggingState
import app.permissions.dpToPxRounded
import app.permissions.logDebug
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * cropRect is the single piece of shared state: the animator writes it, onDraw paints from it, and
 * onTouchEvent and both gesture listeners hit-test against it.
 */
class PipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    View(context, attrs) {
    /**
     * Drawn stretched into cropRect; while it is null only the cover, grid, handles and icon are
     * drawn, and taps in gestureDetectorLazy are not reported.
     */
    var bitmap: Bitmap? = null

    private val gridLineWidth = resources.getDimension(R.dimen.grid_line_width)
    private val gridPaint = Paint().apply {
        color = Color.LTGRAY
        strokeWidth = gridLineWidth
        style = Paint.Style.STROKE
    }
    /**
     * Full view area from resizeView, used as the limit when maxRect is computed.
     */
    val viewBounds = RectF()
    /**
     * Read as whole pixels, and removed from both sides of each dimension in resizeView.
     */
    private val maxCropMargin = resources.getDimensionPixelSize(R.dimen.margin_max_crop_rect).toFloat()
    private val cornerToggleWidth = resources.getDimension(R.dimen.corner_toggle_width)
    private val cornerToggleLength = resources.getDimension(R.dimen.corner_toggle_length)
    /**
     * At three handle lengths, each side has room for its corner L, its middle bar and the other
     * corner L end to end: 0..L, L..2L and 2L..3L.
     */
    var minRectLength = cornerToggleLength * 3
    private val cornerPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.colorAccent)
        strokeWidth = cornerToggleWidth
        style = Paint.Style.STROKE
    }
    var imageSize: SizeF = SizeF(1f, 1f)
    /**
     * Both stay empty between gestures; ACTION_DOWN fills them for corner and edge drags only.
     */
    var minRect = RectF()
    var maxRect = RectF()
    /** Read by ViewGestureListener mode 9 (the PiP window gestures). */
    var draggingState: DraggingState = NoDragState.INSTANCE
        private set

    /**
     * Packed ARGB with alpha 0x66 out of 0xFF, so the area outside cropRect is darkened while
     * staying partly visible.
     */
    private val coverColor = 0x66 shl 24 or (0x1C shl 16) or (0x1C shl 8) or 0x1E
    /**
     * Paints the bitmap, not the cover; coverAlpha changes only its alpha.
     */
    private val coverPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val playIcon = ResourceUtils.getDrawableRes(R.drawable.ic_play)
    /**
     * Only the size is kept here; onDraw recentres this rect on cropRect each frame.
     */
    private val iconBounds = Rect(0, 0, 36.dpToPxRounded(), 36.dpToPxRounded())

    /**
     * Example: with cropWidth 1000 and a 1920x1080 source, the wider side wins, so toWidth is 500
     * and toHeight is 500 * 1080 / 1920 = 281.25, rounded out to a 500x282 target at (0,0). If
     * resizeView has not yet run, cropWidth and cropHeight are 0 and the target is empty.
     */
    fun setImageAndAnimate(audio: PipClip) {
        val (width, height) = Pair(audio.source.width, audio.source.height)
        bitmap = audio.bitmap
        imageSize = SizeF(width.toFloat(), height.toFloat())

        val toWidth: Float
        val toHeight: Float
        // The longer side takes half of the matching crop dimension and the other side keeps the
        // source aspect ratio; a square source takes the else branch.
        if (width > height) {
            toWidth = cropWidth / 2
            toHeight = toWidth * height / width
        } else {
            toHeight = cropHeight / 2
            toWidth = toHeight * width / height
        }
        // Indexed assignment calls RectF.set(left, top, right, bottom), placing the target at the
        // top-left corner.
        targetRect[0f, 0f, toWidth] = toHeight
        // RectEvaluator interpolates integer Rects, so the target is rounded outward: floor for
        // left and top, ceil for right and bottom.
        val rectTarget = Rect().apply { targetRect.roundOut(this) }
        // CallbackDispatcher's last kind redraws this view, as RectAnimatorUpdate expects.
        val call = CallbackDispatcher(this, 21)
        // Cancelling first stops an unfinished animation from writing cropRect together with the
        // new one.
        animator?.cancel()
        // The start value is the current cropRect, so a second clip animates from wherever the
        // previous rectangle stands.
        animator = ValueAnimator.ofObject(RectEvaluator(), Rect().apply { cropRect.roundOut(this) }, rectTarget).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(RectAnimatorUpdate(2, cropRect, call))
            addListener(RectAnimatorEndListener(cropRect, rectTarget, 1))
            start()
        }
        // rectTarget holds its own integer copy, so clearing the scratch rect here does not affect
        // the running animation.
        targetRect.setEmpty()
        invalidate()
    }

    /**
     * onTouchEvent returns this detector's result, not gestureDetectorLazy's.
     */
    private fun getGestureDetector() = windowGestures.value

    /** The window's gestures: ViewGestureListener's PiP mode moves, resizes and taps the window. */
    private val windowGestures = lazy(LazyThreadSafetyMode.NONE) { app.result.CaseDispatcher(16, context, this).invoke() as GestureDetector }

    /**
     * Reports a tap as a click only when a bitmap is set and the tap lands inside cropRect.
     */
    private val gestureDetectorLazy = lazy(LazyThreadSafetyMode.NONE) {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (bitmap != null && cropRect.contains(e.x, e.y)) {
                    onClickedListener?.onVideoClicked()
                    return true
                }
                return false
            }

            // Returning true from onDown makes GestureDetector keep tracking the gesture so that
            // onSingleTapUp can fire.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })
    }

    /**
     * Turns the point into a square of side 2 * touchThreshold centred on it. Example: threshold
     * 24 at (100, 50) gives 76..124 by 26..74; RectF.contains excludes the right and bottom edges.
     */
    private fun isTouchNearPoint(x: Float, y: Float, event: MotionEvent): Boolean {
        return with(touchArea) {
            // setEmpty before offsetTo keeps the square from growing with each call on the shared
            // rect.
            setEmpty()
            offsetTo(x, y)
            val inset = -touchThreshold
            inset(inset, inset)
            contains(event.x, event.y)
        }
    }

    private val touchThreshold = resources.getDimensionPixelSize(R.dimen.touch_threshold).toFloat()
    /**
     * -1 marks no touch in progress; ACTION_DOWN records the press point and ACTION_UP restores
     * -1.
     */
    var touchX = -1f
    var touchY = -1f
    private val touchArea = RectF()

    val cropRect = RectF()

    /**
     * cropRect scaled about the origin by the factor given to resizeView. The same tempRect object
     * is returned on every read, so a caller must copy it before reading this property again.
     */
    val cropOriginalRect: RectF
        get() {
            scaleMatrix.mapRect(tempRect, cropRect)
            return tempRect
        }
    private val tempRect = RectF()

    private val targetRect = RectF()
    private var animator: ValueAnimator? = null

    /**
     * Order matters: the cover is drawn first with cropRect clipped out, then the bitmap, grid,
     * handles and icon go on top without a clip.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        val rect = cropRect
        if (Build.VERSION.SDK_INT >= 26) {
            // clipOutRect replaces the deprecated DIFFERENCE clip op from API 26 on; both leave
            // only the area outside cropRect drawable.
            canvas.clipOutRect(rect)
        } else {
            @Suppress("DEPRECATION") canvas.clipRect(rect, Region.Op.DIFFERENCE)
        }
        canvas.drawColor(coverColor)
        // Restoring removes the clip so the bitmap and the lines that follow can paint inside
        // cropRect.
        canvas.restore()

        bitmap?.let {
            canvas.drawBitmap(it, null, cropRect, coverPaint)
        }

        canvas.drawRect(rect, gridPaint)

        // Four lines split the rectangle into thirds on each axis.
        canvas.drawLine(
            rect.left + rect.width() / 3, rect.top, rect.left + rect.width() / 3, rect.bottom, gridPaint
        )
        canvas.drawLine(
            rect.left + rect.width() * 2 / 3, rect.top, rect.left + rect.width() * 2 / 3, rect.bottom, gridPaint
        )
        canvas.drawLine(
            rect.left, rect.top + rect.height() / 3, rect.right, rect.top + rect.height() / 3, gridPaint
        )
        canvas.drawLine(
            rect.left, rect.top + rect.height() * 2 / 3, rect.right, rect.top + rect.height() * 2 / 3, gridPaint
        )

        // Handles: an L at each corner and a short bar at the middle of each side
        val halfToggleWidth = cornerToggleWidth / 2
        val halfToggleLength = cornerToggleLength / 2
        // Each handle stroke is cornerToggleWidth thick and centred on these coordinates, so it
        // spans from gridLineWidth outside the border to cornerToggleWidth - gridLineWidth inside
        // it.
        val topY = rect.top + halfToggleWidth - gridLineWidth
        val bottomY = rect.bottom - halfToggleWidth + gridLineWidth
        val leftX = rect.left + halfToggleWidth - gridLineWidth
        val rightX = rect.right - halfToggleWidth + gridLineWidth
        // Horizontal arms start gridLineWidth beyond the corner so they meet the vertical arm's
        // outer edge.
        canvas.drawLine(rect.left - gridLineWidth, topY, rect.left + cornerToggleLength, topY, cornerPaint)
        canvas.drawLine(leftX, rect.top - gridLineWidth, leftX, rect.top + cornerToggleLength, cornerPaint)
        canvas.drawLine(rect.centerX() - halfToggleLength, topY, rect.centerX() + halfToggleLength, topY, cornerPaint)
        canvas.drawLine(rect.right - cornerToggleLength, topY, rect.right + gridLineWidth, topY, cornerPaint)
        canvas.drawLine(rightX, rect.top - gridLineWidth, rightX, rect.top + cornerToggleLength, cornerPaint)
        canvas.drawLine(rect.left - gridLineWidth, bottomY, rect.left + cornerToggleLength, bottomY, cornerPaint)
        canvas.drawLine(leftX, rect.bottom + gridLineWidth, leftX, rect.bottom - cornerToggleLength, cornerPaint)
        canvas.drawLine(leftX, rect.centerY() + halfToggleLength, leftX, rect.centerY() - halfToggleLength, cornerPaint)
        canvas.drawLine(
            rect.centerX() - halfToggleLength, bottomY, rect.centerX() + halfToggleLength, bottomY, cornerPaint
        )
        canvas.drawLine(rect.right - cornerToggleLength, bottomY, rect.right + gridLineWidth, bottomY, cornerPaint)
        canvas.drawLine(rightX, rect.bottom + gridLineWidth, rightX, rect.bottom - cornerToggleLength, cornerPaint)
        canvas.drawLine(
            rightX, rect.centerY() + halfToggleLength, rightX, rect.centerY() - halfToggleLength, cornerPaint
        )

        val rect1 = cropRect
        val centerX = rect1.centerX()
        val centerY = rect1.centerY()

        val iconBound = iconBounds
        // Half sizes are read before setEmpty discards them; the negative inset then rebuilds the
        // same-sized square centred on cropRect.
        val x2 = iconBound.width() shr 1
        val y2 = iconBound.height() shr 1
        iconBound.setEmpty()
        iconBound.offsetTo(centerX.roundToInt(), centerY.roundToInt())
        iconBound.inset(-x2, -y2)
        playIcon.bounds = iconBound
        playIcon.draw(canvas)
    }

    private val scaleMatrix = Matrix()
    /**
     * Both stay 0 until resizeView runs; setImageAndAnimate halves them for the target size.
     */
    private var cropWidth = DEFAULT_VALUE.toFloat()
    private var cropHeight = DEFAULT_VALUE.toFloat()

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Edges are tested at their midpoints only, where the middle bars are drawn.
                fun RectF.isEdgeTouched(edge: Edge): Boolean {
                    return when (edge) {
                        Edge.LEFT -> isTouchNearPoint(left, centerY(), event)
                        Edge.TOP -> isTouchNearPoint(centerX(), top, event)
                        Edge.RIGHT -> isTouchNearPoint(right, centerY(), event)
                        Edge.BOTTOM -> isTouchNearPoint(centerX(), bottom, event)
                    }
                }

                val rect = cropRect
                // The first match wins in the order left, top, right, bottom, which matters when
                // the rectangle is small enough for two touch squares to overlap.
                val edge = when {
                    rect.isEdgeTouched(Edge.LEFT) -> Edge.LEFT
                    rect.isEdgeTouched(Edge.TOP) -> Edge.TOP
                    rect.isEdgeTouched(Edge.RIGHT) -> Edge.RIGHT
                    rect.isEdgeTouched(Edge.BOTTOM) -> Edge.BOTTOM
                    else -> null
                }
                fun RectF.isCornerTouched(corner: HandleCorner): Boolean {
                    return when (corner) {
                        HandleCorner.TOP_LEFT -> isTouchNearPoint(left, top, event)
                        HandleCorner.TOP_RIGHT -> isTouchNearPoint(right, top, event)
                        HandleCorner.BOTTOM_LEFT -> isTouchNearPoint(left, bottom, event)
                        HandleCorner.BOTTOM_RIGHT -> isTouchNearPoint(right, bottom, event)
                    }
                }

                val corner = when {
                    rect.isCornerTouched(HandleCorner.TOP_LEFT) -> HandleCorner.TOP_LEFT
                    rect.isCornerTouched(HandleCorner.TOP_RIGHT) -> HandleCorner.TOP_RIGHT
                    rect.isCornerTouched(HandleCorner.BOTTOM_LEFT) -> HandleCorner.BOTTOM_LEFT
                    rect.isCornerTouched(HandleCorner.BOTTOM_RIGHT) -> HandleCorner.BOTTOM_RIGHT
                    else -> null
                }

                touchX = event.x
                touchY = event.y
                // A corner beats an edge when both are hit. A press inside the rectangle with no
                // handle is IdleState; outside it is NoDragState, and minRect and maxRect are then
                // left empty.
                draggingState = when {
                    corner != null -> CornerDrag(corner)
                    edge != null -> EdgeDrag(edge)
                    rect.contains(touchX, touchY) -> IdleState.INSTANCE
                    else -> NoDragState.INSTANCE
                }
                if (draggingState != NoDragState.INSTANCE) {
                    val scaleX = minRectLength / rect.width()
                    val scaleY = minRectLength / rect.height()
                    // The larger ratio shrinks the shorter side exactly to minRectLength. Example:
                    // 400x300 with minRectLength 120 gives 0.3 and 0.4; 0.4 makes minRect 160x120.
                    val scale = max(scaleX, scaleY)
                    val rect = cropRect
                    // Edge drags pivot on the midpoint of the opposite edge, corner drags on the
                    // pivot listed for each corner; IdleState matches neither branch and leaves
                    // minRect empty.
                    when (val directional = draggingState) {
                        is EdgeDrag -> {
                            val transform = Matrix()
                            when (directional.edge) {
                                Edge.LEFT -> transform.setScale(scale, scale, rect.right, rect.centerY())
                                Edge.TOP -> transform.setScale(scale, scale, rect.centerX(), rect.bottom)
                                Edge.RIGHT -> transform.setScale(scale, scale, rect.left, rect.centerY())
                                Edge.BOTTOM -> transform.setScale(scale, scale, rect.centerX(), rect.top)
                            }
                            transform.mapRect(minRect, rect)
                        }

                        is CornerDrag -> {
                            val transform = Matrix()
                            when (directional.corner) {
                                HandleCorner.TOP_LEFT -> transform.setScale(scale, scale, rect.left, rect.bottom)
                                HandleCorner.TOP_RIGHT -> transform.setScale(scale, scale, rect.right, rect.bottom)
                                HandleCorner.BOTTOM_LEFT -> transform.setScale(scale, scale, rect.left, rect.top)
                                HandleCorner.BOTTOM_RIGHT -> transform.setScale(scale, scale, rect.right, rect.top)
                            }
                            transform.mapRect(minRect, rect)
                        }
                    }
                    val transformedRect = cropRect
                    when (val dragging = draggingState) {
                        is EdgeDrag -> {
                            // Each dist value is the factor that, scaling about the centre on that
                            // axis, brings the matching side of cropRect to the view bound.
                            val distToLeft = (transformedRect.centerX() - viewBounds.left) / (transformedRect.width() / 2)
                            val distToTop = (transformedRect.centerY() - viewBounds.top) / (transformedRect.height() / 2)
                            val distToBottom =
                                (viewBounds.bottom - transformedRect.centerY()) / (transformedRect.height() / 2)
                            val distToRight = (viewBounds.right - transformedRect.centerX()) / (transformedRect.width() / 2)

                            when (dragging.edge) {
                                Edge.LEFT -> {
                                    val maxWidth = (transformedRect.right - viewBounds.left) / transformedRect.width()
                                    // An edge drag scales about a mid-edge point, so the vertical
                                    // growth is split evenly and the nearer of top or bottom
                                    // limits it. Example: view 1000x800, rect 200..600 by
                                    // 300..500: maxWidth 600 / 400 = 1.5, distToTop and
                                    // distToBottom 4, so x = 1.5 and maxRect is 0..600 by
                                    // 250..550.
                                    val x = minOf(maxWidth, distToTop, distToBottom)
                                    val transform = Matrix()
                                    transform.setScale(x, x, transformedRect.right, transformedRect.centerY())
                                    transform.mapRect(maxRect, transformedRect)
                                }

                                Edge.TOP -> {
                                    val maxHeight = (transformedRect.bottom - viewBounds.top) / transformedRect.height()
                                    val y = minOf(maxHeight, distToLeft, distToRight)
                                    val transform = Matrix()
                                    transform.setScale(y, y, transformedRect.centerX(), transformedRect.bottom)
                                    transform.mapRect(maxRect, transformedRect)
                                }

                                Edge.RIGHT -> {
                                    val maxWidth = (viewBounds.right - transformedRect.left) / transformedRect.width()
                                    val x = minOf(maxWidth, distToTop, distToBottom)
                                    val transform = Matrix()
                                    transform.setScale(x, x, transformedRect.left, transformedRect.centerY())
                                    transform.mapRect(maxRect, transformedRect)
                                }

                                Edge.BOTTOM -> {
                                    val maxHeight = (viewBounds.bottom - transformedRect.top) / transformedRect.height()
                                    val y = minOf(maxHeight, distToLeft, distToRight)
                                    val transform = Matrix()
                                    transform.setScale(y, y, transformedRect.centerX(), transformedRect.top)
                                    transform.mapRect(maxRect, transformedRect)
                                }
                            }
                        }

                        is CornerDrag -> {
                            // Each factor is the scale, anchored at one side of cropRect, that
                            // moves the opposite side onto the matching view bound.
                            val maxWidthIgnoringBottom = (transformedRect.right - viewBounds.left) / transformedRect.width()
                            val maxHeightIgnoringBottom = (transformedRect.bottom - viewBounds.top) / transformedRect.height()
                            val maxHeightIgnoringTop = (viewBounds.bottom - transformedRect.top) / transformedRect.height()
                            val maxWidthIgnoringTop = (viewBounds.right - transformedRect.left) / transformedRect.width()
                            // Each corner takes the smaller of the width and height factor that
                            // fits its pivot, so maxRect stays inside viewBounds and keeps the
                            // aspect ratio.
                            when (dragging.corner) {
                                HandleCorner.TOP_LEFT -> {
                                    val x = minOf(maxWidthIgnoringTop, maxHeightIgnoringBottom)
                                    val transform = Matrix()
                                    transform.setScale(x, x, transformedRect.left, transformedRect.bottom)
                                    transform.mapRect(maxRect, transformedRect)
                                }

                                HandleCorner.TOP_RIGHT -> {
                                    val y = minOf(maxWidthIgnoringBottom, maxHeightIgnoringBottom)
                                    val transform = Matrix()
                                    transform.setScale(y, y, transformedRect.right, transformedRect.bottom)
                                    transform.mapRect(maxRect, transformedRect)
                                }

                                HandleCorner.BOTTOM_LEFT -> {
                                    val x = minOf(maxWidthIgnoringTop, maxHeightIgnoringTop)
                                    val transform = Matrix()
                                    transform.setScale(x, x, transformedRect.left, transformedRect.top)
                                    transform.mapRect(maxRect, transformedRect)
                                }

                                HandleCorner.BOTTOM_RIGHT -> {
                                    val y = minOf(maxWidthIgnoringBottom, maxHeightIgnoringTop)
                                    val transform = Matrix()
                                    transform.setScale(y, y, transformedRect.right, transformedRect.top)
                                    transform.mapRect(maxRect, transformedRect)
                                }
                            }
                        }
                    }
                }
                logDebug(
                    "CropView",
                    "draggingState=$draggingState minRect=$minRect maxRect=$maxRect"
                )
            }

            // Clears the drag limits and the press point so the next ACTION_DOWN starts from empty
            // state.
            MotionEvent.ACTION_UP -> {
                minRect.setEmpty()
                maxRect.setEmpty()
                touchX = -1f
                touchY = -1f
            }
        }
        // Redraws on every event, even those this method does not handle.
        invalidate()
        // The framework stops sending the rest of a gesture when ACTION_DOWN returns false, so
        // whether this view sees moves and the final up depends on this detector.
        return getGestureDetector().onTouchEvent(event)
    }

    var onClickedListener: PipClickHandler? = null

    var coverAlpha: Float = 1f
        set(value) {
            field = value
            // Maps 0..1 to 0..255, so 0.5 gives 127.5, rounded to 128; it fades the bitmap only,
            // not the outer cover.
            coverPaint.alpha = (value * 0xFF).roundToInt()
            invalidate()
        }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Sets up everything setImageAndAnimate and the drag limits read, so it must run before
         * them. Example: width 1080 with a 16 px margin gives cropWidth 1048.
         */
        fun resizeView(cropView: PipView, width: Int, height: Int, scale: Float) {
            cropView.scaleMatrix.setScale(scale, scale)
            cropView.cropWidth = width - cropView.maxCropMargin * 2
            cropView.cropHeight = height - cropView.maxCropMargin * 2
            cropView.viewBounds.set(0f, 0f, width.toFloat(), height.toFloat())
            cropView.invalidate()
        }

        /**
         * Length of the rectangle's diagonal, with width and height passed to hypot in either
         * order.
         */
        fun diagonal(rect: RectF) = hypot(rect.height().toDouble(), rect.width().toDouble()).toFloat()
    }
}

/*
 * Routes Android GestureDetector callbacks to one of ten kinds of view, chosen by the integer mode
 * given at construction: 0 crop image, 1 cutter endpoint, 2 cutter, 3 touchable view, 4 frame
 * holder, 5 select area, 6 video timeline, 7 audio range selector, 8 wheel, 9 PiP. Each override
 * switches on mode, casts target to the matching class and reads or changes that view's state, so
 * a mode that does not match target's class throws ClassCastException. Some state crosses
 * callbacks: onDown records the grabbed handle or endpoint, and the later onScroll calls of the
 * same gesture read it. handleOutOfRange serves mode 2 and isMultiTouch serves mode 6, and modes
 * with no branch fall back to the superclass defaults.
 */
package app.video.gesture

import app.analytics.FirebaseHelper
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.graphics.RectF
import app.cutter.events.CutterHandle
import com.selletra.video.audio.AudioRangeSelector
import com.selletra.video.cutter.CutterEndpointView
import com.selletra.video.cutter.CutterView
import com.selletra.video.pip.PipActivity
import com.selletra.video.pip.PipView
import com.google.protobuf.f3_2
import com.mimevan.video.timeline.widget.SelectAreaView
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.ZoomImageToPositionTask
import app.cutter.events.RangeSelector
import app.cutter.events.SeekPlayerAction
import app.permissions.dpToPx
import java.util.concurrent.TimeUnit
import app.merger.ui.OverlayCallback
import app.pip.PipClickHandler
import app.aspect.DraggingCorner as CornerDrag
import app.aspect.DraggingEdge as EdgeDrag
import app.aspect.IdleState
import app.aspect.NoDragState
import pipstate.PipClick
import app.pip.PipClip as PipClipItem
import rangeactions.SelectorScrollAction
import tasks.TimelineTapTask
import app.timeline.ui.TimelineController
import app.timeline.ui.TimelineFrameHolder
import app.timeline.base.FrameHolderBase
import timelinecore.TimelineSelectionListener
import touch.TouchableView
import wheel.WheelView
import wheelscroll.WheelScrollTask

// One listener shared by several views; [mode] tells which kind of view [target] is.
class ViewGestureListener(val target: Any, val mode: Int) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Binds a PipView to mode 9, the branch used by onDown, onSingleTapUp and onScroll.
     */
    constructor(view: PipView) : this(view, 9) {
        dpToPx(-8.0f)
    }

    /**
     * Binds a WheelView to mode 8, which only onFling handles; other callbacks use the superclass
     * defaults.
     */
    constructor(wheel: WheelView) : this(wheel, 8)

    /**
     * Only the crop image (mode 0) reacts to a double tap; the result is always the superclass
     * value.
     */
    override fun onDoubleTap(event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val view = target as GestureCropImageView
                val targetScale = view.doubleTapTargetScale
                val x = event.x
                val y = event.y
                // Caps the zoom at maxScale. For example, current 1.0, target 3.0 and max 2.5 give
                // scale 2.5, and the task below gets a delta of 1.5, centred on the tap point.
                val scale = if (targetScale > view.maxScale) view.maxScale else targetScale
                val currentScale = view.currentScale
                val zoomTask = ZoomImageToPositionTask(view, currentScale, scale - currentScale, x, y)
                view.A = zoomTask
                // Posting runs the zoom task on the view's message queue instead of inside this
                // callback.
                view.post(zoomTask)
                return super.onDoubleTap(event)
            }

            else -> return super.onDoubleTap(event)
        }
    }

    /**
     * Returning true from onDown is what lets GestureDetector go on to report scroll, fling and
     * tap events for the same gesture, so modes 9, 7, 1, 2 and 4 always claim the touch.
     */
    override fun onDown(event: MotionEvent): Boolean {
        when (mode) {
            9 -> {
                return true
            }

            7 -> {
                val selector = target as AudioRangeSelector
                val rangeState = selector.segment
                if (rangeState != null) {
                    val endHandle = rangeState.end
                    val startHandle = rangeState.start
                    val spacing = endHandle.offset - startHandle.offset
                    // Limits each handle's hit zone to half the gap between the handles, so the
                    // two zones cannot overlap. For example, with a gap of 30 px the slop is 15
                    // px, unless HANDLE_WIDTH is smaller.
                    val touchSlop = Math.min(spacing / 2, AudioRangeSelector.HANDLE_WIDTH)
                    // The start handle is tested first, so it wins when a touch hits both, and a
                    // touch that hits neither sets activeHandle to null.
                    val handle = when {
                        startHandle.hitTest(touchSlop, event) -> startHandle
                        endHandle.hitTest(touchSlop, event) -> endHandle
                        else -> null
                    }
                    rangeState.activeHandle = handle
                }
                return true
            }

            1 -> {
                val view = target as CutterEndpointView
                // hideTask is shared by both edges. It is removed before being posted again, so
                // only one run is ever pending, and isStart records which edge it was armed for.
                val controller = view.hideTask
                if (view.startRect.contains(event.x, event.y)) {
                    CutterEndpointView.findCutterOf(view)?.currentEndpoint = view.endPoint
                    view.touchState = CutterEndpointView.TOUCH_START
                    view.removeCallbacks(controller)
                    controller.isStart = true
                    controller.cancelled = false
                    // Runs 150 ms after the touch unless removed earlier. A middle touch does not
                    // arm it.
                    view.postDelayed(controller, 150L)
                } else if (view.endRect.contains(event.x, event.y)) {
                    CutterEndpointView.findCutterOf(view)?.currentEndpoint = view.endPoint
                    view.touchState = CutterEndpointView.TOUCH_END
                    view.removeCallbacks(controller)
                    controller.isStart = false
                    controller.cancelled = false
                    view.postDelayed(controller, 150L)
                } else if (view.middleRect.contains(event.x, event.y)) {
                    view.touchState = CutterEndpointView.TOUCH_MIDDLE
                }
                // Redraws the background so it reflects the new touchState.
                view.backgroundDrawable.invalidateSelf()
                return true
            }

            2 -> {
                val view = target as CutterView
                // A range is needed to hit-test the handles; with no range dragTarget stays null.
                val dragTarget = view.range?.let { range ->
                    val end = range.endEndpoint as CutterHandle
                    val start = range.startEndpoint as CutterHandle
                    val bounds = range.bounds as RectF
                    when {
                        // The start endpoint is checked first, so it wins when the touch hits
                        // both.
                        start.hitTest(event, bounds) -> start
                        end.hitTest(event, bounds) -> end
                        else -> null
                    }
                }
                // Only a hit replaces currentEndpoint, which onScroll mode 2 reads to decide
                // between moving an endpoint and seeking.
                if (dragTarget != null) {
                    view.currentEndpoint = dragTarget
                }
                return true
            }

            4 -> {
                return true
            }

            5 -> {
                val view = target as SelectAreaView
                // The left handle has priority: dragRight is set only when dragLeft is false, so
                // the two flags are never both true.
                view.eventHandle.dragLeft = SelectAreaView.hitsHandle(view, event, 1)
                view.eventHandle.dragRight =
                    !view.eventHandle.dragLeft && SelectAreaView.hitsHandle(view, event, 2)
                val eventHandle = view.eventHandle
                // Drops any queued message of this view's handler so it does not fire during the
                // new gesture.
                eventHandle.handler.removeMessages(eventHandle.messageId)
                var drag = false
                // The gesture counts as a drag when it hits a handle, the active item, or any item
                // under the finger.
                if (view.eventHandle.dragLeft || view.eventHandle.dragRight ||
                    SelectAreaView.hitsActiveItem(view, event) || SelectAreaView.findItemAt(view, event) != null
                ) {
                    drag = true
                }
                val listener = view.onChangeListener
                // selectMode 1 marks the left handle and 2 the right. The same numbers are passed
                // to hitsHandle, and onScroll reads them back. A touch on neither handle leaves
                // the old mode.
                if (listener != null) {
                    if (view.eventHandle.dragLeft) {
                        (listener as TimelineSelectionListener).selectMode = 1
                    } else if (view.eventHandle.dragRight) {
                        (listener as TimelineSelectionListener).selectMode = 2
                    }
                }
                if (drag) {
                    val dragListener = view.eventHandle.listener
                    if (dragListener != null) {
                        dragListener.onDragBegin()
                    }
                }
                // Returning false when nothing was hit makes the detector drop the rest of this
                // gesture for the select area.
                return drag
            }

            else -> return super.onDown(event)
        }
    }

    /**
     * Decides whether a touch at x on a cutter range should seek the player, and seeks when it
     * should. For example, with bounds 100 to 400 and x = 250, trim mode accepts the touch and the
     * other mode rejects it; with x = 450 it is the other way round.
     */
    fun handleOutOfRange(range: RangeSelector, x: Float, userDragging: Boolean): Boolean {
        val cutter = range.source as CutterView
        // In trim mode a touch inside the range is taken, otherwise a touch outside it.
        val bounds = range.bounds as RectF
        val accepted = if (cutter.trimMode) {
            x in bounds.left..bounds.right
        } else {
            x !in bounds.left..bounds.right
        }

        val cutterView = target as CutterView
        // The action is built for every call but invoked only when the touch is accepted;
        // userDragging is false for taps and true for scrolls.
        val action = SeekPlayerAction(userDragging, cutterView, x, range)
        if (accepted) {
            action.invoke()
        }
        // Callers return this value as the callback result, so a rejected touch counts as
        // unhandled.
        return accepted
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        when (mode) {
            9 -> {
                val view = target as PipView
                // insidePip is true only when the tap lands inside cropRect, the PiP window.
                val click =
                    if (view.cropRect.contains(event.x, event.y)) PipClick(true) else PipClick(false)
                val onClick = view.onClickedListener
                // Without a click listener the tap does nothing beyond the superclass result.
                if (onClick != null) {
                    val handler = onClick as PipClickHandler
                    val clips = handler.clips
                    val activity = handler.activity as PipActivity
                    // A tap inside the PiP window picks the first clip, elsewhere the second.
                    val index = if (!click.insidePip) 1 else 0
                    val clip = (clips[index] as PipClipItem).clip
                    // Opens the trim screen for the chosen clip. OverlayCallback receives the clip
                    // list, the index and the clip.
                    activity.openTrimActivity(clip, true, true, OverlayCallback(clips, index, clip, activity))
                }
                return super.onSingleTapUp(event)
            }

            1 -> {
                val view = target as CutterEndpointView
                // Sound effect 0 is SoundEffectConstants.CLICK.
                view.playSoundEffect(0)
                val middleTap = view.middleRect.contains(event.x, event.y)
                // A tap in the middle edits the endpoint's time. Any other tap makes this endpoint
                // current and nudges it, with the direction taken from whether the tap was inside
                // startRect, then resets it.
                if (middleTap) {
                    CutterEndpointView.editEndpointTime(view)
                } else {
                    CutterEndpointView.findCutterOf(view)?.currentEndpoint = view.endPoint
                    CutterEndpointView.nudgeEndpoint(view, view.startRect.contains(event.x, event.y))
                    view.resetEndpoint()
                }
                // Logs "Click EndPoint Center" or "Click EndPoint Edge".
                FirebaseHelper.logEvent("Click EndPoint " + if (middleTap) "Center" else "Edge")
                return true
            }

            2 -> {
                val view = target as CutterView
                val rangeState = view.range
                // With no range the superclass decides; otherwise the tap seeks only if
                // handleOutOfRange accepts it.
                return if (rangeState != null) {
                    handleOutOfRange(rangeState, event.x, false)
                } else {
                    super.onSingleTapUp(event)
                }
            }

            4 -> {
                val view = target as FrameHolderBase
                // Taps are acted on only when the recycler's scrollState is 0.
                if (view.recycler.scrollState == 0) {
                    val editor =
                        (view as TimelineFrameHolder).controller
                    val clip = editor.frameRecycler.clipAt(event.x)
                    if (clip != null) {
                        // Compares the tapped clip with the clip at paddingLeft, the left edge of
                        // the content. A tap on that clip toggles pendingPreview between the clip
                        // and null.
                        if (editor.frameRecycler
                                .clipAt(editor.frameRecycler.paddingLeft.toFloat()) == clip
                        ) {
                            editor.pendingPreview =
                                if (editor.pendingPreview == clip) null else clip
                        } else {
                            // A tap on any other clip is handed to TimelineTapTask after 100 ms,
                            // with the event passed along.
                            editor.frameRecycler.postDelayed(
                                TimelineTapTask(
                                    2,
                                    editor,
                                    event
                                ), 100L
                            )
                        }
                    } else if (editor.pendingPreview != null) {
                        editor.pendingPreview = null
                    }
                }
                // Always reports the tap as unhandled.
                return false
            }

            5 -> {
                val view = target as SelectAreaView
                // The active item is checked first. A tap on it turns the track border on, removes
                // the item from the tag line's data and clears the selection, then redraws the
                // view and the layout.
                if (SelectAreaView.hitsActiveItem(view, event)) {
                    SelectAreaView.getTimelineLayout(view).helper.getTrackView().setHasBorder(true)
                    val tagLine = SelectAreaView.getTagLineView(view)
                    val selected = tagLine.activeItem
                    if (selected != null) {
                        tagLine.data.remove(selected)
                        tagLine.activeItem = null
                        tagLine.refresh()
                    }
                    view.invalidate()
                    SelectAreaView.getTimelineLayout(view).refresh()
                    return true
                }
                // Otherwise a tap on any other item selects that segment; a tap on empty space
                // goes to the superclass.
                val segmentView = SelectAreaView.findItemAt(view, event)
                if (segmentView != null) {
                    SelectAreaView.getTimelineLayout(view).helper.selectSegment(segmentView)
                    return true
                }
                return super.onSingleTapUp(event)
            }

            else -> return super.onSingleTapUp(event)
        }
    }

    override fun onFling(
        event1: MotionEvent?,
        event2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        when (mode) {
            6 -> {
                val view = target as VideoTimelineConstraintLayout
                // Flings are ignored while a pinch or a second pointer is involved, but true is
                // still returned.
                if (!isMultiTouch(event1, event2)) {
                    val fling = view.flingAnimation
                    // Cancels any running fling first, so a new fling replaces the old one instead
                    // of adding to it.
                    fling.cancel()
                    val timeValue = view.timeLineValue
                    // Gives the scrollable width in pixels. For example, pxPerSecond 100 and duration
                    // 60000 give 6000. A zero-length timeline gives 0 and is never flung.
                    val scrollRange = timeValue.pxPerSecond * timeValue.duration / 1000
                    if (scrollRange > 0.0f) {
                        val valueFloat = view.valueHolder.value
                        // Starts only when the current pixel value lies inside 0 to scrollRange.
                        // The fling is bounded to the same range, so it cannot scroll past either
                        // end.
                        if (valueFloat in 0.0f..scrollRange) {
                            // Velocity is negated because the value grows as the content moves
                            // left: a leftward fling at -2000 px/s starts the value rising at
                            // 2000.
                            fling.setStartVelocity(-velocityX)
                            fling.setMinValue(0.0f)
                            fling.setMaxValue(scrollRange)
                            fling.start()
                            view.timeChangeListener
                        }
                    }
                }
                return true
            }

            8 -> {
                val view = target as WheelView
                // Cancels the pending scroll task before scheduling a new one, so only the latest
                // fling drives the wheel.
                view.cancelPending()
                // Runs WheelScrollTask at once and then every 5 ms after each run ends, with the
                // fling's vertical velocity; the handle is kept so a later fling can cancel it.
                view.scheduledTask =
                    view.executor.scheduleWithFixedDelay(
                        WheelScrollTask(view, velocityY),
                        0L,
                        5L,
                        TimeUnit.MILLISECONDS
                    )
                return true
            }

            3 -> {
                // Touchable views (mode 3) never consume flings.
                return false
            }

            5 -> {
                val view = target as SelectAreaView
                val eventHandle = view.eventHandle
                // Clears the handler's queued message, as onDown does.
                eventHandle.handler.removeMessages(eventHandle.messageId)
                // When no handle is being dragged, the fling goes to the enclosing timeline
                // layout's gesture listener, which scrolls the whole timeline.
                if (!view.eventHandle.isDragging) {
                    SelectAreaView.getTimelineLayout(view).gestureListener.onFling(
                        event1,
                        event2,
                        velocityX,
                        velocityY
                    )
                }
                return super.onFling(event1, event2, velocityX, velocityY)
            }

            else -> return super.onFling(event1, event2, velocityX, velocityY)
        }
    }

    override fun onLongPress(event: MotionEvent) {
        when (mode) {
            1 -> {
                val view = target as CutterEndpointView
                // Only a long press in the middle of the endpoint view counts; it gives haptic
                // feedback and tells the owner whether the start or the end endpoint was pressed.
                if (view.middleRect.contains(event.x, event.y)) {
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    val endpoint = view.endPoint
                    if (endpoint != null) {
                        endpoint.owner.onEndpointLongPress(endpoint.isStart)
                    }
                }
                return
            }

            3 -> {
                val view = target as TouchableView
                // The long press becomes a long click on the wrapped view, if a delegate is set.
                view.delegate?.onLongClick(view.view)
                return
            }

            4 -> {
                super.onLongPress(event)
                val view = target as FrameHolderBase
                // Runs the superclass handling first, then checks whether long press is enabled on
                // the gesture helper.
                if (view.mGestureHelper.isLongpressEnabled) {
                    view.recycler.scrollState
                }
                return
            }

            else -> return super.onLongPress(event)
        }
    }

    override fun onScroll(
        event1: MotionEvent?,
        event2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        // handled is changed only by mode 2's seek path; the other branches return their own
        // values.
        var handled = true
        when (mode) {
            6 -> {
                val view = target as VideoTimelineConstraintLayout
                // GestureDetector gives distanceX as the previous x minus the current x, so
                // dragging left gives a positive distance and moves the position forward.
                if (!isMultiTouch(event1, event2)) {
                    val model = view.timeLineValue
                    // Converts the pixel distance into a time offset. Since scrollRange is
                    // pxPerSecond * duration / 1000, pxPerSecond is pixels per 1000 time units. For
                    // example, with pxPerSecond 100 and distanceX 25, delta is 25 * 1000 / 100 = 250. A sub-unit move
                    // truncates to 0 and is skipped.
                    val delta = (distanceX * 1000.0f / model.pxPerSecond).toLong()
                    if (delta != 0L) {
                        // A drag stops any fling in progress before it moves the position.
                        view.flingAnimation.cancel()
                        model.position = model.position + delta
                        val offset = model.position
                        // Keeps the pixel value holder in step with the new time offset by using
                        // the inverse of the delta formula, so 250 at pxPerSecond 100 gives 25 px.
                        view.valueHolder.value = offset * model.pxPerSecond / 1000.0f
                        model.position = offset
                        view.refresh()
                        // Each scroll step seeks the listener's player to the new position, if it
                        // has one; false is the second argument to seekTo.
                        val listener = view.timeChangeListener
                        if (listener != null) {
                            val time = model.position
                            (listener as TimelineController).player?.seekTo(time, false)
                        }
                    }
                }
                // Returns true even for multi-touch moves, which it ignores.
                return true
            }

            9 -> {
                val view = target as PipView
                val minRect = view.minRect
                // The PiP window is PipView's cropRect; it is kept inside the view area (viewBounds).
                val viewBounds = view.cropRect
                // The window changes only on ACTION_MOVE, but it is redrawn and true is returned
                // for any scroll event.
                if (event2.action == MotionEvent.ACTION_MOVE) {
                    val state = view.draggingState
                    if (state is CornerDrag) {
                        // Corners by ordinal: 0 top-right, 1 top-left, 2 bottom-right, 3 bottom-left.
                        when (state.corner.ordinal) {
                            0 -> {
                                // Corner drags apply only when the finger is outside the minimum
                                // rect on at least one axis. Inside it, the window keeps its
                                // current size.
                                if (!(event2.y > minRect.top) || !(event2.x < minRect.right)) {
                                    // ds is the distance from the finger to the opposite corner,
                                    // bottom-left here, which stays fixed. A finger moving outward
                                    // makes ds larger, so dr turns negative and the window grows.
                                    val ds = Math.hypot(
                                        (event2.y - viewBounds.bottom).toDouble(),
                                        (event2.x - viewBounds.left).toDouble()
                                    ).toFloat()
                                    // For example, if diagonal gives 500 and ds is 460, dr is 20.
                                    // With an image of 1600 by 900, de is 900 * 20 / 1600 = 11.25,
                                    // so top moves down 11.25 and right moves in 20, keeping the
                                    // image's aspect ratio.
                                    val dr = (PipView.diagonal(viewBounds) - ds) / 2
                                    val sizeDe = view.imageSize
                                    val de = sizeDe.height * dr / sizeDe.width
                                    viewBounds.top += de
                                    viewBounds.right -= dr
                                }
                            }

                            1 -> {
                                if (!(event2.y > minRect.top) || !(event2.x > minRect.left)) {
                                    // Same as corner 0, anchored at bottom-right: left and top
                                    // move by dr and de.
                                    val ds = Math.hypot(
                                        (viewBounds.bottom - event2.y).toDouble(),
                                        (viewBounds.right - event2.x).toDouble()
                                    ).toFloat()
                                    val dr = (PipView.diagonal(viewBounds) - ds) / 2
                                    val sizeDe = view.imageSize
                                    val de = sizeDe.height * dr / sizeDe.width
                                    viewBounds.top += de
                                    viewBounds.left += dr
                                }
                            }

                            2 -> {
                                if (!(event2.y < minRect.bottom) || !(event2.x < minRect.right)) {
                                    // Same as corner 0, anchored at top-left: right and bottom
                                    // move by dr and de.
                                    val ds = Math.hypot(
                                        (viewBounds.top - event2.y).toDouble(),
                                        (viewBounds.left - event2.x).toDouble()
                                    ).toFloat()
                                    val dr = (PipView.diagonal(viewBounds) - ds) / 2
                                    val sizeDe = view.imageSize
                                    val de = sizeDe.height * dr / sizeDe.width
                                    viewBounds.bottom -= de
                                    viewBounds.right -= dr
                                }
                            }

                            3 -> {
                                if (!(event2.y < minRect.bottom) || !(event2.x > minRect.left)) {
                                    // Same as corner 0, anchored at top-right: left and bottom
                                    // move by dr and de.
                                    val ds = Math.hypot(
                                        (viewBounds.top - event2.y).toDouble(),
                                        (viewBounds.right - event2.x).toDouble()
                                    ).toFloat()
                                    val dr = (PipView.diagonal(viewBounds) - ds) / 2
                                    val sizeDe = view.imageSize
                                    val de = sizeDe.height * dr / sizeDe.width
                                    viewBounds.bottom -= de
                                    viewBounds.left += dr
                                }
                            }

                            else -> {
                                f3_2.b()
                                return false
                            }
                        }
                    } else if (state is EdgeDrag) {
                        // Edges by ordinal: 0 left, 1 top, 2 right, 3 bottom.
                        when (state.edge.ordinal) {
                            0 -> {
                                // The left edge jumps to the finger, and top and bottom each move
                                // by half the scaled change, keeping the aspect ratio around the
                                // vertical centre. For example, left 100, finger at 140 and image
                                // 1600 by 900 give dx 40 and de 22.5, so top and bottom each move
                                // in by 11.25.
                                val dx = event2.x - viewBounds.left
                                val sizeDe = view.imageSize
                                val de = sizeDe.height * dx / sizeDe.width
                                viewBounds.left += dx
                                viewBounds.top += de / 2.0f
                                viewBounds.bottom -= de / 2.0f
                            }

                            1 -> {
                                // Same as the left edge on the other axis: the top edge goes to
                                // the finger, and left and right each move by half of width * dy /
                                // height.
                                val dy = event2.y - viewBounds.top
                                val sizeDe = view.imageSize
                                val de = sizeDe.width * dy / sizeDe.height
                                viewBounds.top += dy
                                viewBounds.left += de / 2.0f
                                viewBounds.right -= de / 2.0f
                            }

                            2 -> {
                                // dx is positive when the finger is left of the right edge, and
                                // then the window shrinks from the right.
                                val dx = viewBounds.right - event2.x
                                val sizeDe = view.imageSize
                                val de = sizeDe.height * dx / sizeDe.width
                                viewBounds.right -= dx
                                viewBounds.top += de / 2.0f
                                viewBounds.bottom -= de / 2.0f
                            }

                            3 -> {
                                // dy is positive when the finger is above the bottom edge, and
                                // then the window shrinks from the bottom.
                                val dy = viewBounds.bottom - event2.y
                                val sizeDe = view.imageSize
                                val de = sizeDe.width * dy / sizeDe.height
                                viewBounds.bottom -= dy
                                viewBounds.left += de / 2.0f
                                viewBounds.right -= de / 2.0f
                            }

                            else -> {
                                f3_2.b()
                                return false
                            }
                        }
                    } else if (state is IdleState) {
                        // Moves the window by the finger's travel since the last event, then
                        // pushes it back inside the view area (viewBounds) while keeping its size.
                        viewBounds.offset(
                            event2.x - view.touchX,
                            event2.y - view.touchY
                        )
                        // Each check uses offsetTo rather than changing one side, so the window
                        // keeps its width and height while it is pushed back in.
                        if (viewBounds.left < view.viewBounds.left) {
                            viewBounds.offsetTo(view.viewBounds.left, viewBounds.top)
                        }
                        if (viewBounds.top < view.viewBounds.top) {
                            viewBounds.offsetTo(viewBounds.left, view.viewBounds.top)
                        }
                        if (viewBounds.right > view.viewBounds.right) {
                            viewBounds.offsetTo(
                                view.viewBounds.right - viewBounds.width(),
                                viewBounds.top
                            )
                        }
                        if (viewBounds.bottom > view.viewBounds.bottom) {
                            viewBounds.offsetTo(
                                viewBounds.left,
                                view.viewBounds.bottom - viewBounds.height()
                            )
                        }
                        // Stores the finger position so the next move is measured from here.
                        view.touchX = event2.x
                        view.touchY = event2.y
                    }
                    // After a resize keep the window inside maxRect and no smaller than minRect.
                    if (view.draggingState != NoDragState.INSTANCE && view.draggingState != IdleState.INSTANCE) {
                        // The maxRect clamps run before the minRect ones, so when the two conflict
                        // the window still contains minRect.
                        val maxRect = view.maxRect
                        if (viewBounds.left < maxRect.left) {
                            viewBounds.left = maxRect.left
                        }
                        if (viewBounds.top < maxRect.top) {
                            viewBounds.top = maxRect.top
                        }
                        if (viewBounds.right > maxRect.right) {
                            viewBounds.right = maxRect.right
                        }
                        if (viewBounds.bottom > maxRect.bottom) {
                            viewBounds.bottom = maxRect.bottom
                        }
                        // minRect must stay inside the window: left and top may not move past
                        // minRect's, and right and bottom may not fall short of it.
                        if (viewBounds.left > minRect.left) {
                            viewBounds.left = minRect.left
                        }
                        if (viewBounds.top > minRect.top) {
                            viewBounds.top = minRect.top
                        }
                        if (viewBounds.right < minRect.right) {
                            viewBounds.right = minRect.right
                        }
                        if (viewBounds.bottom < minRect.bottom) {
                            viewBounds.bottom = minRect.bottom
                        }
                    }
                }
                view.invalidate()
                return true
            }

            0 -> {
                val view = target as GestureCropImageView
                // Negating the distances makes the image follow the finger, because
                // GestureDetector reports the previous position minus the current one.
                view.postTranslate(-distanceX, -distanceY)
                return true
            }

            2 -> {
                val view = target as CutterView
                val currentEndpoint = view.currentEndpoint
                if (currentEndpoint != null) {
                    // With an endpoint grabbed, the player is paused and the endpoint moves by the
                    // finger's travel, mirrored in RTL. For example, position 200 and distanceX 5
                    // give dx = -5, so 195 normally and 205 in RTL.
                    val dx = -distanceX
                    val cutter = currentEndpoint.view
                    cutter.player?.pause()
                    val cv = if (currentEndpoint.isRtl) -dx else dx
                    currentEndpoint.owner.moveEndpoint(currentEndpoint.position + cv, currentEndpoint.isStart)
                    cutter.invalidate()
                } else {
                    val rangeState = view.range
                    handled = if (rangeState != null) {
                        // With no endpoint grabbed, the drag seeks the player through
                        // handleOutOfRange with userDragging true.
                        handleOutOfRange(rangeState, event2.x, true)
                    } else {
                        super.onScroll(event1, event2, distanceX, distanceY)
                    }
                }
                return handled
            }

            7 -> {
                val selector = target as AudioRangeSelector
                // The action runs only when a segment exists; a null or missing result becomes
                // false.
                val action = SelectorScrollAction(selector, distanceX, 1)
                val result = (if (selector.segment != null) action.invoke() else null) as Boolean?
                return result ?: false
            }

            5 -> {
                val view = target as SelectAreaView
                if (view.eventHandle.isDragging) {
                    val listener = view.onChangeListener
                    if (listener != null) {
                        val selectMode = (listener as TimelineSelectionListener).selectMode
                        if (!SelectAreaView.hitsHandle(view, event2, selectMode)) {
                            // x + distanceX is the finger's previous x. handleX is startX for mode
                            // 1, endX for mode 2, and otherwise the midpoint. For example, with
                            // handleX 300, x 320 and distanceX 5, the previous x is 325, 20 is
                            // less than 25, and the drag stops.
                            val x = event2.x
                            val handleX = when (selectMode) {
                                1 -> view.startX
                                2 -> view.endX
                                else -> (view.startX + view.endX) / 2
                            }
                            // Moving away from the active handle stops the drag.
                            if (Math.abs(x - handleX) < Math.abs(x + distanceX - handleX)) {
                                val eventHandle = view.eventHandle
                                // Stopping clears the queued message and cancels the scroll
                                // animator, and the step is consumed.
                                eventHandle.handler.removeMessages(eventHandle.messageId)
                                view.eventHandle.scrollAnimator?.cancel()
                                return true
                            }
                        }
                    }
                    // handleMove gets the step first. Only when it returns false does the step
                    // fall through to the timeline.
                    if (view.eventHandle.handleMove(distanceX, event2)) {
                        return true
                    }
                }
                val eventHandle = view.eventHandle
                eventHandle.handler.removeMessages(eventHandle.messageId)
                // Outside a drag the scroll goes to the timeline layout's gesture listener, so the
                // whole timeline scrolls.
                if (!view.eventHandle.isDragging) {
                    SelectAreaView.getTimelineLayout(view).gestureListener.onScroll(
                        event1,
                        event2,
                        distanceX,
                        distanceY
                    )
                }
                return true
            }

            else -> return super.onScroll(event1, event2, distanceX, distanceY)
        }
    }

    /**
     * True while a pinch is in progress, when either event has more than one pointer, or when the
     * last scale event came after either event's down time. For example, down at 1000 and
     * lastScaleEventTime 1200 give true. A null event1 skips only its own checks, because && binds
     * tighter than ||.
     */
    fun isMultiTouch(event1: MotionEvent?, event2: MotionEvent): Boolean {
        val view = target as VideoTimelineConstraintLayout
        return VideoTimelineConstraintLayout.scaleDetectorOf(view).isInProgress ||
                event1 != null && (view.lastScaleEventTime > event1.downTime || event1.pointerCount > 1) ||
                view.lastScaleEventTime > event2.downTime || event2.pointerCount > 1
    }
}

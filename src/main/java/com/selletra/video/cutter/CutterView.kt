/*
 * Draws a trim or cut range over a video timeline and keeps a media player playing either the kept
 * range or what remains outside it. A RangeSelector holds two CutterHandle endpoints, and their
 * time and position drive playSegments, seek and onDraw. onSizeChanged builds that selector only
 * when a clip is already bound, because totalDuration reads media once. The player reports
 * progress through seek, which maps play time back to the playhead x. Grabbing a handle through
 * currentEndpoint plays the whole clip, and releasing it resumes segment playback near that
 * handle.
 */
package com.selletra.video.cutter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import app.base.StyleAttrs
import app.color.setAlpha
import app.color.withAlpha
import app.cutter.events.CutterHandle
import app.cutter.events.RangeSelector
import app.cutter.events.TimelineTouchListener
import core.AppContext
import app.math.fractionOf
import app.media.createSegment
import app.picker.ClipInfo
import app.res.getColor
import app.timeline.ui.PlayerSeeker
import app.tip.showTip
import app.video.gesture.ViewGestureListener
import app.permissions.dpToPx
import app.permissions.isRtl
import app.permissions.screenWidth
import app.permissions.spToPx
import android.graphics.RectF
import com.selletra.video.editor.R
import com.bumptech.glide.c_2
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import kotlin.math.max
import kotlin.math.min

class CutterView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null,
) : View(context, set), PlayerSeeker {

    /**
     * Null until onSizeChanged can build it from the clip duration. seek, playSegments and onDraw
     * return early while it is null, and getTrimRange falls back to the whole clip.
     */
    var range: RangeSelector? = null

    var player: SimpleMediaPlayer? = null
        private set

    var media: ClipInfo? = null
        private set

    /**
     * Playhead x in left-to-right coordinates, starting at handleSize, the track's left edge.
     * onDraw mirrors it in RTL.
     */
    var playProgress = handleSize

    /**
     * The handle being dragged, or null. Setting a handle queues the whole clip as one segment
     * with the flag false and seek 0. Clearing it rebuilds segment playback with a seek just
     * before the released point.
     */
    var currentEndpoint: CutterHandle? = null
        set(value) {
            val old = field
            field = value
            var seekUs = 0L
            if (value != null) {
                player?.let { mediaPlayer ->
                    media?.let { clipInfo ->
                        mediaPlayer.playList(
                            listOf(createSegment(clipInfo.uri, 0L, clipInfo.duration)),
                            false,
                            0L
                        )
                    }
                }
            } else if (old != null) {
                // 松手后回到手柄附近播放
                val oldRange = old.range
                val start = (oldRange.startEndpoint as CutterHandle)
                if (old.source.trimMode) {
                    if (!old.isStart) {
                        // Trim playback covers only start..end, so the seek is an offset into that
                        // segment. For example, start 2,000,000 and end 5,000,000 give 2,999,000,
                        // just before the end. Releasing the start handle keeps seek 0.
                        seekUs = (oldRange.endEndpoint as CutterHandle).time - start.time - 1000L
                    }
                } else {
                    // Both cases seek 1000 before the start handle's time, the join between the
                    // two kept parts in cut mode.
                    seekUs = (if (old.isStart) old.time else start.time) - 1000L
                }
                playSegments(seekUs)
            }
        }

    /**
     * Cleared on the first switch to cut mode, so the range is centred only once.
     */
    private var autoTrim = true

    var active = true

    /**
     * True keeps the range, false removes it. Every set rebuilds the playlist and redraws. The
     * first switch to cut mode, while the range is not finished, centres it with
     * setFraction(0.5f).
     */
    var trimMode = true
        set(value) {
            field = value
            if (!value && autoTrim && range?.finished != true) {
                // 初次进入剪切模式, 分割参考线居中
                autoTrim = false
                range?.setFraction(0.5f)
            }
            playSegments(-1L)
            invalidate()
        }

    /**
     * Becoming true stops playback. onDraw shows the playhead while this is true.
     */
    var dragging = false
        set(value) {
            field = value
            if (value) {
                player?.stopPlayback()
            }
        }

    /** Switches between trim (keep the range) and cut (remove it); see [trimMode]. */
    fun setTrim(trim: Boolean) {
        trimMode = trim
    }

    /**
     * Registers this view as a progress listener. It replaces the player's onProgressChanged, so
     * each change rebuilds segments while active. It must run before the first onSizeChanged.
     */
    fun bindPlayer(clip: ClipInfo?, player: SimpleMediaPlayer?) {
        this.media = clip
        this.player = player
        player?.onProgressChanged = { if (active) playSegments(-1L) }
        player?.progressListeners?.add(this)
    }

    /**
     * While no handle is held, player time is relative to the played segments. Trim adds the start
     * time, and cut skips the removed span once past the start. For example, in cut mode with
     * start 2,000,000, end 5,000,000 and time 3,000,000, the result is 6,000,000 on the clip.
     */
    override fun seek(time: Long) {
        if (visibility != VISIBLE) {
            return
        }
        val range = range ?: return
        val start = (range.startEndpoint as CutterHandle)
        val end = (range.endEndpoint as CutterHandle)
        var progressUs = time
        if (currentEndpoint == null) {
            if (trimMode) {
                progressUs += start.time
            } else if (progressUs > start.time) {
                // 分割模式下跳过被剪掉的区间
                progressUs += end.time - start.time
            }
        }
        // An unknown duration becomes 1, and max(total, progressUs) keeps the denominator at least
        // as large as the numerator.
        val total = totalDuration ?: 1L
        val coordinate = fractionOf(progressUs, max(total, progressUs)) + handleSize
        // Trim clamps the playhead between the handles, while cut lets it cross the whole track.
        playProgress = if ((range.source as CutterView).trimMode) {
            // 剪切模式下滚动超出范围不滚动
            max(start.position, min(end.position, coordinate))
        } else {
            coordinate
        }
        invalidate()
    }

    fun getPlayProgressCoordinate(): Float = playProgress

    /**
     * Before the range exists, this returns 0 to the clip duration, or 0 to 0 with no clip.
     */
    fun getTrimRange(): Pair<Long, Long> {
        val range = range ?: return 0L to (media?.duration ?: 0L)
        return (range.startEndpoint as CutterHandle).time to (range.endEndpoint as CutterHandle).time
    }

    /**
     * Passes null in trim mode to showTip. In cut mode it passes true when the playhead is left of
     * the start handle, otherwise false. Exceptions are rethrown only in debug builds.
     */
    fun showEndpointTip(hint: RangeSelector) {
        try {
            val view = hint.source as CutterView
            showTip(this, if (view.trimMode) null
                else if (view.getPlayProgressCoordinate() < (hint.startEndpoint as CutterHandle).position) true
                else false) { hint.drawHint() }
        } catch (e: Exception) {
            if (AppContext.isDebug()) {
                throw e
            }
        }
    }

    /**
     * Trim plays start..end as one segment, and cut plays the parts before start and after end.
     * seekUs is passed to playList unchanged. For example, a 10,000,000 clip cut from 2,000,000 to
     * 5,000,000 gives 0..2,000,000 and 5,000,000..10,000,000.
     */
    fun playSegments(seekUs: Long) {
        val range = range ?: return
        val start = (range.startEndpoint as CutterHandle)
        val end = (range.endEndpoint as CutterHandle)
        val clipInfo = media ?: return
        if (trimMode) {
            player?.let {
                val segment = createSegment(clipInfo.uri, start.time, end.time)
                it.playList(listOf(segment), true, seekUs)
            }
        } else {
            ArrayList<androidx.media3.common.MediaItem>().let {
                // A start at 0 or an end at the clip duration adds no segment for that side.
                if (start.time > 0) {
                    it.add(createSegment(clipInfo.uri, 0, start.time))
                }
                if (clipInfo.duration - end.time > 0) {
                    it.add(createSegment(clipInfo.uri, end.time, clipInfo.duration))
                }
                // 完全选择均分的情况
                if (it.isEmpty()) {
                    // When both sides are empty, a 0..10 segment ensures playList still gets an
                    // item.
                    it.add(createSegment(clipInfo.uri, 0, 10))
                }
                player?.playList(it, true, seekUs)
            }
        }
    }

    /**
     * Draws in this order: the selected duration while a handle is held, both handles, a
     * translucent mask over the unkept part, and the playhead line.
     */
    override fun onDraw(canvas: Canvas) {
        val path = clipPath.apply { rewind() }
        val range = range ?: return
        val view = range.source as CutterView
        val start = (range.startEndpoint as CutterHandle)
        val end = (range.endEndpoint as CutterHandle)
        val paint = paint
        if (view.currentEndpoint != null) {
            // w is the kept width: the gap between handles in trim mode, or the track outside them
            // in cut mode. Dividing by the track width and multiplying by limitUs gives a
            // duration. For example, with a screen of 1080 and handles of 60, w 480 is half of
            // limitUs.
            val w = if (view.trimMode) end.position - start.position
                else range.viewWidth + (start.position - handleSize) - end.position - handleSize
            // 区间时长
            val duration = c_2.c0(
                ((w + handleSize - handleSize) / (screenWidth.toFloat() - handleSize * 2) * range.limitUs).toLong()
            )
            paint.style = Paint.Style.FILL
            paint.textSize = 12f.spToPx()
            paint.color = Color.WHITE
            val l = paint.measureText(duration)
            // Trim centres the text over the range, starting from the mirrored end in RTL, while
            // cut centres it across the view.
            val x = if (view.trimMode) {
                val startX = if (view.isRtl) range.viewWidth - end.position else start.position
                // 文字移动到中间
                (w - l) / 2 + startX
            } else {
                (range.viewWidth - l) / 2
            }
            canvas.drawText(duration, x, paint.textSize, paint)
        }

        paint.alpha = range.trackIndex

        paint.style = Paint.Style.STROKE
        start.draw(canvas, paint)
        end.draw(canvas, paint)

        // 加上外线宽度
        val halfStroke = borderWidth / 2
        // bounds is the kept rectangle between the handles, inset vertically by handleSize and
        // widened by half the border. It is mirrored across viewWidth in RTL.
        if (view.isRtl) {
            (range.bounds as RectF).set(
                range.viewWidth - end.position - halfStroke,
                handleSize,
                range.viewWidth - start.position + halfStroke,
                view.height - handleSize
            )
        } else (range.bounds as RectF).set(
            start.position - halfStroke, // 线在左手柄的一侧
            handleSize,
            end.position + halfStroke, // 线在右手柄的一侧
            view.height - handleSize
        )
        // restore drops the clip before the playhead is drawn.
        canvas.save()
        path.addRect(range.bounds as RectF, Path.Direction.CCW)
        // Trim also adds the top and bottom bands and clips all of it out, so the mask covers only
        // the sides. This uses clipOutPath from API 26 and DIFFERENCE before that. Cut clips to
        // bounds, so the mask covers the removed range.
        if (trimMode) {
            // 上间距
            path.addRect(0f, 0f, width.toFloat(), handleSize, Path.Direction.CCW)
            // 下间距
            path.addRect(
                0f,
                height - handleSize,
                width.toFloat(),
                height.toFloat(),
                Path.Direction.CCW
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(path)
            } else {
                canvas.clipPath(path, Region.Op.DIFFERENCE)
            }
        } else {
            canvas.clipPath(path)
        }
        canvas.drawColor(getColor(R.color.colorPrimary).withAlpha(200)) // 没选中的时候有背景色遮罩
        canvas.restore()

        // 选择完成时松手界面显示播放位置
        if (currentEndpoint == null || dragging) {
            // Colour and style are restored afterwards, but the stroke width and cap stay on the
            // shared paint.
            val x =
                if (isRtl) width - playProgress else playProgress
            val color = paint.color
            val oldStyle = paint.style
            paint.color = Color.WHITE
            paint.style = Paint.Style.STROKE
            val strokeWidth = 2f.dpToPx()
            paint.strokeWidth = strokeWidth
            paint.strokeCap = Paint.Cap.ROUND
            val inset = strokeWidth / 2
            canvas.drawLine(x, inset, x, height - inset, paint)
            paint.color = color
            paint.style = oldStyle
        }
    }

    /**
     * Builds the range on the first size change with a known duration, then starts playback. From
     * API 29 it excludes a handle-wide strip at each edge from system gestures.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (range == null) {
            // 初始化
            totalDuration?.let {
                range = RangeSelector(
                    this, it,
                    attrValue
                )
            }
            playSegments(-1)
        }

        if (Build.VERSION.SDK_INT <= 28) {
            return
        }

        val l = listOf(
            Rect(
                0,
                0,
                handleSize.toInt(),
                h
            ),
            Rect(
                w - handleSize.toInt(),
                0,
                w,
                h
            )
        )
        systemGestureExclusionRects =
            l
    }

    /**
     * Evaluated once, so reading it before bindPlayer leaves it null for good.
     */
    private val totalDurationLazy = lazy {
        media?.duration
    }

    private val totalDuration: Long? by totalDurationLazy

    private val clipPath: Path = Path()

    /**
     * Float from the cutterView styled attribute at index 0, defaulting to 1, and passed to
     * RangeSelector.
     */
    private val attrValue: Float

    private val paint: Paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        isDither = true
    }

    companion object {
        /** Sets [CutterView.dragging]; dragging pauses the player. */
        @JvmStatic
        fun updateDragging(view: CutterView, dragging: Boolean) {
            view.dragging = dragging
        }

        /**
         * Handle width in px. It is also the track margin at each side and the vertical inset of
         * the range, and SplitView and ThumbnailsView use it too.
         */
        @JvmField
        val handleSize = 24f.dpToPx()

        @JvmField
        val highlightColor = getColor(R.color.colorAccent).setAlpha(0.1f)

        @JvmField
        val borderWidth = 0f.dpToPx()
    }

    /**
     * Touches go through TimelineTouchListener with a GestureDetector that has long press off.
     */
    init {
        val ta = context.obtainStyledAttributes(set, StyleAttrs.cutterView)
        attrValue = ta.getFloat(0, 1f)
        ta.recycle()

        val listener =
            ViewGestureListener(
                this,
                2
            )
        val dec = GestureDetector(getContext(), listener).apply {
            setIsLongpressEnabled(false)
        }
        setOnTouchListener(
            TimelineTouchListener(
                this,
                listener,
                dec,
                0
            )
        )
    }
}

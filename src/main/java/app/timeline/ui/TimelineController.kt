/*
 * Connects a video timeline layout to a media player. It binds clips to the frame strip, keeps the
 * layout's shared timeline value in step with playback, and routes tag and button clicks. Player
 * positions arrive through onPlayTimeChanged and are written into the timeline value;
 * dispatchTimeLineValue then recomputes the duration and pushes the value to every holder child.
 * In cut mode, setup must run before bindVideoData and onStart, because both read the lateinit
 * range segment that setup creates. Playback then stops once the range end is passed.
 */
package app.timeline.ui

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import app.permissions.postCoroutine
import app.permissions.ViewUtils
import app.videocut.TimelineCallback
import com.selletra.video.editor.R
import com.mimevan.video.timeline.widget.AddTagView
import com.mimevan.video.timeline.widget.RulerView
import com.mimevan.video.timeline.widget.SelectAreaView
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import com.mimevan.video.timeline.widget.TagLineView
import com.mimevan.video.timeline.widget.VideoFrameRecyclerView
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout
import core.AppContext
import events.EventCallback
import model.Segment
import app.clip.TimelineClip
import preview.TagLinePreview

class TimelineController(val timelineLayout: VideoTimelineConstraintLayout) : PlayerSeeker,
    TimelineListener, PlayerStateListener {
    /**
     * These views are found lazily on first access, so the layout must already contain these ids.
     */
    val cancelButton by lazy { timelineLayout.findViewById<View>(R.id.setStart) }
    val confirmButton by lazy { timelineLayout.findViewById<View>(R.id.setEnd) }
    val addTagButton by lazy { timelineLayout.findViewById<AddTagView>(R.id.addTag) }
    val rulerView by lazy { timelineLayout.findViewById<RulerView>(R.id.rulerView) }
    val tagLineView by lazy { timelineLayout.findViewById<TagLineView>(R.id.tagView) }
    val loopIcon by lazy { timelineLayout.findViewById<ImageView>(R.id.mute_video) }
    val selectArea by lazy { timelineLayout.findViewById<SelectAreaView>(R.id.selectAreaView) }
    val frameRecycler by lazy { timelineLayout.findViewById<VideoFrameRecyclerView>(R.id.rvFrame) }
    @JvmField
    val timeLineValue = timelineLayout.timeLineValue

    var cutMode = false
    /**
     * A volume percentage: bindVideoData sets the player volume to previewScale / 100 and the
     * icon's drawable level to previewScale, while -1 hides the icon instead.
     */
    @JvmField
    var previewScale = 100
    var seekPending: Boolean = false
    /**
     * Set while cut-mode playback is before the range end. The first update at or past the end
     * stops playback and clears the flag, so stopPlayback runs once per pass.
     */
    var pausedAtEnd: Boolean = false

    var player: SimpleMediaPlayer? = null

    @JvmField
    var previewAnimator: TagLinePreview? = null
    /**
     * The range being cut. setup creates it, and it is read by onStart, onPlayTimeChanged and
     * cut-mode binding.
     */
    lateinit var tagLineViewData: Segment
    @JvmField
    var pendingCut: TagCallback? = null
    var pendingPreview: TimelineClip? = null

    init {
        lazy { frameRecycler.layoutManager }
        AppContext.get().resources.displayMetrics.heightPixels
    }

    /**
     * Re-attaching the same instance returns early, so this controller is not added to
     * progressListeners twice.
     */
    fun attachPlayer(player: SimpleMediaPlayer) {
        if (this.player === player) return
        this.player = player
        player.progressListeners.add(this)
        player.pendingCallback = this
    }

    fun bindVideoData(list: List<TimelineClip>) {
        if (!cutMode) {
            cancelButton.visibility = View.GONE
            confirmButton.visibility = View.GONE
        } else {
            selectArea.setIsCutMode(cutMode)
        }
        // Half a screen of padding on each side lets the first and last frames scroll to the
        // horizontal centre of the screen.
        val padding = ViewUtils.screenWidth() / 2
        frameRecycler.setPadding(padding, 0, padding, 0)
        frameRecycler.addOnItemTouchListener(TimelineFrameHolder(this, frameRecycler))
        frameRecycler.addOnScrollListener(TimelineScrollListener(this, 2))
        tagLineView.onItemClickListener = object : OnTagClickListener {
            override fun onItemClick(item: Segment) {
                selectTagLine(item)
            }

            override fun onItemsClick(items: List<Segment>) {
                val active = tagLineView.activeItem
                // Matching uses identity: if the active tag is in the tapped group it stays
                // selected, and otherwise the first item is chosen, which is the last of the group
                // in data order.
                val activeInList = active != null && items.indexOfFirst { it === active } >= 0
                if (activeInList) {
                    selectTagLine(items.first { it === active })
                } else {
                    selectTagLine(items[0])
                }
            }
        }
        addTagButton.setOnClickListener(ControlClickListener(this, 1))
        loopIcon.setOnClickListener(ControlClickListener(this, 2))
        frameRecycler.videoData = list
        timelineLayout.timeChangeListener = this
        // Every holder child receives the shared timeline value before any visible holder is
        // attached, so onAttach sees the value already set.
        for (index in 0..timelineLayout.childCount) {
            val child = timelineLayout.getChildAt(index)
            if (child is TimeLineValueHolder) {
                child.setTimeLineValue(timelineLayout.timeLineValue)
            }
        }
        for (index in 0..timelineLayout.childCount) {
            val child = timelineLayout.getChildAt(index)
            if (child is TimeLineValueHolder && child.visibility == View.VISIBLE) {
                child.onAttach()
            }
        }
        // videoData was set above, so the duration sum in dispatchTimeLineValue covers the new
        // clips.
        frameRecycler.refreshFrames()
        dispatchTimeLineValue()
        if (cutMode) {
            selectTagLine(tagLineViewData)
            cancelButton.setOnClickListener(ControlClickListener(this, 3))
            confirmButton.setOnClickListener(ControlClickListener(this, 0))
            frameRecycler.postDelayed(RangeSelectTask(this, 17), 50L)
        }
        // With -1 the icon is hidden and the player volume is left untouched. For example, 60 sets
        // drawable level 60 and volume 0.6.
        if (previewScale == -1) {
            loopIcon.visibility = View.GONE
        } else {
            loopIcon.drawable?.level = previewScale
            player?.setVolume(previewScale / 100f)
        }
    }

    override fun seek(offset: Long) = onPlayTimeChanged(offset)

    override fun onStart() {
        // Each start rewinds the player to the start of the range segment.
        player?.seekTo(tagLineViewData.start, false)
    }

    override fun onStop() {
        // Scrolls the frame strip to the last frame, then posts event 11.
        frameRecycler.scrollToPosition(frameRecycler.listData.lastIndex)
        postCoroutine(EventCallback(11), this)
    }

    override fun onPlayTimeChanged(position: Long) {
        // Updates are ignored while the layout is not visible, so a hidden timeline changes
        // neither playback speed nor the end-of-range stop.
        if (timelineLayout.visibility != View.VISIBLE) return
        ViewUtils.logError("SetRangeTimeView", "onPlayTimeChanged")
        timeLineValue.setPosition(position)
        dispatchTimeLineValue()
        if (!cutMode) {
            // Speed follows the last tag whose start to end contains the position, inclusive; with
            // no match it is 1x. For example, with 0–5000 at 2x and 3000–8000 at 0.5x, position
            // 4000 plays at 0.5x.
            val item = tagLineView.data.lastOrNull {
                position <= it.end && it.start <= position
            }
            val scale = item?.speed ?: 1f
            player?.setPlaybackSpeed(scale)
        } else if (position >= tagLineViewData.end) {
            // Stop once playback has run past the end of the selected range
            if (pausedAtEnd) {
                player?.stopPlayback()
                pausedAtEnd = false
            }
        } else {
            pausedAtEnd = true
        }
    }

    /**
     * Unlike onPlayTimeChanged, this moves the player too and skips both the visibility check and
     * the speed and range handling.
     */
    fun seekTo(positionMs: Long) {
        timeLineValue.setPosition(positionMs)
        player?.seekTo(positionMs)
        dispatchTimeLineValue()
    }

    fun selectTagLine(item: Segment) {
        // Selecting a different tag clears pendingPreview and the frame border, then moves the
        // selection area. Selecting the active tag again passes it to pendingCut instead.
        if (item != tagLineView.activeItem) {
            pendingPreview = null
            frameRecycler.hasBorder = false
            tagLineView.activeItem = item
            selectArea.selectRange(item)
        } else {
            val cut = pendingCut ?: return
            cut.bindTag(item, TimelineCallback(item, cut, this, 2))
        }
    }

    fun setup(fromCut: Boolean, beginMs: Long, endMs: Long, previewScale: Int) {
        cutMode = fromCut
        this.previewScale = previewScale
        tagLineView.isVisible = !cutMode
        addTagButton.isVisible = !cutMode
        // The range is held as a Segment so that cut-mode binding can select it like a tag.
        tagLineViewData = Segment(beginMs, endMs, "", -1)
    }

    fun dispatchTimeLineValue() {
        val layout = timelineLayout
        val timeLineValue = layout.timeLineValue
        // True only while the duration is still 0, usually on the first dispatch; updateScale then
        // receives false.
        val secondDrawMode = timeLineValue.duration == 0L
        // The duration is the sum of all clip durations, or 0 without data. The position is
        // clamped to it: position 9000 with clips of 3000 and 4000 becomes 7000.
        val duration = frameRecycler.videoData?.sumOf { it.duration() } ?: 0L
        timeLineValue.duration = duration
        if (timeLineValue.position > duration) {
            timeLineValue.setPosition(duration)
        }
        timeLineValue.updateScale(!secondDrawMode)
        ViewUtils.logError("SetRangeTimeView", "timelineView dispatchTimeLineValue")
        for (index in 0..layout.childCount) {
            val child = layout.getChildAt(index)
            if (child is TimeLineValueHolder) {
                child.setTimeLineValue(layout.timeLineValue)
            }
        }
        for (index in 0..layout.childCount) {
            val child = layout.getChildAt(index)
            if (child is TimeLineValueHolder && child.visibility == View.VISIBLE) {
                child.onAttach()
            }
        }
    }

    /** The frame strip, which shows the selected clip's border. */
    fun getTrackView(): VideoFrameRecyclerView = frameRecycler

    /** Frames the selected clip's range (start and end on the joined timeline); null clears it. */
    fun setSelectedRange(range: Pair<Long, Long>?) {
        frameRecycler.selectedRange = range
    }

    /** Selects a tag of the tag line, as a tap on it does. */
    fun selectSegment(segment: Segment) = selectTagLine(segment)

    companion object {

        // Refreshes everything in order: the timeline value is dispatched first, then frames are
        // refreshed, then the ruler and selection area are redrawn.
        @JvmStatic
        fun refreshTimeline(controller: TimelineController) {
            controller.dispatchTimeLineValue()
            controller.frameRecycler.refreshFrames()
            controller.rulerView.invalidate()
            controller.selectArea.invalidate()
        }
    }
}

/*
 * A ConstraintLayout video player that wraps a lazily created ExoPlayer and its inflated controls,
 * and plays a list of clipped media items as one continuous timeline. playList turns each item
 * into a clipped source, records each item's millisecond range in itemIndexAndRange and sets
 * totalDurationMs. seekTo3 maps a timeline position back to an item index and an offset inside it,
 * moves the seek bar and notifies progressListeners. onAttachedToWindow hooks clicks, back presses
 * and lifecycle events to the host activity, onDestroy undoes them and releases the player, and
 * toggleFullscreen swaps constraint sets on the parent and on this view.
 */
package com.mimevan.video.timeline.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Range
import android.util.SparseArray
import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import app.aspect.ResourceSupplier
import app.attr.AttrIds
import androidx.media3.exoplayer.upstream.DefaultAllocator
import com.selletra.video.editor.R
import com.bumptech.glide.c_2
import lang.LazyValue
import kotlin.Pair
import core.AppContext
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintParams
import app.timeline.ui.TimelineListener
import exo.BufferControl
import androidx.media3.exoplayer.SeekParameters as SeekSettings
import utils.MathUtils
import androidx.media3.common.PlaybackParameters as PlaybackSettings
import androidx.media3.common.BasePlayer as PlayerBase
import androidx.media3.common.Player
import androidx.media3.common.Player.Listener as PlayerListener
import app.permissions.dpToPx
import app.permissions.findHostActivity
import app.permissions.fitSize
import app.permissions.logDebug
import player.PlayerTag
import androidx.media3.common.MediaItem
import app.result.CaseDispatcher
import androidx.media3.exoplayer.source.ClippingMediaSource as ClippedSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource as ConcatenatedSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.datasource.DefaultDataSource
import app.speed.PlayerClickListener
import app.speed.PlayerViewFactory
import app.timeline.ui.BackPressCallback
import app.cutter.events.CutterCallback
import app.timeline.ui.PlayerEventListener
import app.timeline.ui.PlayerSeeker
import app.timeline.ui.SeekBarProgressListener
import java.util.Collections
import java.util.HashMap

class SimpleMediaPlayer constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    ConstraintLayout(context, attributeSet), DefaultLifecycleObserver  {
    /**
     * The player is built only on first access of player, so merely constructing this view creates
     * no ExoPlayer.
     */
    private val playerLazy = LazyValue(
        CaseDispatcher(
            11,
            context,
            this
        ) as () -> ExoPlayer)

    private val player: ExoPlayer by playerLazy
    /**
     * One listener object serves as the click handler for the switcher, surface and toggle views,
     * as a layout-change listener and as the player listener removed in onDestroy.
     */
    val playerViewListener = PlayerEventListener(this)
    private val surfaceViewLazy = LazyValue(PlayerViewFactory(this, 1) as () -> TextureView)

    private val aspectRatioLayoutLazy = LazyValue(PlayerViewFactory(this, 2) as () -> View)

    private val switcherLazy = LazyValue(PlayerViewFactory(this, 3) as () -> View)

    private val skipToStartLazy = LazyValue(PlayerViewFactory(this, 4) as () -> View)

    private val skipToEndLazy = LazyValue(PlayerViewFactory(this, 5) as () -> View)


    private val toggleLazy = LazyValue(PlayerViewFactory(this, 6) as () -> View)


    private val startLabelLazy = LazyValue(PlayerViewFactory(this, 7) as () -> TextView)

    private val endLabelLazy = LazyValue(PlayerViewFactory(this, 8) as () -> TextView)

    private val seekBarLazy = LazyValue(PlayerViewFactory(this, 9) as () -> SeekBar)

    // 文字模式
    private val progressInfoLazy = LazyValue(PlayerViewFactory(this, 10) as () -> TextView)
    private val surfaceView: TextureView by surfaceViewLazy
    private val skipToStart: View by skipToStartLazy
    private val skipToEnd: View by skipToEndLazy
    private val aspectRatioLayout: View by aspectRatioLayoutLazy
    private val switcher: View by switcherLazy
    private val toggle: View by toggleLazy
    private val startLabel: TextView by startLabelLazy
    private val endLabel: TextView by endLabelLazy
    private val seekBar: SeekBar by seekBarLazy
    private val textProgressInfo: TextView by progressInfoLazy
    private var playerListener: CutterCallback? = null
    /**
     * Every entry receives seek(ms) through notifyProgressListeners, both when playList starts
     * from zero and on each seekTo3 that the player can perform.
     */
    val progressListeners = mutableListOf<PlayerSeeker>()

    private val parentLayoutLazy = LazyValue(PlayerViewFactory(this, 11) as () -> ConstraintLayout)
    private val parentLayout: ConstraintLayout by parentLayoutLazy
    private val parentFullscreenConstraintLazy =
        LazyValue(PlayerViewFactory(this, 12) as () -> ConstraintSet)
    private val parentFullscreenConstraint: ConstraintSet by parentFullscreenConstraintLazy

    /**
     * The setter touches the toggle only once children exist; during init this runs before
     * inflation, so the toggle's visibility is applied later, after View.inflate.
     */
    var canFullscreen: Boolean = true
        set(value) {
            field = value
            if (childCount > 0) {
                toggle.isVisible = value
            }
        }



    /**
     * The first set is applied to this view when leaving fullscreen, the second when entering it.
     */
    private val selfConstraintSetsLazy =
        LazyValue(PlayerViewFactory(this, 13) as () -> Pair<ConstraintSet, ConstraintSet>)
    private val selfConstraintSets: Pair<ConstraintSet, ConstraintSet> by selfConstraintSetsLazy
    private var savedConstraintSet: ConstraintSet? = null
    private var isFullscreen = false

    var showSkipToStartEnd: Boolean = false
        /**
         * The JVM setter gets another name so it does not clash with setShowSkipToStartEnd below;
         * assigning the property alone changes no view.
         */
        @JvmName("setShowSkipToStartEndValue") set

    /**
     * Updates the flag and also the buttons, which stay hidden while the player is playing even
     * when show is true.
     */
    fun setShowSkipToStartEnd(show: Boolean) {
        showSkipToStartEnd = show

        skipToStart.isVisible = show && !(player as PlayerBase).isPlaying()
        skipToEnd.isVisible = show && !(player as PlayerBase).isPlaying()
    }

    /**
     * Starts at 1 rather than 0 so the seek-bar ratio has a nonzero divisor before playList sets
     * the real total.
     */
    var totalDurationMs: Long = 1

    /** Set by the cutter view, which rebuilds its playlist through it. */
    var onProgressChanged: (() -> Unit)? = null
    private val itemIndexAndRangeLazy = LazyValue(ResourceSupplier(28) as () -> SparseArray<Range<Long>>)
    /**
     * Maps each playlist index to its inclusive [start, end] ms range on the concatenated
     * timeline; playList rebuilds it and seekTo3 reads it.
     */
    private val itemIndexAndRange: SparseArray<Range<Long>> by itemIndexAndRangeLazy

    /**
     * Attributes are read and recycled before inflation; the skip-button and toggle visibility
     * calls after View.inflate must stay after it, since the lazy view getters need the inflated
     * children.
     */
    init {
        // 读取自定义属性
        val array = context.obtainStyledAttributes(attributeSet, AttrIds.simpleMediaPlayer)
        val textMode = array.getBoolean(0, false)
        canFullscreen = array.getBoolean(1, true)
        val showProgressInfo = array.getBoolean(3, false)
        showSkipToStartEnd = array.getBoolean(2, false)
        array.recycle()
        View.inflate(context, R.layout.layout_simple_media_player, this)
        if (textMode) {
            val layoutParams = switcher.layoutParams as ConstraintParams
            layoutParams.anchorId = -1
            findViewById<View>(R.id.progress_info)!!.visibility = View.VISIBLE
            skipToStart.visibility = View.GONE
            skipToEnd.visibility = View.GONE
        } else if (showProgressInfo) {
            textProgressInfo.visibility = View.VISIBLE
        }
        skipToStart.isVisible = showSkipToStartEnd
        skipToEnd.isVisible = showSkipToStartEnd
        toggle.isVisible = canFullscreen
        skipToStart.setOnClickListener(PlayerClickListener(this, 1))
        skipToEnd.setOnClickListener(PlayerClickListener(this, 2))
    }

    /**
     * Built after init, because Kotlin runs property initializers and init blocks in declaration
     * order.
     */
    val loadControl = run {
        val priorities = HashMap<String, Int>().apply {
            put(
                PlayerTag.DEFAULT.key,
                144179200
            )
        }
        val allocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
        // These checks cover the constructor arguments below pairwise, each first value against
        // the second named value, so a changed buffer size needs its matching check updated; for
        // example minBufferMs 32768 must be at least bufferForPlaybackMs 1024, and maxBufferMs
        // 65536 at least minBufferMs 32768.
        BufferControl.checkAtLeast(1024, 0, "bufferForPlaybackMs", "0")
        BufferControl.checkAtLeast(1024, 0, "bufferForPlaybackAfterRebufferMs", "0")
        BufferControl.checkAtLeast(32 * 1024, 1024, "minBufferMs", "bufferForPlaybackMs")
        BufferControl.checkAtLeast(32 * 1024, 1024, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
        BufferControl.checkAtLeast(64 * 1024, 32 * 1024, "maxBufferMs", "minBufferMs")
        BufferControl(
            allocator,
            32 * 1024,
            32 * 1024,
            64 * 1024,
            64 * 1024,
            1024,
            1024,
            1024,
            1024,
            true,
            priorities
        )
    }
    private val onBackPressedCallbackLazy =
        LazyValue(PlayerViewFactory(this, 14) as () -> BackPressCallback)
    private val onBackPressedCallback: BackPressCallback by onBackPressedCallbackLazy
    var rotationDegrees = 0
        private set
    private val innerProgressListenerLazy = LazyValue(
        PlayerViewFactory(
            this,
            15
        ) as () -> PlayerSeeker)
    private val innerProgressListener: PlayerSeeker by innerProgressListenerLazy
    val stopHandler = PlayStateHandler(this)
    var seekParameters: SeekSettings = SeekSettings.DEFAULT
    var pendingCallback: TimelineListener? = null

    /**
     * An empty list returns at once, leaving the current playlist and player state untouched.
     * startPositionMs of -1 means start from zero while paused; any other value goes through
     * seekTo3, which clamps it to the new total.
     */
    @JvmOverloads
    fun playList(
        mediaItems: List<MediaItem>,
        autoStart: Boolean = false,
        startPositionMs: Long = -1L
    ) {
        // 外层校验
        if (mediaItems.isEmpty()) return

        // 1. 前置清理
        if (player.hasCommand(Player.COMMAND_STOP)) {
            // Stopping before the playlist and ranges are rebuilt keeps the old sources from
            // playing while the new ones are set up.
            player.stopPlayback()
        }
        val dataSourceHolder = DefaultDataSource.Factory(context)

        // 2. 初始化变量
        val concatenatingMediaSource = ConcatenatedSource()
        // Running sum of clip lengths; each item's range starts where the previous one ended.
        // Items 0–5000 ms and 2000–5000 ms give ranges [0, 5000] and [5000, 8000] and a total of
        // 8000.
        var currentOffsetMs = 0L
        itemIndexAndRange.clear()

        // 3. 拼接媒体项
        mediaItems.withIndex().forEach { (index, originMediaItem) ->
            val clippingConfig = originMediaItem.clipping
            val clipStartMs = clippingConfig.startMs
            val clipEndMs = clippingConfig.endMs
            // The length comes straight from the item's clipping start and end, so each item needs
            // an explicit clipping end for the ranges and total to be meaningful.
            val clipDurationMs = clipEndMs - clipStartMs

            val itemStartOffset = currentOffsetMs
            currentOffsetMs += clipDurationMs

            // 记录索引-时长映射
            itemIndexAndRange.put(index, Range(itemStartOffset, currentOffsetMs))

            // 构建裁剪片段（毫秒转微秒）
            val clippingSource = ClippedSource(
                ProgressiveMediaSource.Factory(dataSourceHolder).createMediaSource(originMediaItem),
                clipStartMs * 1000L,
                clipEndMs * 1000L
            )
            // ClippingMediaSource takes microseconds, hence the multiplication by 1000 above.
            concatenatingMediaSource.addMediaSource(clippingSource)
        }

        // 4. 赋值总时长
        this.totalDurationMs = currentOffsetMs

        // 5. 播放器基础配置
        val playerBase = player as PlayerBase
        if (playerBase.hasCommand(Player.COMMAND_SET_VIDEO_SURFACE)) {
            player.setVideoView(surfaceView)
            // Aspect ratio is refreshed only when the surface can be set, so the surface is
            // attached before the ratio is measured.
            if (playerBase.hasCommand(Player.COMMAND_GET_TRACKS) || player.currentTracks().isSupported()) {
                updateAspectRatio()
            }
        }

        // 设置拼接源
        player.verifyThread()
        val sources = Collections.singletonList(concatenatingMediaSource)
        player.verifyThread()
        player.setSources(sources)

        // Seeking and play-state changes below assume the new sources are prepared.
        if (player.hasCommand(Player.COMMAND_PREPARE)) player.prepare()

        // 6. 设置播放起始位置
        if (startPositionMs == -1L) {
            // 从头播放：暂停并跳转到 0 点，autoStart 时再开始播放
            stop()
            // Seeks to position 0 of item 0 directly instead of calling seekTo3, then reports 0 to
            // the listeners itself.
            if (player.hasCommand(Player.COMMAND_SEEK_TO_MEDIA_ITEM)) (player as PlayerBase).seekTo(0L, 0, false)
            notifyProgressListeners(0)
            if (autoStart && player.hasCommand(Player.COMMAND_PLAY_PAUSE)) player.setPlayWhenReady(true)
        } else {
            // 指定位置播放
            seekTo3(startPositionMs, autoStart)
        }

        // 7. 更新时间标签
        val showStartMs = if (startPositionMs >= 0) startPositionMs else 0L

        // The shown start is startPositionMs when non-negative and 0 otherwise, with the new total
        // as the end.
        updateTimeLabels(showStartMs, totalDurationMs)
    }

    fun notifyProgressListeners(progressMs: Long) {
        progressListeners.forEach {
            it.seek(progressMs)
        }
    }



    /**
     * Clears any rotation left by rotateView and flips horizontally; the last call among the
     * mirror and rotate methods wins, since each rewrites all three values.
     */
    fun mirrorHorizontal() {
        surfaceView.apply {
            rotation = 0f
            scaleX = -1f
            scaleY = 1f
        }
    }

    fun mirrorVertical() {
        surfaceView.apply {
            rotation = 0f
            scaleX = 1f
            scaleY = -1f
        }
    }

    // 暂停播放
    fun stop() {
        // Both the pause and the stopHandler call happen only when the player allows play and
        // pause.
        if (player.hasCommand(Player.COMMAND_PLAY_PAUSE)) {
            (player as PlayerBase).pause()

            stopHandler.a(false)
        }
    }

    fun rotateView(rotation: Float) {
        surfaceView.apply {
            this.rotation = rotation
            this.scaleX = 1f
            this.scaleY = 1f
        }
    }


    /**
     * progress is a fraction of the whole timeline: 0.25 with a total of 8000 seeks to 2000 ms,
     * and playback is left paused. NaN returns without seeking; other errors are rethrown only in
     * debug builds and otherwise dropped.
     */
    fun seekToFraction(progress: Float) {
        try {
            if (progress.isNaN()) {
                return
            }
            seekTo3(MathUtils.roundToLong(totalDurationMs * progress), false)
        } catch (e: Exception) {
            if (AppContext.isDebug()) {
                throw e
            }
        }
    }

    /**
     * 跳转到指定位置
     *
     * @param position 进度
     */
    fun seekTo3(
        position: Long,
        autoStart: Boolean = false
    ) {
        val player = this.player
        logDebug(
            "SimpleMediaPlayer",
            "seekTo(positionMs, autoStart) positionMs：$position autoStart:${autoStart}"
        )
        // With an unset total the seek goes to 0; otherwise the position is clamped into [0,
        // totalDurationMs], so 9000 with a total of 8000 becomes 8000.
        val seekPosition =
            if (totalDurationMs == C.TIME_UNSET) 0L else position
                .coerceAtLeast(0)
                .coerceAtMost(
                    totalDurationMs
                )



        logDebug(
            "SimpleMediaPlayer",
            "seekTo(positionMs, autoStart) totalDurationMs：${totalDurationMs} seekPosition:$seekPosition"
        )

                // The seek bar moves even when the player cannot seek.
                updateSeekBarProgress(seekPosition)


        val playerBase = player as PlayerBase
        if (playerBase.hasCommand(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM) || playerBase.hasCommand(
                Player.COMMAND_SEEK_TO_MEDIA_ITEM
            )
        ) {
            logDebug(
                "SimpleMediaPlayer",
                "seekTo(positionMs, autoStart) realPerformSeekTo"
            )
            var findItem = false
            // Index lookup runs only for playlists of two or more items; a single item falls
            // through to seekWithCommand with the timeline position.
            if (itemIndexAndRange.size() > 1) {
                itemIndexAndRange.let {
                    for (index in 0 until it.size()) {
                        val key = it.keyAt(index)
                        val value = it.valueAt(index)
                        // Range.contains is inclusive at both ends and the loop has no break, so
                        // 5000 with ranges [0, 5000] and [5000, 8000] matches both, and the last
                        // seek issued lands at offset 0 of item 1; 6500 matches only item 1 and
                        // seeks to offset 1500.
                        if (value.contains(seekPosition)) {

                            findItem = true

                            playerBase.seekTo(
                                (seekPosition - value.lower),
                                key,
                                false
                            )
                        }
                    }
                }
            }

            if (!findItem) {

                playerBase.seekWithCommand(5, seekPosition)
            }

            notifyProgressListeners(seekPosition)
        }

        // 设置是否自动播放
        if (playerBase.hasCommand(Player.COMMAND_PLAY_PAUSE)) {
            // Sets play-when-ready to autoStart on every call, so a seek without autoStart also
            // pauses a playing player.
            player.setPlayWhenReady(autoStart)
        }
    }

    fun setPlaybackSpeed(speed: Float) {
        if (player.hasCommand(Player.COMMAND_SET_SPEED_AND_PITCH)) {
            player.verifyThread()
            val current = player.playbackInfo.playbackParameters
            // Only the speed changes; the current pitch is carried over from the player's playback
            // parameters.
            player.setPlaybackParameters(PlaybackSettings(speed, current.pitch))
        }
    }

    fun updateAspectRatio() {
        player.verifyThread()
        val videoSize = player.videoSize

        val videoWidth = videoSize.width
        val videoHeight = videoSize.height
        // Display ratio is width times pixel aspect over height: 1920×1080 with square pixels
        // gives about 1.78. A zero width or height, as before the first frame, gives 0.
        val videoRatio =
            if (videoHeight != 0 && videoWidth != 0) videoWidth * videoSize.pixelWidthHeightRatio / videoHeight else 0f
        val rotationDegrees = 0

        // The layout listener is attached only while the stored rotation is nonzero and removed
        // before the value is replaced, so it is never registered twice.
        if (this.rotationDegrees != 0) {
            // 移除旧的~
            surfaceView.removeOnLayoutChangeListener(playerViewListener)
        }

        this.rotationDegrees = rotationDegrees
        if (rotationDegrees != 0) {
            surfaceView.addOnLayoutChangeListener(playerViewListener)
        }
        // Rotation is applied to the surface transform before fitSize sizes the surface inside
        // aspectRatioLayout's current bounds.
        applyRotation(surfaceView, this.rotationDegrees)
        surfaceView.fitSize(videoRatio, aspectRatioLayout.width, aspectRatioLayout.height, false)
    }

    fun updateSeekBarProgress(progressMs: Long) {
        try {
            // The Int max times the Long position is computed as Long, then as Float: max 1000,
            // position 2500 and total 10000 give 250.
            seekBar.progress =
                MathUtils.roundToInt(seekBar.max * progressMs * 1.0f / totalDurationMs)
            
        } catch (e: Exception) {
            if (AppContext.isDebug()) throw e
        }
    }

    fun updateTimeLabels(startMs: Long, endMs: Long) {
        startLabel.text = c_2.d0(startMs)
        // The end text is produced once and reused in both the end label and the combined start /
        // end text.
        val endText = c_2.d0(endMs)
        endLabel.text = endText
        textProgressInfo.text = "${c_2.c0(startMs)} / $endText"
    }

    /** Seeks to [position] ms of the playlist; see [seekTo3]. */
    fun seekTo(position: Long, autoStart: Boolean = false) = seekTo3(position, autoStart)

    /** Pauses playback, as [stop] does. */
    fun pause() = stop()

    /** Pauses playback, as [stop] does. */
    fun stopPlayback() = stop()

    fun setVolume(volume: Float) {
        if (player.hasCommand(Player.COMMAND_SET_VOLUME)) {
            player.setVolume(volume)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    /**
     * Returns 0 when the player does not allow reading the current item.
     */
    fun getCurrentPositionMs(): Long {
        if (player.hasCommand(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)) return player.currentPositionMs()
        return 0L
    }

    override fun onResume(owner: LifecycleOwner) {}

    /**
     * Pauses first, then passes state 1 to the shared listener so its playback-state handling runs
     * as if the player had reported it.
     */
    override fun onPause(owner: LifecycleOwner) {
        stop()
        playerViewListener.onPlaybackStateChanged(1)
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {}


    /**
     * Without a host activity the method returns early, so no click, seek-bar, back-press or
     * lifecycle hooks are set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activity = findHostActivity(this) ?: return
        switcher.setOnClickListener(playerViewListener)
        surfaceView.setOnClickListener(playerViewListener)

        toggle.setOnClickListener(playerViewListener)

        // Registering here is what makes onPause and onDestroy run for this view.
        activity.lifecycle.addObserver(this)
        activity.onBackPressedDispatcher.addCallback(activity, onBackPressedCallback)

        progressListeners.add(innerProgressListener)

        seekBar.setOnSeekBarChangeListener(SeekBarProgressListener(this, 0))

    }

    /**
     * Hooks are removed before the player is stopped and released; after release the player must
     * not be used again.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        onBackPressedCallback.remove()
        owner.lifecycle.removeObserver(this)

        player.removeListener(playerViewListener)
        if (player.hasCommand(Player.COMMAND_STOP)) {
            player.stopPlayback()
        }
        if (player.hasCommand(Player.COMMAND_RELEASE)) {
            player.release()
        }


    }

    /**
     * Entering fullscreen snapshots the parent's constraints into savedConstraintSet and applies
     * the lazily built fullscreen set; leaving reapplies the snapshot. The flag flips only after
     * both layouts are updated, so the checks below still see the old state.
     */
    fun toggleFullscreen() {
        aspectRatioLayout.addOnLayoutChangeListener(playerViewListener)
        val constraintSet: ConstraintSet?
        if (isFullscreen) {
            // 切换~
            constraintSet = savedConstraintSet
        } else {
            savedConstraintSet = ConstraintSet().apply {
                clone(parentLayout)
            }
            constraintSet = parentFullscreenConstraint

        }

        if (constraintSet != null) {
            val parent = parentLayout
            constraintSet.applyTo(parent)
            // Clears any ConstraintSet held by the parent so the layout params just written by
            // applyTo drive the next layout pass.
            parent.setConstraintSet(null)
            parent.requestLayout()
        }

        if (isFullscreen) {
            selfConstraintSets.first.applyTo(this)
        } else {
            selfConstraintSets.second.applyTo(this)
        }
        setConstraintSet(null)
        requestLayout()

        isFullscreen = !isFullscreen
        // The back-press callback is live only while fullscreen, so back exits fullscreen first
        // and otherwise passes through.
        onBackPressedCallback.isEnabled = isFullscreen
        toggle.isSelected = isFullscreen


    }

    fun addPlayerListener(listener: PlayerListener) {
        // Adds straight to the player's listener collection.
        player.listeners.add(listener)
    }

    companion object {
        /** Default flag value read by the player's listeners. */
        @JvmField
        val DEFAULT_FLAG = 0

        /**
         * Static accessors hand the private views, player and rotation to code outside this class.
         */
        @JvmStatic
        fun playerOf(player: SimpleMediaPlayer): ExoPlayer = player.player

        @JvmStatic
        fun switcherOf(player: SimpleMediaPlayer): View = player.switcher

        @JvmStatic
        fun surfaceViewOf(player: SimpleMediaPlayer): TextureView = player.surfaceView

        @JvmStatic
        fun toggleOf(player: SimpleMediaPlayer): View = player.toggle

        @JvmStatic
        fun seekBarOf(player: SimpleMediaPlayer): SeekBar = player.seekBar

        @JvmStatic
        fun aspectRatioLayoutOf(player: SimpleMediaPlayer): View = player.aspectRatioLayout

        @JvmStatic
        fun rotationDegreesOf(player: SimpleMediaPlayer): Int = player.rotationDegrees

        @JvmStatic
        fun toggleFullscreen(player: SimpleMediaPlayer) = player.toggleFullscreen()

        @JvmStatic
        fun createPlayerComponent(player: SimpleMediaPlayer): ConstraintSet = createFullscreenConstraints(player)

        @JvmStatic
        fun skipButtonsOf(player: SimpleMediaPlayer): Pair<View, View> = player.skipToStart to player.skipToEnd

        /**
         * Clones the parent's constraints when first built and pins this view's top and bottom to
         * the parent; raising the elevation is a side effect of building it. Being lazy, the set
         * is built once, so later parent changes do not reach it.
         */
        private fun createFullscreenConstraints(player: SimpleMediaPlayer): ConstraintSet {
            return ConstraintSet().apply {
                clone(player.parentLayout)
                player.elevation =
                    player.parentLayout.elevation + 10f.dpToPx()

                connect(player.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(player.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
        }

        @JvmStatic
        fun applyRotation(view: TextureView, degrees: Int) {
            val matrix = Matrix()
            val viewWidth = view.width.toFloat()
            val viewHeight = view.height.toFloat()

            // A zero size or zero degrees resets the surface to the identity transform.
            if (viewWidth == 0f || viewHeight == 0f || degrees == 0) {
                view.setTransform(matrix)
            } else {
                var centerX = viewWidth / 2
                var centerY = viewHeight / 2

                matrix.postRotate(degrees.toFloat(), centerX, centerY)
                var rectF = RectF(0F, 0F, viewWidth, viewHeight)
                var outRectF = RectF()
                matrix.mapRect(outRectF, rectF)
                // Rotating a 1000×500 view by 90° maps it to 500×1000, so scaling by 1000/500 = 2
                // and 500/1000 = 0.5 about the center makes the rotated content fill the view's
                // bounds again.
                matrix.postScale(viewWidth / outRectF.width(), viewHeight / outRectF.height(), centerX, centerY)
                view.setTransform(matrix)
            }

        }
    }
}

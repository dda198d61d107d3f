/*
 * Plays an edit draft's clips as one playlist in a main ExoPlayer, while a second ExoPlayer plays
 * a background audio clip that is looped or cut to the clips' total length. loadSequence fills
 * both players. Seeks map one overall timeline position onto the clip playlist and onto the looped
 * audio playlist through seekSyncVideoPlayer, and play and pause on the main player are mirrored
 * to the second player in onIsPlayingChanged. Progress callbacks from the attached progress bar
 * set each clip's fade alpha from alphaInterpolators and report the preview time. The host
 * Activity's lifecycle pauses, resumes and releases both players.
 */
package com.selletra.video.gpuv.player

import android.animation.TimeInterpolator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.SparseArray
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.selletra.video.widget.PlayerProgressBar
import core.AppContext
import app.player.TrapezoidInterpolator
import kotlin.ranges.coerceIn as fit
import app.volume.MediaUtils
import app.merger.ui.SequenceEntity
import app.picker.ClipInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.VideoSize
import androidx.media3.ui.PlayerView
import app.permissions.logDebug
import progress.ProgressListener

/**
 * 这是一个专门播放编辑草稿序列的播放器
 * 它内置一个同时播放的音轨, 以 [sequence] 的设置为要求 你确保他们的播放是同步的
 */
class SequencePlayerView(
    context: Context,
    attrs: AttributeSet? = null,
) : PlayerView(context, attrs), Player.Listener, View.OnLayoutChangeListener,
    DefaultLifecycleObserver, ProgressListener {

    // 视频片段播放器
    // Built with the image loader and renderers that pictures in the list need (CaseDispatcher 9).
    private val player = lazy { app.result.CaseDispatcher(9, context, this).invoke() as ExoPlayer }

    /**
     * Evaluated once, on first use in onVideoSizeChanged, so the view must by then have a View
     * parent or the cast fails; later reparenting is not seen.
     */
    private val parentView = lazy { parent as View }

    // 同步播放的另一个播放器
    private val syncVideoPlayer = lazy { ExoPlayer.Builder(context).build() }

    /**
     * Reading this forces creation of the main player, so even onDestroy creates it if nothing
     * used it before.
     */
    private val playerValue: ExoPlayer
        get() = player.value

    private val parentViewValue: View
        get() = parentView.value

    private val syncPlayerValue: ExoPlayer
        get() = syncVideoPlayer.value

    /**
     * 片段的淡入淡出效果
     * key - 片段index, value - alpha 插值器
     */
    private val alphaInterpolators = SparseArray<TimeInterpolator>()

    // 向所在 Activity 的生命周期注册监听
    init {
        // Unwraps ContextWrapper layers until an Activity is found; with no Activity in the chain,
        // no observer is added and the lifecycle callbacks below never run.
        var ctx: Context = context
        var activity: Activity? = null
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                activity = ctx
                break
            }
            ctx = ctx.baseContext
        }
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /**
     * Set only by onPause when the player was playing and the view was visible; cleared by
     * onResume and by pause(), so an explicit pause is not undone on resume.
     */
    private var resumeWhenVisible = false

    // 编辑草稿数据
    private var sequence: ClipInfo? = null

    private var progressBar: PlayerProgressBar? = null

    private var onPreviewTimeChanged: ((Long) -> Unit)? = null

    private var onPlaybackModeChanged: ((Boolean) -> Unit)? = null

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * The second player is released only if it was ever created; any failure while stopping is
     * reported rather than rethrown.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        try {
            playerValue.run {
                stop()
                release()
            }
            if (syncVideoPlayer.isInitialized()) {
                syncVideoPlayer.value.run {
                    stop()
                    release()
                }
            }
        } catch (ex: Exception) {
            AppContext.report()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (playerValue.isPlaying && visibility == View.VISIBLE) {
            resumeWhenVisible = true
            playerValue.run {
                if (isPlaying) pause()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (resumeWhenVisible && visibility == View.VISIBLE) {
            resumeWhenVisible = false
            playerValue.run {
                if (!isPlaying) play()
            }
        }
    }

    /**
     * Each clip's fade lengths become fractions of its duration, e.g. fadeIn 500 and fadeOut 1000
     * on a 5000 ms clip give 0.1 and 0.8; entries are keyed by clip index, matching the player's
     * media item index.
     */
    fun loadSequence(sequence: List<SequenceEntity>, syncAudio: ClipInfo?) {
        val player = playerValue
        useController = false
        setPlayer(playerValue)

        val sources = ArrayList<MediaItem>()
        var totalTime = 0L
        sequence.forEachIndexed { index, item ->
            alphaInterpolators.put(index, TrapezoidInterpolator(item.fadeInMs.toFloat() / item.mediaEntity.duration(), (1f - item.fadeOutMs / item.mediaEntity.duration().toFloat())))
            val clipInfo = item.mediaEntity
            // 视频都不需要 merge 音量
            sources.add(MediaUtils.createMediaSource(clipInfo, clipInfo.volume))
            // totalTime is the sum of clip durations and sets how long the audio playlist must
            // run.
            totalTime += clipInfo.duration()
        }
        player.setMediaItems(sources)
        if (player.isCommandAvailable(Player.COMMAND_PREPARE)) player.prepare()
        // Stored for seekSyncVideoPlayer, which does nothing while this is null.
        this.sequence = syncAudio
        if (syncAudio != null) {
            // 这里, 需要遵循 "歌声永远不够" 的方式进行拼接, 不足部分 默认循环播放
            val syncPlayer = syncPlayerValue
            val (start, end) = syncAudio.clampedRange
            val duration = end - start
            val uri = syncAudio.uri
            // Audio range 3000..7000 gives duration 4000; with totalTime 10000, loop is 2 and
            // remainder 2000, so the playlist is two full copies plus one 3000..5000 item.
            if (duration >= totalTime) {
                val item = MediaUtils.createMediaItem(uri, start, end, null)
                syncPlayer.setMediaItems(listOf(item))
            } else {
                // sync audio play repeatedly
                val loop = (totalTime / duration).toInt()
                val items = ArrayList<MediaItem>()
                repeat(loop) { items.add(MediaUtils.createMediaItem(uri, start, end, null)) }
                val remainder = totalTime - loop * duration
                // 最后一个需要被截取尾巴
                if (remainder > 0) {
                    items.add(MediaUtils.createMediaItem(uri, start, start + remainder, null))
                }
                syncPlayer.setMediaItems(items)
            }
            syncPlayer.run {
                // The clip volume is a percentage, so 80 becomes 0.8.
                volume = syncAudio.volume / 100f
                if (isCommandAvailable(Player.COMMAND_PREPARE)) prepare()
            }
        } else {
            if (syncVideoPlayer.isInitialized()) {
                // Only cleared if the second player already exists, so loading without audio never
                // creates it.
                syncVideoPlayer.value.clearMediaItems()
            }
        }

        //重置几个数据展示
        onPreviewTimeChanged?.invoke(0L)
        onPlaybackModeChanged?.invoke(false)
    }

    fun setOnPreviewTimeChanged(onPreviewTimeChanged: ((Long) -> Unit)?) {
        this.onPreviewTimeChanged = onPreviewTimeChanged
    }

    fun setOnPlaybackModeChanged(onPlaybackModeChanged: ((Boolean) -> Unit)?) {
        this.onPlaybackModeChanged = onPlaybackModeChanged
    }

    fun getOnPlaybackModeChanged() = onPlaybackModeChanged

    fun getOnPreviewTimeChanged() = onPreviewTimeChanged

    fun getProgressBar() = progressBar

    /**
     * [progressBar] 内部记录了 [Listener]
     */
    fun setProgressBar(bar: PlayerProgressBar?) {
        // This view is added at most once as a progress listener, so calling this again with the
        // same bar does not double the callbacks.
        bar?.player = playerValue
        bar?.progressListeners?.run {
            val listener = this@SequencePlayerView
            if (!contains(listener)) add(listener)
        }
        progressBar = bar
    }

    /**
     * The view takes its parent's full width and height and does not follow the video's aspect
     * ratio; nothing changes while the player is idle.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        videoSize.also {
            // Sizes equal to VideoSize.UNKNOWN are ignored.
            if (it != VideoSize.UNKNOWN) {
                // 不是 Idle 状态下才允许去调整大小，否则 player 可能还是没有 size 信息出来
                if (playerValue.playbackState != Player.STATE_IDLE) {
                    val width = parentViewValue.width
                    val height = parentViewValue.height
                    val params = layoutParams
                    if (params == null) {
                        logDebug("ViewExtensions", "View.fitSize \u63a7\u4ef6\u6ca1\u6709\u5e03\u5c40\u53c2\u6570\u5bf9\u8c61")
                    } else {
                        params.width = width
                        params.height = height
                        layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the overall position from a seek: with clips of 4000 and 6000 ms, a seek to item 1
     * at 1500 ms gives 4000 + 1500 = 5500, which is passed on to the audio player.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // 1: 由 seek 引起的跳转
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            // 需要搜索到刚好处于哪一个视频片段
            val index = newPosition.mediaItemIndex
            var duration = 0L
            for (i in 0 until index) {
                val clipping = playerValue.getMediaItemAt(i).clippingConfiguration
                duration += clipping.endPositionMs - clipping.startPositionMs
            }
            val progress = duration + newPosition.positionMs
            seekSyncVideoPlayer(progress)
        }
    }

    /**
     * Splits an overall position into a playlist item and an offset inside it, e.g. audio duration
     * 4000 and progress 9000 give loop 2 and offset 1000, so seekTo(2, 1000); the trimmed last
     * item starts at the same point, so the offset still matches.
     */
    fun seekSyncVideoPlayer(progress: Long) {
        sequence?.let {
            val (start, end) = it.clampedRange
            // 同步音轨的视频长度可能不足播放 totalTime, 默认需要 loop
            val duration = end - start
            val loop = (progress / duration).toInt()
            val progressToSync = progress - duration * loop
            syncPlayerValue.run {
                if (isCommandAvailable(Player.COMMAND_SEEK_TO_MEDIA_ITEM)) {
                    seekTo(loop, progressToSync)
                }
            }
        }
    }

    /**
     * Walks the windows, subtracting each clip's clipped length until the rest fits; with clips
     * 4000 and 6000, progress 5500 lands on index 1 at 1500, and progress 12000 lands on the last
     * clip clamped to 6000.
     */
    fun seekTo(progress: Long) {
        val progress = if (progress < 0) 0L else progress
        val count = playerValue.currentTimeline.windowCount
        if (count == 0) {
            onPreviewTimeChanged?.invoke(0L)
            return
        }
        var remain = progress
        (0 until count).forEachIndexed { index, _ ->
            val item = playerValue.getMediaItemAt(index)
            var duration = item.clippingConfiguration.endPositionMs - item.clippingConfiguration.startPositionMs
            // 容错
            if (duration < 0) duration = 0L
            // A rest exactly equal to a clip's length stays in that clip at its end; the last clip
            // takes any overflow.
            if (remain > duration && index != count - 1) {
                remain -= duration
            } else {
                // 找到了
                val seekProgress = remain.fit(0L, duration)
                playerValue.run {
                    if (isCommandAvailable(Player.COMMAND_SEEK_TO_MEDIA_ITEM)) {
                        seekTo(index, seekProgress)
                    }
                }
                // The unclamped progress goes to the audio player and the preview callback, so
                // values past the end are reported as given.
                seekSyncVideoPlayer(progress)
                onPreviewTimeChanged?.invoke(progress)
                return
            }
        }
    }

    /**
     * 这个函数将主要处理 [syncVideoPlayer]
     * 的暂停与开播, 并且回调到其他相关控件
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        onPlaybackModeChanged?.invoke(isPlaying)
        if (isPlaying) {
            if (syncVideoPlayer.isInitialized()) {
                syncVideoPlayer.value.play()
            }
        } else {
            if (syncVideoPlayer.isInitialized()) {
                syncVideoPlayer.value.pause()
            }
        }
    }

    /**
     * 暂停播放, 并重置进度条的播放状态
     */
    fun pause() {
        // Tells the bar directly that playback stopped, so its updates halt even when the player
        // was already paused and fires no change.
        progressBar?.let { bar ->
            // stops the bar's position updates, as the player's own pause would
            bar.onIsPlayingChanged(false)
        }

        if (playerValue.isPlaying) {
            playerValue.pause()
        }
        resumeWhenVisible = false
        // Sent even if the player was not playing, so listeners always see the paused state after
        // this call.
        onPlaybackModeChanged?.invoke(false)
    }

    /**
     * Called by the progress bar; the fade input is the position inside the current clip over that
     * clip's clipped length, e.g. 500 ms into a 5000 ms clip gives 0.1.
     */
    override fun onPositionChanged(progress: Long) {
        onPreviewTimeChanged?.invoke(progress)
        val player = playerValue
        val window = player.currentTimeline.let {
            if (it.isEmpty) null
            else it.getWindow(player.currentMediaItemIndex, Timeline.Window(), 0L).mediaItem
        }
        if (window != null) {
            // 更新他的 alpha
            val currentMs = playerValue.currentPosition
            val index = playerValue.currentMediaItemIndex
            val duration = window.clippingConfiguration.endPositionMs - window.clippingConfiguration.startPositionMs
            val interpolator = alphaInterpolators[index]
            val alpha = interpolator.getInterpolation(currentMs.toFloat() / duration)
            logDebug("SequencePlayer", "index:$index currentMs:$currentMs alpha: $alpha")
            // The alpha is set on both this view and a TextureView surface, so the fade shows
            // whichever way the surface is drawn.
            this.alpha = alpha
            (videoSurfaceView as? TextureView)?.alpha = alpha
        }
    }

    /**
     * A clip's tag, when it is an Int, is read as its volume percentage, e.g. 80 sets 0.8; clips
     * without such a tag keep the previous clip's volume.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val metadata = mediaItem?.let { it.localConfiguration }
        // 切换片段音量
        metadata?.tag?.let { it as? Int }?.let {
            playerValue.volume = it / 100f
        }
    }

    companion object {
        /** Read (as a class-initialization touch) by CutCallbackAdapter kind 27. */
        @JvmField
        val DEFAULT_INDEX = 0
    }
}

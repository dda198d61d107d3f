/*
 * Embeds a video or audio player in a FrameLayout: a TextureView shows frames from one
 * MediaPlayer, a thumbnail covers the view until playback begins, and a seek bar with time labels
 * tracks progress. bind() must be called first; it stores the media entity and installs the
 * surface listener, and the first surface callback loads and prepares the source. The switcher's
 * checked state drives starting and pausing, while `playing` means only that a source was loaded.
 * A self-reposting runnable updates the progress UI during playback. FullscreenToggle moves the
 * whole view into the decor view and back, and the host activity's lifecycle pauses and releases
 * the player.
 */
package com.selletra.video.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.graphics.drawable.LayerDrawable
import android.media.MediaPlayer
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isLaidOut
import androidx.core.view.isVisible
import com.selletra.video.Attributes
import com.selletra.video.analytics.reportEvent
import com.selletra.video.databinding.VideoPlayerBinding
import com.selletra.video.editor.R
import com.selletra.video.picker.MediaEntity
import com.selletra.video.util.activityName
import com.selletra.video.util.formatDuration
import com.selletra.video.util.formatInt
import com.selletra.video.util.loadThumbnail
import com.bumptech.glide.Priority
import core.appContext
import lib.common.core.lifecycle.ActivityLifecycleCallbacksAdapter
import lib.common.ext.activity
import lib.common.ext.addLifecycleCallbacks
import lib.common.ext.dp2PxI
import lib.common.ext.fragmentActivity
import lib.common.ext.getDrawable
import lib.common.ext.logDebug
import lib.common.ext.logTrace
import lib.common.ext.safe
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Reads five styleable values by index in init, so the order of Attributes.SimpleVideoPlayer must
 * match those indices.
 */
class SimpleVideoPlayer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Inflates the layout with this view as its parent, so the first access to any view property
     * below attaches the child views.
     */
    private val vb by lazy { VideoPlayerBinding.inflate(LayoutInflater.from(context), this) }

    private val thumbnail by lazy { vb.thumbnail }
    private val switcher by lazy { vb.switcher }
    private val controller by lazy { vb.controller }
    /**
     * Public so callers can style or read the bar; its tag also holds the last requested seek
     * position until playback starts again.
     */
    val seekBar1: AppCompatSeekBar by lazy { vb.seekBar }
    private val toggle by lazy { vb.toggle }
    private val videoView by lazy { vb.videoView }
    private val videoInfo by lazy { vb.videoInfo }
    private val startTime by lazy { vb.startTime }
    private val endTime by lazy { vb.endTime }

    /**
     * Set by bind(); null before then, which makes the surface listener skip loading and
     * totalDuration fall back to the player's own duration.
     */
    private var mediaEntity: MediaEntity? = null

    private val showController: Boolean
    private val autoPlay: Boolean

    /**
     * Prefix for the analytics events sent when the switcher changes; when no activity is found,
     * no events are reported.
     */
    private val hostName by lazy { activity()?.activityName }
    private val fullscreenToggle by lazy { FullscreenToggle() }

    /**
     * True when the bound video is taller than wide; fullscreen rotates the activity only for
     * videos that are not portrait.
     */
    private var videoPortrait = false

    var onPauseListener: OnPauseListener? = null
    var onTimeUpdateListener: OnTimeUpdateListener? = null
    var onPlayCompletion: (() -> Unit)? = null

    /**
     * Wanted speed, applied at each start and on change while playing; 1 means normal speed.
     */
    private var playbackSpeed = 1f

    /**
     * Means a source was set and preparation began, not that frames are moving; the switcher's
     * checked state tracks actual playback.
     */
    private var playing = false
    /**
     * Cleared while the user drags the seek bar so the periodic task does not move the thumb under
     * the finger.
     */
    private var canUpdateProgressBar = true

    /**
     * Evaluated once, on first use: one ten-thousandth of the duration, clamped to 17..50 ms. For
     * example, 300000 ms gives 30 ms, 100000 ms gives 10 then 17, and with no entity the default
     * is 50.
     */
    private val progressInterval by lazy { (mediaEntity?.run { duration / 10000 } ?: 50L).coerceIn(17L, 50L) }
    /**
     * Runs once from startPlayback() and then reposts itself every progressInterval only while the
     * switch is on and the player reports playing, so pausing or reaching the end ends the loop.
     */
    private val updateProgressTask by lazy {
        object : Runnable {
            override fun run() {
                if (!playing) {
                    return
                }
                // Fraction of the clip played, e.g. 15000 of 60000 ms gives 0.25.
                val progress = mediaPlayer.currentPosition.toFloat() / mediaPlayer.duration
                updateProgress(progress)
                if (isMediaPlaying()) {
                    postDelayed(this, progressInterval)
                }
            }
        }
    }
    private var destroyed = false
    /**
     * The one player for this view's lifetime; destroy() releases it and nothing here creates a
     * new one.
     */
    private val mediaPlayer = MediaPlayer()
    /**
     * Sends every callback to mediaListener; called each time a source is loaded in the surface
     * listener.
     */
    private fun setupMediaPlayer(mediaPlayer: MediaPlayer) = mediaPlayer.run {
        setScreenOnWhilePlaying(true)
        setOnPreparedListener(mediaListener)
        setOnVideoSizeChangedListener(mediaListener)
        setOnCompletionListener(mediaListener)
        setOnErrorListener(mediaListener)
        setOnInfoListener(mediaListener)
    }

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        // Remembers that playback was running when the drag began, so it resumes only in that
        // case.
        private var resumeAfterTracking = false

        override fun onProgressChanged(bar: SeekBar, progress: Int, isFromUser: Boolean) {
            if (isFromUser) {
                // Converts thumb position to a fraction, e.g. 250 of max 1000 seeks to 0.25 of the
                // duration.
                seekTo(progress * 1f / seekBar1.max)
                showThumbnail()
            }
        }

        override fun onStartTrackingTouch(bar: SeekBar) {
            // Only a running playback is paused for the drag; when paused, the drag just seeks.
            if (switcher.isChecked) {
                resumeAfterTracking = true
                pausePlayback()
                canUpdateProgressBar = false
            }
        }

        override fun onStopTrackingTouch(bar: SeekBar) {
            if (resumeAfterTracking) {
                resumeAfterTracking = false
                // Restarts via resumeIfPlaying(), which also rechecks the switcher.
                resumeIfPlaying()
            }
            canUpdateProgressBar = true
        }
    }

    /**
     * Snapshot of where the player sat before fullscreen: its parent, its layout params, its child
     * index and the decor view's old system UI flags.
     */
    private data class ViewOriginInfo(val parent: ViewGroup, val layoutParams: ViewGroup.LayoutParams, val index: Int, val uiFlags: Int)

    /**
     * Doubles as a back handler so the system back button leaves fullscreen instead of leaving the
     * screen.
     */
    private inner class FullscreenToggle : OnBackPressedCallback(true) {
        private var viewOriginInfo: ViewOriginInfo? = null
        override fun handleOnBackPressed() {
            // Unchecking the toggle fires its listener, which calls setFullscreen(false);
            // disabling the callback returns back presses to the activity.
            toggle.isChecked = false
            isEnabled = false
        }

        fun enterFullscreen() {
            // Does nothing when the view has no ViewGroup parent, leaving viewOriginInfo unset so
            // a later exit is also a no-op.
            val oldParent = parent as? ViewGroup ?: return
            val oldLayoutParams = layoutParams
            val oldIndex = oldParent.indexOfChild(this@SimpleVideoPlayer)
            val decorView = rootView as ViewGroup
            val oldUiFlags = decorView.systemUiVisibility
            viewOriginInfo = ViewOriginInfo(oldParent, oldLayoutParams, oldIndex, oldUiFlags)

            // The view must leave its old parent before being added to the decor view, since a
            // view can have only one parent.
            oldParent.removeView(this@SimpleVideoPlayer)
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            decorView.addView(this@SimpleVideoPlayer, lp)
            videoInfo.visibility = GONE
            // When no FragmentActivity is found, the view stays in the decor view but system UI,
            // orientation and the back callback are left unchanged.
            val activity = fragmentActivity() ?: return
            // immersive sticky fullscreen with hidden navigation and status bars
            decorView.systemUiVisibility = 5894
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activity.window.addFlags(1)
            }
            if (!isVideoPortrait) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            isEnabled = true
            // Registered with the activity as lifecycle owner, so the dispatcher drops it when
            // that activity is destroyed.
            activity.onBackPressedDispatcher.addCallback(activity, this)
        }

        fun exitFullscreen() {
            // Without a saved origin, fullscreen was never entered and nothing is restored.
            val info = viewOriginInfo ?: return
            isEnabled = false
            val decorView = rootView as ViewGroup
            decorView.systemUiVisibility = info.uiFlags
            decorView.removeView(this@SimpleVideoPlayer)
            // Reinserts at the saved index with the saved params, so the view returns to its old
            // place among its siblings.
            info.parent.addView(this@SimpleVideoPlayer, info.index, info.layoutParams)
            videoInfo.visibility = VISIBLE
            val activity = activity() ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activity.window.clearFlags(1)
            }
            // Mirrors enterFullscreen: only non-portrait videos forced landscape, so only they are
            // set back to portrait.
            if (!isVideoPortrait) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        /**
         * Called by the toggle's listener; resizePlayer() then fits the video to the new bounds
         * once layout has settled.
         */
        fun setFullscreen(fullScreen: Boolean) {
            if (fullScreen) {
                enterFullscreen()
            } else {
                exitFullscreen()
            }
            resizePlayer()
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, Attributes.SimpleVideoPlayer)
        // Index 1 is the controller's bottom margin in pixels, defaulting to 0.
        val controllerBottomMargin = typedArray.getDimensionPixelSize(1, 0)
        showController = typedArray.getBoolean(2, true)
        autoPlay = typedArray.getBoolean(0, false)
        // A color of 0 means the attribute is unset, and the seek bar keeps its theme tint.
        val seekColor = typedArray.getColor(3, 0)
        val showToggle = typedArray.getBoolean(4, true)
        typedArray.recycle()

        isClickable = true

        // Stopping the host activity pauses without resetting progress, and destroying it releases
        // the player.
        activity()?.addLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityStopped(activity: Activity) {
                pause(false)
            }

            override fun onActivityDestroyed(activity: Activity) {
                destroy()
            }
        })
        thumbnail.setShowPlayIcon(showController)
        (controller.layoutParams as FrameLayout.LayoutParams).bottomMargin = controllerBottomMargin

        keepScreenOn = true

        // Tints both the thumb and the progress track with the configured color.
        if (seekColor != 0) {
            seekBar1.thumb?.setTint(seekColor)
            seekBar1.progressTintList = ColorStateList.valueOf(seekColor)
        }

        if (showToggle) {
            toggle.setOnCheckedChangeListener { _, isChecked ->
                fullscreenToggle.setFullscreen(isChecked)
                logDebug("SimpleVideoPlayer", "setOnCheckedChangeListener")
            }
            // Wraps the icon in a one-layer LayerDrawable so it is drawn centered at 24 dp
            // whatever size the toggle has.
            val toggleDrawable = LayerDrawable(arrayOf(getDrawable(R.drawable.ic_fullscreen_toggle))).also {
                val size = 24.dp2PxI()
                it.setLayerGravity(0, Gravity.CENTER)
                it.setLayerSize(0, size, size)
            }
            toggle.background = toggleDrawable
        } else hideToggle()
    }

    /**
     * INVISIBLE rather than GONE keeps the toggle's space in the layout; disabling stops taps from
     * entering fullscreen.
     */
    private fun hideToggle() {
        toggle.visibility = INVISIBLE
        toggle.isEnabled = false
    }

    /**
     * Mirrors the view horizontally by turning it 180 degrees around its vertical axis through the
     * center; the pivot uses the current size, so it should run after layout.
     */
    private fun flipToBack(view: View) {
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f
        view.rotationX = 0f
        view.rotation = 0f
        view.rotationY = 180f
    }

    /**
     * Turns the view 180 degrees around its horizontal axis instead, mirroring it vertically, and
     * clears the other rotations.
     */
    private fun flipToFront(view: View) {
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f
        view.rotationX = 180f
        view.rotation = 0f
        view.rotationY = 0f
    }

    /**
     * Applies the same flip to the video surface and the thumbnail so the cover matches the frames
     * beneath it.
     */
    fun flipViewsToBack() {
        flipToBack(videoView)
        flipToBack(thumbnail)
    }

    fun flipViewsToFront() {
        flipToFront(videoView)
        flipToFront(thumbnail)
    }


    val isVideoPortrait get() = videoPortrait

    fun setVideoPortrait(v: Boolean) {
        videoPortrait = v
    }

    /**
     * Sets an in-plane rotation on both video and thumbnail, clearing any flip set earlier.
     */
    fun rotateVideo(rotation: Float) {
        logDebug("SimpleVideoPlayer", "rotation=$rotation")
        rotateView(videoView, rotation)
        rotateView(thumbnail, rotation)
    }

    /**
     * Used when loading the source fails: the host activity finishes after 500 ms.
     */
    private fun finishDelayed() {
        logTrace()
        postDelayed({ finishActivity() }, 500)
    }

    private fun finishActivity() {
        activity()?.finish()
    }

    /**
     * Both conditions must hold: the switcher on and the player reporting playback; a null from
     * safe counts as not playing.
     */
    private fun isMediaPlaying() = switcher.isChecked &&
            (safe({ logDebug("SimpleVideoPlayer", "isPlaying Error=$message") }) { mediaPlayer.isPlaying } ?: false)

    private val mediaListener: MediaListener = MediaListener()

    private inner class MediaListener : MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener {

        override fun onPrepared(mp: MediaPlayer) {
            logDebug("SimpleVideoPlayer", "onPrepared thumbnail.isVisible=${thumbnail.isVisible}")
            // Copies the player's real duration into the entity, so totalDuration and seeks use
            // the prepared value.
            mediaEntity?.duration = mediaPlayer.duration.toLong()
            // Without autoPlay the player stays prepared but idle until the switcher is turned on.
            if (autoPlay) {
                resumeIfPlaying()
            }
        }

        override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        }

        // Rewinds to the start, unchecks the switcher and resets the progress UI before telling
        // the caller that playback ended.
        override fun onCompletion(mp: MediaPlayer) {
            logDebug("SimpleVideoPlayer", "onCompletion")
            seekTo(0f)
            pause()
            onPlayCompletion?.invoke()
        }

        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            logDebug("SimpleVideoPlayer", "onError what:$what extra:$extra")
            // For these two error codes the player is reset and `playing` cleared, so the next
            // surface availability loads the source again; returning true tells MediaPlayer the
            // error was handled, so the completion callback is not also fired.
            if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN || what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                mediaPlayer.reset()
                playing = false
                videoView.surfaceTextureListener = surfaceTextureListener
            }
            return true
        }

        override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            logDebug("SimpleVideoPlayer", "onInfo what=$what extra=$extra")
            return true
        }
    }

    /**
     * Guarded by `playing`, so a switcher change before any source is loaded does nothing.
     */
    private fun pausePlayback() {
        safe {
            if (playing) {
                removeCallbacks(updateProgressTask)
                mediaPlayer.pause()
            }
        }
    }

    private fun startPlayback() {
        safe {
            applyPlaybackSpeed()
            // Clearing the tag makes getCurrentPositionMs() read the player again rather than the
            // last seek target.
            seekBar1.tag = null
            mediaPlayer.start()
            if (mediaEntity?.isAudio() == false) {
                // Fades out the cover for video; audio keeps its music icon.
                showThumbnail()
            }
            // Runs the task at once so the UI updates right away; it then reposts itself.
            updateProgressTask.run()
        }
    }

    private fun resizePlayer() {
        // Resizes now only when layout is complete; otherwise it waits for the next layout pass,
        // when width and height are valid.
        if (isLaidOut && !isLayoutRequested) {
            try {
                resizeToVideoSize()
            } catch (e: Exception) {
                // the player keeps its current size
            }
            return
        }
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removed first so the listener acts once and later layouts do not resize again.
                v.removeOnLayoutChangeListener(this)
                try {
                    resizeToVideoSize()
                } catch (e: Exception) {
                    // the player keeps its current size
                }
            }
        })
    }

    /**
     * Fits the TextureView to the video's aspect ratio within this view. For example, 1920x1080
     * has ratio 1.78 and, with width 1080, gives 1080x608; 1080x1920 in a ConstraintLayout with
     * width 1080 gets maxH 810 and so 456x810.
     */
    private fun resizeToVideoSize() {
        @Suppress("UNCHECKED_CAST")
        val videoSize = videoInfo.tag as? Pair<Int, Int> ?: return
        val (videoW, videoH) = videoSize
        val videoAspectRatio = videoW * 1f / videoH
        val maxW = width
        // Inside a ConstraintLayout the height limit is derived from the width at 4:3 rather than
        // read from the measured height.
        val maxH = if (layoutParams is ConstraintLayout.LayoutParams) (maxW / 1.3333334f).roundToInt() else height
        val layoutParams = videoView.layoutParams
        if (1.3333334f < videoAspectRatio) { // wider than 4:3, fit to width
            layoutParams.width = maxW
            layoutParams.height = (maxW / videoAspectRatio).roundToInt()
        } else {
            layoutParams.height = maxH
            layoutParams.width = (maxH * videoAspectRatio).roundToInt()
        }
        logDebug("SimpleVideoPlayer", "resetPlayerSize initW=$videoW initH=$videoH maxW=$maxW maxH=$maxH width=${layoutParams.width} height=${layoutParams.height}")
        videoView.requestLayout()
    }

    /**
     * Pivots at the center so the rotation does not shift the view off its bounds.
     */
    private fun rotateView(view: View, rotation: Float) {
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f
        view.rotation = rotation
        view.rotationX = 0f
        view.rotationY = 0f
    }

    /**
     * On API 26+ seeks to the nearest frame with SEEK_CLOSEST; older versions use the int-based
     * seekTo.
     */
    private fun seekToPosition(number: Number) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(number.toLong(), MediaPlayer.SEEK_CLOSEST)
        } else {
            mediaPlayer.seekTo(number.toInt())
        }
    }

    /**
     * Does nothing until a source has been loaded; turning the switcher on also fires its
     * checked-change listener.
     */
    private fun resumeIfPlaying() {
        if (!playing) return
        startPlayback()
        switcher.isChecked = true
    }

    private fun updateProgress(progress: Float) {
        logDebug("SimpleVideoPlayer", "updateProgress $progress canUpdateProgressBar=${canUpdateProgressBar}")
        // Skipped while the user drags the bar or before a source is loaded, so those states leave
        // the labels alone.
        if (canUpdateProgressBar && playing) {
            // E.g. progress 0.5 with a 60000 ms duration gives 30000 ms for the start label and
            // the listener.
            val position = (progress * mediaPlayer.duration.toLong()).toLong()
            startTime.text = position.formatDuration()
            seekBar1.progress = (progress * seekBar1.max).toInt()
            onTimeUpdateListener?.onTimeUpdate(position)
        }
    }

    /**
     * Changes the player's params only when the speed differs; errors from the player are logged
     * through safe.
     */
    private fun applyPlaybackSpeed() = safe({ logDebug("SimpleVideoPlayer", "updateSpeed:$message") }) {
        val params = mediaPlayer.playbackParams
        if (params.speed != playbackSpeed) {
            params.speed = playbackSpeed
            mediaPlayer.playbackParams = params
        }
    }

    /**
     * A getter, so each read builds a new listener; bind() and onError() each install a fresh one.
     */
    private val surfaceTextureListener: TextureView.SurfaceTextureListener
        get() {
            return object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    logDebug("SimpleVideoPlayer", "onSurfaceTextureAvailable videoEntity=$mediaEntity")
                    // The first available surface loads and prepares the source; after that, a new
                    // surface is only attached to the loaded player.
                    if (!playing) {
                        val item = mediaEntity ?: return
                        safe({
                            logDebug("SimpleVideoPlayer", "mediaError:$message")
                            // A failure to set the source or prepare ends the host activity after
                            // a delay.
                            finishDelayed()
                        }) {
                            mediaPlayer.run {
                                isLooping = false
                                setDataSource(appContext, item.uri)
                                setSurface(Surface(surface))
                                prepareAsync()
                                setupMediaPlayer(this)
                            }
                            // Set once preparation has begun; onPrepared then starts playback if
                            // autoPlay is on.
                            playing = true
                            logDebug("SimpleVideoPlayer", "wait prepare")
                        }
                    } else {
                        mediaPlayer.setSurface(Surface(surface))
                    }
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                    logDebug("SimpleVideoPlayer", "onSurfaceTextureSizeChanged")
                }

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    logDebug("SimpleVideoPlayer", "onSurfaceTextureDestroyed")
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                }
            }
        }

    /**
     * Prefers the entity's duration, which onPrepared overwrites with the player's own, and falls
     * back to the player when no entity is bound.
     */
    private val totalDuration
        get() = mediaEntity?.duration?.toInt() ?: mediaPlayer.duration

    override fun onConfigurationChanged(newConfig: Configuration?) {
        logDebug("SimpleVideoPlayer", "onConfigurationChanged orientation=${newConfig?.orientation} $this")
    }

    /**
     * Returns the last requested seek target while one is stored in the seek bar's tag, so reads
     * right after a seek give the target; otherwise it asks the player.
     */
    fun getCurrentPositionMs() = (seekBar1.tag as? Float)?.toInt() ?: mediaPlayer.currentPosition

    /**
     * Moves by a delta in milliseconds, clamped to 0..total. For example, at 10000 with -15000 the
     * target -5000 becomes 0; with a 60000 total and +55000, 65000 becomes 60000.
     */
    fun seekDelta(delta: Long) = safe({ logDebug("SimpleVideoPlayer", "seekDelta error=$message") }) {
        val target = getCurrentPositionMs() + delta
        val position = min(max(0L, target), totalDuration.toLong())
        logDebug("SimpleVideoPlayer", "seekDelta delta=$delta target=$target position=$position")
        updateProgress(position * 1f / totalDuration)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST)
        } else {
            mediaPlayer.seekTo(position.toInt())
        }
        seekBar1.tag = position
        showThumbnail()
    }

    /**
     * Takes a fraction of the duration, e.g. 0.25 of 60000 gives 15000 ms, and updates the UI
     * before the player seeks.
     */
    fun seekTo(progress: Float) = safe {
        val position = totalDuration * progress
        updateProgress(progress)
        logDebug("SimpleVideoPlayer", "seekTo=$position")
        seekToPosition(position)
        seekBar1.tag = position
    }

    /**
     * The destroyed flag makes repeat calls, such as from the lifecycle callback and a caller,
     * stop and release the player only once.
     */
    fun destroy() {
        logDebug("SimpleVideoPlayer", "destroy()")
        safe {
            if (!destroyed) {
                destroyed = true
                playing = false
                removeCallbacks(updateProgressTask)
                mediaPlayer.stop()
                mediaPlayer.release()
            }
        }
    }

    /**
     * Must run before the surface becomes available, since the surface listener loads only a bound
     * entity.
     */
    fun bind(mediaEntity: MediaEntity) {
        this.mediaEntity = mediaEntity
        endTime.text = mediaEntity.duration.formatDuration()
        videoView.surfaceTextureListener = surfaceTextureListener
        seekBar1.setOnSeekBarChangeListener(seekBarListener)
        // A click fires after the switch has toggled, so an unchecked state here means the user
        // just paused; turning the switch off in code does not reach this listener.
        switcher.setOnClickListener {
            if (!switcher.isChecked) {
                onPauseListener?.onPause(mediaPlayer.currentPosition.toLong())
            }
        }
        // The single place where the switch state starts or pauses the player; pause(),
        // resumeIfPlaying() and the thumbnail tap all act by setting isChecked.
        switcher.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) startPlayback()
            else pausePlayback()
            hostName?.let {
                reportEvent(it + if (isChecked) " VideoPlay" else " VideoPause")
            }
        }
        switcher.background = LayerDrawable(arrayOf(getDrawable(R.drawable.ic_switcher))).also {
            val size = 24.dp2PxI()
            it.setLayerGravity(0, Gravity.CENTER)
            it.setLayerSize(0, size, size)
        }

        // Runs before any source is loaded, when `playing` is false, so updateProgress makes no UI
        // change here.
        updateProgress(0f)
        logDebug("SimpleVideoPlayer", "mediaEntity.path=${mediaEntity.uri}")
        if (!mediaEntity.isAudio()) {
            thumbnail.loadThumbnail(mediaEntity.uri, 0L, priority = Priority.IMMEDIATE)
            updateVideoInfo(mediaEntity)
        } else {
            // Audio has no frames, so a music icon replaces the thumbnail and fullscreen is turned
            // off.
            thumbnail.setImageResource(R.drawable.ic_music_video_24dp)
            hideToggle()
        }
        // With the controller shown, it starts hidden and the first tap on the thumbnail starts
        // playback and reveals it.
        if (showController) {
            controller.visibility = View.GONE
            thumbnail.setOnClickListener {
                switcher.isChecked = true
                controller.visibility = View.VISIBLE
            }
        }
    }

    private fun updateVideoInfo(entity: MediaEntity) {
        logDebug("SimpleVideoPlayer", "rotation=${entity.rotation}")
        val (width, height) = entity.size
        // Decided from the entity's stored size, not from the decoded video.
        videoPortrait = height > width
        if (width > 0 && height > 0) {
            val videoInfo = "${width.formatInt()}*${height.formatInt()} | ${entity.detail}"
            this.videoInfo.text = videoInfo
            this.videoInfo.tag = Pair(width, height)
        }
        resizePlayer()
    }

    /**
     * The thumbnail's tag is a once-only flag: the first call fades it out and hides it, later
     * calls return at once, and nothing here clears the tag.
     */
    fun showThumbnail() {
        if (mediaEntity?.isAudio() == true || thumbnail.tag != null) return
        thumbnail.tag = true
        thumbnail.animate().alpha(0f).setInterpolator(DecelerateInterpolator()).setStartDelay(100).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                thumbnail.visibility = GONE
            }
        }).start()
    }

    /**
     * Stores the speed for the next start and applies it now only if playback is running.
     */
    fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
        if (isMediaPlaying()) {
            applyPlaybackSpeed()
        }
    }

    fun interface OnTimeUpdateListener {
        fun onTimeUpdate(positionMs: Long)
    }

    fun interface OnPauseListener {
        fun onPause(positionMs: Long)
    }

    /**
     * Does nothing before a source is loaded; with reset true the progress UI returns to zero,
     * while the activity-stop path passes false to keep the current position shown.
     */
    fun pause(reset: Boolean = true) {
        if (!playing) return
        removeCallbacks(updateProgressTask)
        // Unchecking the switcher fires its listener, which pauses the player and reports the
        // pause event.
        switcher.isChecked = false
        if (reset) {
            updateProgress(0f)
        }
    }
}

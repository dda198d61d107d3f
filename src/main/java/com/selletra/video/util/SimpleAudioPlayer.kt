/*
 * Plays one or several media entities together, with one MediaPlayer per entity in a concurrent
 * map, and draws playback progress into a layer of the drawable passed to play. Calling play again
 * with entities already playing in the same mode stops them; otherwise it stops everything and
 * starts the new set. The ticker reposts itself on the drawable's view every 50 ms, following the
 * longest video for progress and cutting trimmed audio off at its end. The first play registers
 * the lifecycle observer, which then pauses, resumes and releases the players with the owner.
 */
package com.selletra.video.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.media.MediaPlayer
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.selletra.video.picker.MediaEntity
import com.library.common.base.AppEnv
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min
import logging.LogUtils
import widget.ProgressDrawable

class SimpleAudioPlayer(private val lifecycleOwner: LifecycleOwner, val index: Int = -1) : DefaultLifecycleObserver {
    private val playersLazy = lazy { newPlayerMap() }

    /**
     * Set back to true by onDestroy so that the next play registers the observer again.
     */
    private var needsRegister = true
    private var view: View? = null
    private var drawable: Drawable? = null

    /**
     * Single or Multi records how many entities the last play started, which play compares against
     * to decide whether a call stops playback.
     */
    private var mode: PlayMode = PlayMode.Idle
    private sealed interface PlayMode {
        object Idle : PlayMode
        object Single : PlayMode
        object Multi : PlayMode
    }

    /**
     * 驱动进度条刷新，并监听播放完成与出错
     */
    private val ticker = object : Runnable, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        // Starts at 1 so the division in run never divides by zero when no video sets it.
        private var maxDuration = 1
        private var bar: ProgressDrawable? = null

        private var longest: MediaPlayer? = null

        override fun onCompletion(player: MediaPlayer) {
            if (player == longest) {
                LogUtils.log("SimpleAudioPlayer", "最长的视频已经播完，结束全部播放进度")
                // Stops and releases every player, clears the selection and unregisters, not just
                // the finished player.
                onDestroy(lifecycleOwner)
            } else {
                removePlayer(player)
            }
        }

        override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
            removePlayer(player)
            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion.
            return true
        }

        fun start() {
            maxDuration = 1
            // The progress layer is only set up when the drawable state includes selected, which
            // updateSelected sets on the view just before calling start.
            val i = drawable?.state?.indexOf(android.R.attr.state_selected) ?: -1
            if (i >= 0) {
                val d = drawable?.current as? LayerDrawable
                if (d != null) {
                    if (d.getDrawable(1) !is ProgressDrawable) {
                        d.setDrawable(1, ProgressDrawable(index))
                    }
                    bar = d.getDrawable(1) as? ProgressDrawable
                    bar?.setProgress(0f)
                }
            }
            val size = players().size
            // A lone audio entity uses its trimmed length, e.g. a trim of 2000..7000 gives 5000.
            // With several entities, only video players compete and the longest duration wins;
            // with none, maxDuration stays 1.
            players().forEach { (e, p) ->
                if (size == 1 && e.isAudio()) {
                    // 这里负责单个音频文件
                    val r = e.trimRange()
                    maxDuration = (r.second - r.first).toInt()
                    longest = p
                    LogUtils.log("SimpleAudioPlayer", "单个音频文件，播放时长取决月用户设定值:maxDuration=$maxDuration")
                } else {
                    val duration = p.duration
                    // 声音不参与最大进度时长计算
                    if (!e.isAudio() && !e.isImage() && !e.isGif() && duration > maxDuration) {
                        maxDuration = duration
                        longest = p
                        LogUtils.log("SimpleAudioPlayer", "多个文件时，最大播放时长只取决于视频文件,maxDuration=$maxDuration")
                    }
                }
            }
            view?.post(this)
        }

        fun reset() {
            view?.isSelected = false
            longest = null
            bar = null
        }

        override fun run() {
            // Any failure reading the position, or no longest player, counts as 0.
            var cur = try {
                longest?.currentPosition
            } catch (ignore: Exception) {
                AppEnv.isDebug()
                0
            } ?: 0
            players().forEach { (e, player) ->
                // 声音文件参与播放时长的计算
                // 用户设定了播放的起始与终止，则需要考虑播放进度
                if (e.isAudio()) {
                    val r = e.trimRange()
                    val start = r.first
                    val end = r.second
                    if (longest == player) cur -= start.toInt()
                    if (cur >= end - start) {
                        LogUtils.log("SimpleAudioPlayer", "音频进度超过用户选定的播放时长了，结束播放")
                        removePlayer(player)
                    }
                }
            }

            // A percentage clamped to 0..100, e.g. 2000 of 8000 gives 25. The bar only moves
            // forward, so a smaller value is ignored.
            val p = max(0f, min(100f * cur / maxDuration, 100f))
            if ((bar?.getProgress() ?: 0f) < p) {
                bar?.setProgress(p)
                view?.invalidate()
            }
            view?.postDelayed(this, 50)
        }
    }

    private fun newPlayerMap() = ConcurrentHashMap<MediaEntity, MediaPlayer>()

    private fun removePlayer(player: MediaPlayer) {
        // ConcurrentHashMap allows removal while iterating. An empty map switches to Idle, which
        // unselects the view and stops the ticker.
        players().entries.forEach { (e, ply) ->
            if (ply == player) {
                release(ply)
                players().remove(e)
            }
        }
        if (players().isEmpty()) {
            setMode(PlayMode.Idle)
        }
    }

    private fun players(): ConcurrentHashMap<MediaEntity, MediaPlayer> = playersLazy.value

    private fun updateSelected(selected: Boolean) {
        view?.isSelected = selected
        if (selected) {
            ticker.start()
        } else {
            view?.removeCallbacks(ticker)
            view = null // 记录这个就一定要记得在不用的时候 remove 掉
        }
    }

    private fun startPlaying(vararg entities: MediaEntity) {
        // All players are prepared first and started only in a second pass, so they start close
        // together. An entity whose setup throws gets no map entry and is skipped when starting;
        // debug builds rethrow instead.
        entities.forEach { file ->
            if (players()[file] == null) {
                try {
                    players()[file] = MediaPlayer().also {
                        it.setOnCompletionListener(ticker)
                        it.setOnErrorListener(ticker)
                        it.setDataSource(AppEnv.appContext(), file.uri())
                        // Entity volume is divided by 100, e.g. 50 becomes 0.5 on both channels.
                        val volume = file.volume() / 100f
                        it.setVolume(volume, volume)
                        it.prepare()
                    }
                } catch (e: Exception) {
                    // 调试期间，抛出异常方便定位问题
                    if (AppEnv.isDebug()) {
                        throw e
                    }
                }
            }
        }
        entities.forEach { file ->
            try {
                players()[file]?.also {
                    if (file.isAudio()) {
                        val start = file.trimRange().first
                        it.seekTo(start.toInt())
                    }
                    it.start()
                }
            } catch (e: Exception) {
                if (AppEnv.isDebug()) {
                    throw e
                }
            }
        }
    }

    private fun stopAll() {
        players().forEach {
            release(it.value)
        }
        players().clear()
        view?.removeCallbacks(ticker)
    }

    private fun release(player: MediaPlayer) {
        try {
            player.also {
                // Listeners are cleared before stopping so teardown cannot call back into
                // onCompletion or onError. Exceptions from a player in the wrong state are
                // ignored.
                it.setOnCompletionListener(null)
                it.setOnErrorListener(null)
                it.stop()
                it.release()
            }
        } catch (ignore: Exception) {
            AppEnv.isDebug()
        }
    }

    fun play(drawable: Drawable?, vararg mediaEntities: MediaEntity) {

        if (needsRegister) {
            lifecycleOwner.lifecycle.addObserver(this)
            needsRegister = false
        }
        if (mediaEntities.isEmpty()) {
            if (AppEnv.isDebug()) {
                throw IllegalArgumentException("需要至少传递一个实体进来")
            }
            return
        }

        // One entity counts as playing only if the last play was Single and its player is playing.
        // Several count if the mode is Multi and any of them is playing.
        val isPlaying = when {
            mediaEntities.size == 1 -> {
                if (mode == PlayMode.Single) {
                    val p = players()[mediaEntities[0]]
                    p != null && p.isPlaying
                } else {
                    false
                }
            }
            else -> {
                if (mode == PlayMode.Multi) {
                    mediaEntities.any { players()[it]?.isPlaying == true }
                } else {
                    false
                }
            }
        }

        // Unselecting first stops the ticker on the old view before view is replaced.
        updateSelected(false)
        this.drawable = drawable
        this.view = drawable?.callback as? View

        // Existing players are always released; when the call only stops playback, nothing new
        // starts and the mode becomes Idle.
        stopAll()
        if (!isPlaying) {
            startPlaying(*mediaEntities)
        }

        setMode(
            when {
                isPlaying -> PlayMode.Idle
                mediaEntities.size == 1 -> PlayMode.Single
                else -> PlayMode.Multi
            }
        )
    }

    private fun setMode(mode: PlayMode) {
        this.mode = mode
        updateSelected(mode != PlayMode.Idle)
    }

    override fun onResume(owner: LifecycleOwner) {
        players().forEach {
            try {
                it.value.start()
            } catch (e: Exception) {
                if (AppEnv.isDebug()) {
                    throw e
                }
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        players().forEach {
            try {
                it.value.pause()
            } catch (e: Exception) {
                if (AppEnv.isDebug()) {
                    throw e
                }
            }
        }
    }

    /**
     * Also called from onCompletion of the longest player, not only by the lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        stopAll()
        updateSelected(false)
        ticker.reset()
        lifecycleOwner.lifecycle.removeObserver(this@SimpleAudioPlayer)
        needsRegister = true
    }

    /**
     * Reapplies each entity's current volume without restarting its player.
     */
    fun refreshVolumes() {
        players().forEach { (editMedia, player) ->
            val f = editMedia.volume() / 100f
            try {
                player.setVolume(f, f)
            } catch (ignore: Exception) {
                AppEnv.isDebug()
            }
        }
    }

    companion object
}

/*
 * Plays one or more audio clips together with MediaPlayer and shows their progress as an arc
 * layered into the caller's drawable. play() stops the current session when the same clips are
 * already playing; otherwise it rebuilds one player per clip, starts them all and selects the
 * view. setSelectedState(true) then picks maxDuration and currentPlayer and posts the
 * ProgressTicker. Playback pauses and resumes with the lifecycle. It ends through releasePlayer
 * when the last player goes, or through onDestroy, which releases everything and unregisters the
 * observer.
 */
package app.volume

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.media.MediaPlayer
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.permissions.dpToPx
import app.permissions.logDebug
import app.picker.ClipInfo
import core.context
import core.isDebug
import core.runThrowing
import report.warn
import ui.ProgressArc
import collections.StateUtils
import java.util.concurrent.ConcurrentHashMap

internal class SimpleAudioPlayer(val lifecycleOwner: LifecycleOwner, @ColorInt val color: Int) :
    DefaultLifecycleObserver {

    /**
     * Holds one prepared MediaPlayer per ClipInfo, in a concurrent map so the ticker and listeners
     * can remove entries while others iterate.
     */
    val players by lazy { ConcurrentHashMap<ClipInfo, MediaPlayer>() }
    /**
     * True means the observer still needs adding; play() adds it once, and onDestroy sets this
     * back to true after removing it.
     */
    private var registered = true
    /**
     * OPTION_FIRST is idle, OPTION_SECOND is several clips playing and OPTION_THIRD is a single
     * clip playing, matching the local names play() gives them.
     */
    private var state = SideOption.OPTION_FIRST
    private val progressTicker = ProgressTicker(this)
    private var background: Drawable? = null
    var view: View? = null

    private fun setSelectedState(selected: Boolean) {
        view?.isSelected = selected
        progressTicker.apply {
            if (selected) {
                // Reset to 1 rather than 0 so the ticker's division has a nonzero divisor when no
                // clip qualifies below.
                maxDuration = 1
                val owner = owner
                //绘制进度背景
                val idx = owner.background?.state?.let {
                    StateUtils.indexOfState(android.R.attr.state_selected, it)
                } ?: -1
                // The arc is installed only when StateUtils finds state_selected in the
                // background's state. It goes in as layer 1 of the current LayerDrawable, and an
                // existing arc there is reused.
                if (idx >= 0) {
                    val progress = owner.background?.current as? LayerDrawable
                    progress?.run {
                        if (getDrawable(1) !is ProgressArc) setDrawable(
                            1, ProgressArc(0).apply {
                                with(paint) {
                                    color = owner.color
                                    strokeWidth = dpToPx(3F)
                                    style = Paint.Style.STROKE
                                    strokeCap = Paint.Cap.ROUND
                                }
                            }
                        )
                        indicator = (getDrawable(1) as? ProgressArc)?.also {
                            it.progress = 0F
                        }
                    }
                }
                val players = owner.players
                val singlePlayer = players.size
                for ((select, player) in players) {
                    //只有单个音频时，取用户设定的播放时长
                    if (singlePlayer == 1 && select.isMissing) {
                        // A single clip with isMissing set takes the length of its clamped range;
                        // for example, range 2000 to 7000 gives maxDuration 5000.
                        val range = select.clampedRange
                        val start = range.first
                        val end = range.second
                        maxDuration = (end - start).toInt()
                        currentPlayer = player
                        logDebug(
                            "SimpleAudioPlayer",
                            "单个音频文件，播放时长取决月用户设定值:" + "maxDuration=$maxDuration"
                        )
                        continue
                    }
                    val duration = player.duration
                    //去取最大值，避免显示进度的时候出现超过最大值
                    if (!select.isMissing && !select.isEmbedded && !select.isRemote && duration > maxDuration) {
                        maxDuration = duration
                        currentPlayer = player
                        logDebug("SimpleAudioPlayer", "多个文件时，最大播放时长只取决于视频文件,maxDuration=$maxDuration")
                    }
                }
                //通过主线程设置改进
                view?.post(this)
            } else {
                // view here is the owner's property, so deselecting also drops the view reference;
                // play() assigns a new one afterwards.
                view?.removeCallbacks(this)
                view = null
            }
        }
    }

    fun play(origin: Drawable?, vararg info: ClipInfo) {
        val stateInit = SideOption.OPTION_FIRST
        val statePlaying = SideOption.OPTION_SECOND
        val stateSinglePlayer = SideOption.OPTION_THIRD


        if (registered) {
            lifecycleOwner.lifecycle.addObserver(this)
            registered = false
        }
        val size = info.size
        if (size == 0) {
            if (isDebug()) {
                warn("需要至少传递一个实体进来")
            }
            return
        }
        // stayAsFirst is decided before releaseAll clears players. Playing the same single clip
        // again, or a set containing any clip already playing, acts as a stop toggle.
        val single = size == 1
        //当前是单个 且是同样的对象，不进行重新播放
        val stayAsFirst: Boolean = when {
            //当前是单个 且是同样的对象，不进行重新播放
            single && state == stateSinglePlayer -> {
                val player = players[info[0]]
                player?.isPlaying ?: false
            }
            !single && state == statePlaying -> {
                info.find { players[it]?.isPlaying ?: false } != null
            }
            else -> false
        }
        setSelectedState(false)
        //记录当前的背景
        background = origin
        // The drawable's callback becomes the view to select and post on. releaseAll then runs, so
        // a toggle leaves nothing playing and a new play restarts every clip.
        view = origin?.callback as? View
        //确保开始播放一定从头开始
        releaseAll()
        var next = statePlaying
        //可以播放
        if (!stayAsFirst) {
            val clips = info.copyOf()
            val ticker = progressTicker
            for (it in clips) {
                if (players[it] == null) {
                    try {
                        // prepare() is synchronous, so each clip is ready before the start loop. A
                        // clip that fails is skipped, or its exception is rethrown when isDebug()
                        // is true.
                        players[it] = MediaPlayer().apply {
                            setOnCompletionListener(ticker)
                            setOnErrorListener(ticker)
                            setDataSource(context, it.uri)
                            setVolume(it.volume / 100F, it.volume / 100F)
                            prepare()
                        }
                    } catch (e: Exception) {
                        if (isDebug()) throw e
                    }
                }
            }
            // Starting only after every clip is prepared lets all of them begin together.
            for (it in clips) {
                try {
                    val player = players[it]
                    //省略片头
                    if (it.isMissing) player?.seekTo(it.clampedRange.first.toInt())
                    //开始播放，多个就一起播
                    player?.start()
                } catch (e: Exception) {
                    if (isDebug()) throw e
                }
            }
            if (single) next = stateSinglePlayer
        } else next = stateInit
        state = next
        // Any state other than stateInit selects the view and starts the ticker.
        setSelectedState(!next.equals(stateInit))
    }

    private fun releaseAll() {
        for ((_, player) in players) {
            // Listeners are detached first so the ticker is not called back for players being torn
            // down.
            runThrowing {
                player.setOnCompletionListener(null)
                player.setOnErrorListener(null)
                player.stop()
                player.release()
            }
        }
        players.clear()
        // Cancels pending ticker runs while view is still set.
        view?.removeCallbacks(progressTicker)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        //恢复暂停
        for ((_, player) in players) {
            try {
                player.start()
            } catch (e: Exception) {
                if (isDebug()) throw e
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        //暂停播放
        for ((_, player) in players) {
            try {
                player.pause()
            } catch (e: Exception) {
                if (isDebug()) throw e
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Order matters here: releaseAll removes ticker callbacks before setSelectedState(false)
     * clears view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        //完全释放对象
        releaseAll()
        //比进度条还要快的动画隐藏
        setSelectedState(false)
        //重置进度信息
        progressTicker.apply {
            this.owner.view?.isSelected = false
            currentPlayer = null
            indicator = null
        }
        //移除生命周期监听
        lifecycleOwner.lifecycle.removeObserver(this)
        registered = true
    }

    fun updateVolume() {
        //重新设置新的音量数据
        for ((data, player) in players) {
            runThrowing {
                // Clip volume is on a 0–100 scale; 50 becomes 0.5F for both channels.
                val volume = data.volume / 100F
                player.setVolume(volume, volume)
            }
        }
    }

    companion object {
        /**
         * Players are matched by identity; only the first match is stopped, released and removed.
         */
        fun releasePlayer(player: SimpleAudioPlayer, audio: MediaPlayer) {
            var removed: ClipInfo? = null
            val players = player.players
            for ((uri, mediaPlayer) in players) {
                //找到对应播放数据移除回收
                if (mediaPlayer === audio) {
                    runThrowing {
                        mediaPlayer.setOnCompletionListener(null)
                        mediaPlayer.setOnErrorListener(null)
                        mediaPlayer.stop()
                        mediaPlayer.release()
                    }
                    removed = uri
                    break
                }
            }
            if (removed != null) {
                players.remove(removed)
            }
            //当前控制对象已经为空，动画回到开始状态
            if (players.isEmpty()) {
                //完成操作，恢复默认状态
                player.apply {
                    // When the last player goes, state returns to idle and the selection argument
                    // is always false, which stops the ticker and clears view.
                    val selected = SideOption.OPTION_FIRST
                    state = selected
                    setSelectedState(!selected.equals(SideOption.OPTION_FIRST))
                }
            }
        }
    }
}

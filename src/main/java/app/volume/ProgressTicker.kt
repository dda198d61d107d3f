/*
 * Drives the playback progress ring for a SimpleAudioPlayer. run() reposts itself on the owner's
 * view every 50 ms, reads currentPlayer's position, releases clips that passed their clamped
 * range, and raises the indicator. It also serves as the completion and error listener for every
 * player.
 */
package app.volume

import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import app.permissions.logDebug
import ui.ProgressArc
import kotlin.math.max
import kotlin.math.min

internal class ProgressTicker(val owner: SimpleAudioPlayer) : Runnable, OnCompletionListener, OnErrorListener {

    var indicator: ProgressArc? = null
    var currentPlayer: MediaPlayer? = null
    var maxDuration = 1

    /**
     * Only the player that set maxDuration ends the whole session through owner.onDestroy; any
     * other player that finishes is released alone.
     */
    override fun onCompletion(mp: MediaPlayer) {
        //当文件播放完成后调用
        if (mp === currentPlayer) {
            logDebug("SimpleAudioPlayer", "最长的视频已经播完，结束全部播放进度")
            //退出动画
            owner.onDestroy(owner.lifecycleOwner)
            return
        }
        SimpleAudioPlayer.releasePlayer(owner, mp)
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        SimpleAudioPlayer.releasePlayer(owner, mp)
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion for this player.
        return true
    }

    override fun run() {
        var currentPos = try {
            //当前播放的进度
            currentPlayer?.currentPosition
        } catch (e: Exception) {
            null
        } ?: 0
        //播放之前的用户定制的播放时长，失效判断
        for ((uri, player) in owner.players) {
            // players is a ConcurrentHashMap, so releasePlayer removing entries while this loop
            // runs does not throw.
            if (uri.isMissing) {
                val range = uri.clampedRange
                val start = range.first
                val end = range.second
                //计算最长音频的实际播放数据
                if (currentPlayer === player) currentPos -= start.toInt()
                //用作播放判断,比对时长才是实际播放的判断
                if (currentPos >= end - start) {
                    logDebug("SimpleAudioPlayer", "音频进度超过用户选定的播放时长了，结束播放")
                    //结束播放
                    SimpleAudioPlayer.releasePlayer(owner, player)
                }
            }
        }

        //更新进度
        val progress = max(0F, min(currentPos * 100F / maxDuration, 100F))
        // Progress is currentPos as a share of maxDuration, clamped to 0–100; for example, 1000 of
        // 4000 gives 25F. It only moves forward, so a lower reading does not shrink the ring.
        if ((indicator?.progress ?: 0F) < progress) {
            indicator?.progress = progress
            owner.view?.invalidate()
        }
        //发起下一轮动画
        owner.view?.postDelayed(this, 50)
    }
}

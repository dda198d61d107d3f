/*
 * Shows one picked video as a single clip on a timeline and in a player, then hands it back.
 * onCreate reads the MediaEntity and the options from the intent and calls updateTimeline, which
 * rebuilds clipList and passes it to the timeline and the player. Confirm returns the entity as
 * "result" with RESULT_OK. Back only finishes, so the caller gets RESULT_CANCELED.
 */
package com.selletra.video.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.selletra.video.editor.R
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import f9.ActivityTrimVideoBinding
import qi.VideoClip
import com.selletra.video.picker.MediaEntity
import app.media.BaseMediaActivity as BaseActivity
import java.util.UUID
import app.volume.VolumeDialog

class TrimVideoActivity : BaseActivity() {
    /**
     * Set in onCreate before updateTimeline; reading it earlier throws.
     */
    lateinit var mediaEntity: MediaEntity
    private val bindingLazy =
        lazy(LazyThreadSafetyMode.NONE) { ActivityTrimVideoBinding.inflate(layoutInflater) }
    private val binding get() = bindingLazy.value
    private val mediaPlayer by lazy { findViewById<SimpleMediaPlayer>(R.id.player) }
    /**
     * This list object is also handed to VolumeDialog.
     */
    private val clipList = arrayListOf<VideoClip>()
    private val volumeDialog by lazy { VolumeDialog(this, clipList) }

    private val timelineLazy = lazy { binding.timeline }
    val timeline by timelineLazy

    var canReplace = true
    var showVolumeDialog = true

    fun updateTimeline() {
        // Cleared first, so the list holds exactly one clip built from mediaEntity, with a new
        // random UUID string on each call.
        clipList.clear()
        clipList += VideoClip(
            UUID.randomUUID().toString(), mediaEntity.path, mediaEntity.duration, 0L, mediaEntity.duration
        )

        timeline.setMediaInfo(
            true, mediaEntity.width, mediaEntity.height, mediaEntity.rotation
        )
        timeline.setClips(clipList)
        mediaPlayer.playList(clipList.map { com.bumptech.glide.c_2.r0(it) })
    }

    override fun showExitAd() = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        // Seeks snap to the nearest sync frame.
        mediaPlayer.seekParameters = androidx.media3.exoplayer.SeekParameters.CLOSEST_SYNC

        // Without the extra, the screen closes and returns early, leaving mediaEntity unset.
        val media = intent.getParcelableExtra<MediaEntity>("MediaEntity") ?: run {
            finish()
            return
        }
        mediaEntity = media
        canReplace = intent.getBooleanExtra("canReplace", true)
        // The intent defaults are true for canReplace and false for showVolumeDialog.
        showVolumeDialog = intent.getBooleanExtra("showVolumeDialog", false)
        updateTimeline()

        if (canReplace) {
            binding.replace.setOnClickListener {
                MediaPicker.pickVideo(this)
            }
        } else {
            // GONE also frees the button's space in the layout.
            binding.replace.visibility = View.GONE
        }
        binding.confirm.setOnClickListener {
            setResult(RESULT_OK, Intent().apply {
                putExtra("result", mediaEntity)
            })
            finish()
        }

        // Finishes without setResult, unlike confirm.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }
}

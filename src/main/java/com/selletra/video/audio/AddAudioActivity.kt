package com.selletra.video.audio

import android.os.Bundle
import app.aspect.TaggedClickListener
import app.audio.range.AddAudioBindingFactory
import app.audio.range.AudioClipHolder
import app.callback.ClickDispatcher
import app.image.ImageSizeCalculator
import app.media.BaseMediaActivity
import app.picker.ClipInfo
import com.mimevan.video.timeline.widget.SimpleMediaPlayer
import kotlin.jvm.internal.Ref
import lang.LazyValue
import ui.binding.AddAudioBinding

/**
 * Add audio: plays the picked video and lets the user add one music track over it (the row
 * inflated from the audio stub), change the video's own volume or mute it, and save.
 * Saving goes through ClickDispatcher kind 26 (FileNameDialog, then AudioAddCallback).
 */
class AddAudioActivity : BaseMediaActivity() {

    private val bindingLazy = LazyValue(AddAudioBindingFactory(this, 0))
    val binding: AddAudioBinding
        get() = bindingLazy.value as AddAudioBinding

    /** The video player of the screen. */
    @JvmField
    val player = LazyValue(AddAudioBindingFactory(this, 1))

    /** The added music track; null while none is added. */
    @JvmField
    var viewModel: ClipInfo? = null

    override fun onCreateContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        val clip = currentClip()
        binding.videoInfo.text = clip.label
        ImageSizeCalculator.bindMedia(clip, player.value as SimpleMediaPlayer)

        // The music row is inflated from the stub on the first pick and kept for later picks.
        val audioHolder = Ref.ObjectRef<AudioClipHolder?>()
        binding.addAudio.setOnClickListener(TaggedClickListener(9, this, audioHolder))
        // The drawable level shows the video's own volume (0..100).
        val volumeDrawable = binding.muteVideo.drawable.mutate()
        volumeDrawable.level = clip.volume
        binding.muteVideo.setOnClickListener(TaggedClickListener(10, this, volumeDrawable))
        binding.save.setOnClickListener(ClickDispatcher(this, 26))
    }

    /** Asks for the media permission of type (3: audio) and picks one item for callback. */
    fun withPermission(type: Int, callback: Function1<Any?, Any?>) {
        pickMedia(type, null, callback)
    }

    /** The video being edited. */
    fun currentClip(): ClipInfo = clip


    companion object {
        const val REQUEST_CODE = 0
    }
}

package preview

import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.picker.ClipInfo
import ui.ClipConsumer

/**
 * Plays a clip in a TextureView under a cover image (the clip's first frame): the check box plays
 * and pauses, and the cover is hidden once playback has started. The player is paused with the
 * screen and released when it is destroyed.
 */
class PreviewController(
    private val textureView: TextureView,
    private val cover: ImageView,
    private val checkBox: CheckBox
) : ClipConsumer, LifecycleEventObserver, Player.Listener {

    private val playerLazy = lazy {
        ExoPlayer.Builder(textureView.context).build().apply {
            setVideoTextureView(textureView)
            repeatMode = Player.REPEAT_MODE_ALL
            addListener(this@PreviewController)
        }
    }
    private val player: ExoPlayer
        get() = playerLazy.value

    /** The screen showing the preview (its activity). */
    val owner: LifecycleOwner?
        get() = textureView.context as? LifecycleOwner

    init {
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) player.play() else player.pause()
        }
    }

    fun setVideo(clip: ClipInfo) = accept(clip)

    override fun accept(clip: ClipInfo) {
        checkBox.isChecked = false
        cover.visibility = View.VISIBLE
        player.setMediaItem(MediaItem.fromUri(clip.uri))
        player.prepare()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) cover.visibility = View.GONE
        if (checkBox.isChecked != isPlaying && !isPlaying) checkBox.isChecked = false
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!playerLazy.isInitialized()) return
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                player.pause()
                checkBox.isChecked = false
            }
            Lifecycle.Event.ON_DESTROY -> player.release()
            else -> Unit
        }
    }
}

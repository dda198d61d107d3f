package app.player

import app.image.ImageSizeCalculator
import app.picker.ClipInfo
import com.mimevan.video.timeline.widget.SimpleMediaPlayer

/** Puts a clip into a player (see ImageSizeCalculator.bindPlayer). */
object PlayerBinder {
    @JvmStatic
    fun bind(clip: ClipInfo, player: SimpleMediaPlayer) = ImageSizeCalculator.bindPlayer(clip, player)
}

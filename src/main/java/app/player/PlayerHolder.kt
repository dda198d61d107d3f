package app.player

import com.mimevan.video.timeline.widget.SimpleMediaPlayer

/** Holds the screen's player (created on first use through a Lazy). */
open class PlayerHolder(@JvmField val player: SimpleMediaPlayer)

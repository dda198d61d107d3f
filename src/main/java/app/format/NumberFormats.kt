package app.format

import app.volume.formatSeconds as formatMsAsSeconds

/**
 * This number made even for a video dimension: odd values go down by one, or up when [up] is
 * set (e.g. 301 gives 300, or 302 with up).
 */
fun Int.roundToEven(up: Boolean): Int = if (this % 2 == 0) this else if (up) this + 1 else this - 1

/** These milliseconds as seconds for an FFmpeg time argument (1500 gives "1.5"). */
fun Long.formatSeconds(): String = formatMsAsSeconds(this)

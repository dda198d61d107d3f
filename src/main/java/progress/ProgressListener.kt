package progress

/** Told the playback position, in milliseconds, as the player progresses or seeks. */
fun interface ProgressListener {
    fun onPositionChanged(positionMs: Long)
}

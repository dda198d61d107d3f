package app.merger.ui

import app.picker.ClipInfo

/**
 * Fade-in and fade-out durations are in milliseconds.
 */
data class SequenceEntity(
    var mediaEntity: ClipInfo,
    var fadeInMs: Long,
    var fadeOutMs: Long
)

/*
 * A mutable pairing of a clip with its fadeInMs and fadeOutMs values.
 */
package app.merger.ui

import app.picker.ClipInfo

data class SequenceEntity(
    @JvmField var mediaEntity: ClipInfo,
    @JvmField var fadeInMs: Long,
    @JvmField var fadeOutMs: Long
)

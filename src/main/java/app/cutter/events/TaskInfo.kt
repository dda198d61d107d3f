/*
 * Holds the inputs of one cut job: source clip, output file, optional size, bitrate, start and end
 * in milliseconds, and listener.
 */
package app.cutter.events

import android.util.Size
import app.picker.ClipInfo
import java.io.File

data class TaskInfo(
    @JvmField val mediaEntity: ClipInfo, @JvmField val output: File, @JvmField val size: Size?, @JvmField val bitrate: Int,
    @JvmField val startTimeMs: Long, @JvmField val endTimeMs: Long, @JvmField val listener: CutVideoTask,
)

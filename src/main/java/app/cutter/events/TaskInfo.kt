package app.cutter.events

import android.util.Size
import app.picker.ClipInfo
import java.io.File

/**
 * Trim job parameters; startTimeMs and endTimeMs bound the cut, and a null size is carried through
 * unchanged.
 */
data class TaskInfo(
    val mediaEntity: ClipInfo, val output: File, val size: Size?, val bitrate: Int,
    val startTimeMs: Long, val endTimeMs: Long, val listener: CutVideoTask,
)

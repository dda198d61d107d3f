package com.selletra.video.main

import android.app.Activity
import android.content.Intent
import app.media.BaseMediaActivity
import app.picker.ClipInfo

/** Picks the video that replaces the clip of the trim screen. */
object MediaPicker {
    /**
     * Opens the video picker; the picked clip goes back to the trim screen's caller as its
     * "result", in place of the clip it was started with.
     */
    @JvmStatic
    fun pickVideo(activity: TrimVideoActivity) {
        activity.pickMedia(1, null) { picked: Any? ->
            if (picked is ClipInfo) {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", picked))
                activity.finish()
            }
            Unit
        }
    }
}

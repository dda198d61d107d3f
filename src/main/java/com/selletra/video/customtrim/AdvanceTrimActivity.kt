package com.selletra.video.customtrim

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import app.picker.ClipInfo
import app.videocut.TrimActivityContent
import app.videocut.TrimViewModel

/**
 * Advanced trim (several ranges) of the clip in "key_selected": a Compose screen whose content is
 * TrimActivityContent (the theme around the trim screen) over the screen's TrimViewModel. Without
 * a clip the screen closes.
 */
class AdvanceTrimActivity : AppCompatActivity() {

    @JvmField
    val viewModelLazy: Lazy<TrimViewModel> = viewModels()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val clip = if (Build.VERSION.SDK_INT >= 34) {
            intent.getParcelableExtra("key_selected", ClipInfo::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("key_selected") as? ClipInfo
        }
        if (clip == null) {
            finish()
            return
        }
        val model = viewModelLazy.value
        // The timeline starts with the whole clip as its one segment, which the user then splits.
        if (model.getSegments().isEmpty()) model.segments.value = listOf(app.clip.TimelineClip(clip))
        val content = TrimActivityContent(this, clip, 0)
        setContent { content.invoke(currentComposer, 0) }
    }
}

/*
 * Image view for an audio clip's waveform; loadWaveform finds the view's host activity and hands
 * n1_2.z a LoadWaveformTask built from that activity, the view, the clip and the height.
 */
package com.selletra.video.split

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.internal.play_billing.n1_2
import app.picker.ClipInfo
import app.permissions.findHostActivity
import waveform.LoadWaveformTask

class AudioWaveformView(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    companion object {
        /**
         * 加载音频波形图
         */
        @JvmStatic
        @JvmOverloads
        fun loadWaveform(view: AudioWaveformView, clip: ClipInfo, height: Int = 1080) {
            // With no host activity found, nothing is loaded.
            val host = findHostActivity(view) ?: return
            n1_2.z(host, LoadWaveformTask(host, view, clip, height, null))
        }
    }
}

package app.pip

import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.selletra.video.pip.PipActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The preview-state flow of PipDependencyFactory's default type, written with the real coroutine
 * and activity APIs (the shrunk app used renamed ones: FlowFactory/ValueFlow, a function reference,
 * Launcher with lifecycle scope x0_2 and coroutine block i0_2 kind 10). While the composed preview
 * is shown, Back leaves the preview instead of closing the screen.
 */
object PipPreviewBack {
    @JvmStatic
    fun bind(activity: PipActivity): MutableStateFlow<Boolean> {
        val state = MutableStateFlow(false)
        val callback = activity.onBackPressedDispatcher.addCallback(activity, false) {
            activity.togglePreview()
        }
        activity.lifecycleScope.launch {
            state.collect { callback.isEnabled = it }
        }
        return state
    }
}

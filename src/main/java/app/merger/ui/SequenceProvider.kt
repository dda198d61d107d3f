/*
 * A lambda whose kind picks the result: 0 gives the store held in storeHolder, 1 the default
 * factory, and any other kind the default creation extras.
 */
package app.merger.ui

import androidx.lifecycle.ViewModelStore
import com.selletra.video.merger.SequenceActivity

/** 按 kind 提供 ViewModelStore、默认 ViewModel 工厂或默认创建参数 */
class SequenceProvider(private val activity: SequenceActivity, private val kind: Int) :
    () -> Any? {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.storeHolder.value as ViewModelStore
            1 -> activity.defaultViewModelProviderFactory
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

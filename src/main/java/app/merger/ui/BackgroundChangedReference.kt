/*
 * Wraps the activity's bound onBackgroundChanged reference so that two wrappers around the same
 * activity compare equal and hash alike.
 */
package app.merger.ui

import com.selletra.video.merger.Sequence2Activity

/** 包装对 onBackgroundChanged 的方法引用，按该引用判等 */
class BackgroundChangedReference(private val activity: Sequence2Activity) {
    val functionBase get() = activity::onBackgroundChanged
    override fun equals(other: Any?): Boolean = other is BackgroundChangedReference &&
            functionBase == other.functionBase
    override fun hashCode() = functionBase.hashCode()
}

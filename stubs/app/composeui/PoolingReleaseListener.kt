// Stand-in for Compose UI's pooling-container release listener of an AbstractComposeView: the view
// whose composition is disposed when the pooling container releases it.
package app.composeui

import androidx.compose.runtime.Composition

class PoolingReleaseListener(@JvmField val view: HostView) {
    /** The compose host view: its current composition, cleared on release. */
    open class HostView {
        @JvmField
        var composition: Composition? = null

        open fun requestLayout() {
        }
    }
}

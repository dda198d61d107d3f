// Stand-in for Compose foundation's BringIntoViewParent (internal in Compose): scrolls so that a
// child's bounds become visible (app.result.CoroutineBlock kind 2).
package relocation

import androidx.compose.ui.layout.LayoutCoordinates
import lambdas.BoundsProvider

interface RelocationParent {
    suspend fun revealChild(child: LayoutCoordinates, boundsProvider: BoundsProvider)
}

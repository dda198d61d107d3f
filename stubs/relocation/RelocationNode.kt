// Stand-in for Compose foundation's bring-into-view requester node (internal in Compose), whose
// bringIntoView body R8 merged into app.result.CoroutineBlock kind 2: the node reads its parent
// from a modifier local, else uses its default parent, and asks it to reveal its coordinates.
package relocation

import androidx.compose.ui.layout.LayoutCoordinates

interface RelocationNode {
    /** The value of a modifier local (currentValueOf). */
    fun readLocal(key: Any): Any?

    /** The parent used when no modifier local supplies one. */
    val defaultParent: RelocationParent

    /** The node's layout coordinates, null before placement. */
    val coordinates: LayoutCoordinates?
}

// Stand-in for Compose UI's LayoutCoordinates.findRootCoordinates() on an internal
// NodeCoordinator: walks the parent links up to the root.
package layout

import nodes.NodeCoordinator

object CoordinateUtils {
    @JvmStatic
    fun findRoot(coordinator: NodeCoordinator): NodeCoordinator {
        var root = coordinator
        while (true) root = root.parent ?: return root
    }
}

// [gen-sdk] Stand-in for Compose UI's Placeable.PlacementScope (renamed app.layout.PlacementScope).
// Only the members the app calls; none of them loads, shows or sends anything.
package app.layout;

public class PlacementScope {
    public static void placeAt(app.node.NodeCoordinator coordinator, long position, float zIndex) { coordinator.placeWithLayer(position, zIndex, null); }
}

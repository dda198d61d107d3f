// [gen-sdk] Stand-in for Compose UI's LayoutCoordinates (renamed): attachment and packed size.
// Only the members the app calls; none of them loads, shows or sends anything.
package app.node;

public class Coordinates {
    public boolean attached;
    public long packedSize;
    public boolean isAttached() { return attached; }
    public long size() { return packedSize; }
}

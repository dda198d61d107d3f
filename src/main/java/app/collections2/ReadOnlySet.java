package app.collections2;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Declares no methods; it only combines Set with KMappedMarker.
 */
public interface ReadOnlySet extends Set, Collection, KMappedMarker {
}

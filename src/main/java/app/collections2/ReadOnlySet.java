package app.collections2;

import java.util.Collection;
import java.util.Set;

import markers.Collection2;

/**
 * Declares no methods; it only combines Set with Collection2.
 */
public interface ReadOnlySet extends Set, Collection, Collection2 {
}

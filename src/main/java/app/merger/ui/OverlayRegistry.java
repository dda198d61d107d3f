/*
 * Holds one static map, shared program-wide, that keeps insertion order.
 */
package app.merger.ui;

import java.util.LinkedHashMap;

public abstract class OverlayRegistry {
    public static final LinkedHashMap registry = new LinkedHashMap<>();
}

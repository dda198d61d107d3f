package app.preferences

import java.util.Collections

internal class PreferencesEditAction(
    private val kind: Int, private val block: suspend (MutablePreferences) -> Any?
) {
    // kind 0 freezes the preferences the block returns; any other kind runs the block on a mutable copy
    suspend fun update(current: MutablePreferences): MutablePreferences = when (kind) {

        // The cast throws unless the block returns MutablePreferences.
        0 -> (block(current) as MutablePreferences).also { it.frozen.set(true) }

        else -> LinkedHashMap(Collections.unmodifiableMap(current.preferences)).let { edited ->
            MutablePreferences(edited, initiallyFrozen = false).also { block(it) }
        }
    }

}

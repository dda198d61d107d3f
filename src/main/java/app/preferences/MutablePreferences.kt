/*
 * Holds preference values in insertion order and lets them be written until frozen is set, after
 * which any write throws IllegalStateException. A null value removes its key. Equality and hash
 * use only the map contents, so the frozen flag never affects them.
 */
package app.preferences

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

class MutablePreferences(
    internal val preferences: LinkedHashMap<AudioBuffer, Any?>,
    initiallyFrozen: Boolean
) {
    constructor(initiallyFrozen: Boolean) : this(LinkedHashMap(), initiallyFrozen)

    /**
     * Because the flag is atomic, a freeze set on one thread is seen by the write check on any
     * other thread.
     */
    internal val frozen = AtomicBoolean(initiallyFrozen)
    internal fun getPreference(key: AudioBuffer): Any? = preferences[key]

    internal fun setPreference(key: AudioBuffer, value: Any?) {
        check(!frozen.get()) { "Do mutate preferences once returned to DataStore." }

        if (value != null) {
            // Stores an unmodifiable copy, so later changes to the caller's set do not show up.
            // Storing mutableSetOf("a") and then adding "b" to it still leaves {"a"} stored.
            if (value is Set<*>) {
                preferences.put(
                    key,
                    Collections.unmodifiableSet(value.toSet())
                )
            } else {
                preferences.put(key, value)
            }
        } else {
            preferences.remove(key)
        }
    }


    override fun equals(other: Any?): Boolean {
        if (other !is MutablePreferences) return false
        return preferences == other.preferences
    }

    override fun hashCode(): Int = preferences.hashCode()

    /**
     * One entry prints as "{\n  volume = 5\n}", and an empty map prints as "{\n\n}".
     */
    override fun toString(): String {
        return preferences.entries.joinToString(
            prefix = "{\n",
            postfix = "\n}",
            separator = ",\n",
            transform = EntryFormatter.FORMATTER
        )
    }
}

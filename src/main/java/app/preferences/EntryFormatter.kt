/*
 * Formats one preference entry as two spaces, the key's name, " = " and the value.
 */
package app.preferences

internal class EntryFormatter : (Map.Entry<AudioBuffer, Any?>) -> CharSequence {
    companion object {
        val FORMATTER = EntryFormatter()
    }

    override fun invoke(entry: Map.Entry<AudioBuffer, Any?>): CharSequence {
        val key = entry.key.name
        val value = entry.value
        return "  $key = $value"
    }
}

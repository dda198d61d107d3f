/*
 * One font choice: a display label, an optional asset path and a value.
 */
package app.merger.ui

data class FontOption(
    val label: String,
    val assetPath: String?,
    val value: String,
)

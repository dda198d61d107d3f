// Stand-in name for Compose foundation's bounds provider of a bring-into-view request: the
// rectangle to reveal, in the child's coordinates, or null for the whole child
// (app.result.CoroutineBlock kind 2).
package lambdas

typealias BoundsProvider = () -> androidx.compose.ui.geometry.Rect?

// Stand-in for a Compose foundation pointer-input/scrolling internal (not public in Compose) that
// R8 merged into app.result.CoroutineBlock kinds 18-25 under this name; the drag-start callback of a
// drag gesture (an R8-merged suspend lambda). Runs nothing.
package drag

class DragStartBlock(val node: Any?, val completion: Any?)

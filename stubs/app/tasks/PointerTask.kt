// Stand-in for a Compose foundation pointer-input/scrolling internal (not public in Compose) that
// R8 merged into app.result.CoroutineBlock kinds 18-25 under this name; the R8-merged suspend lambda of a
// pointer-input gesture (app.tasks.PointerTask in the first commit), selected by kind. Runs nothing.
package app.tasks

class PointerTask(val node: Any?, val completion: Any?, val kind: Int)

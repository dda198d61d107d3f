// Stand-in for a Compose foundation pointer-input/scrolling internal (not public in Compose) that
// R8 merged into app.result.CoroutineBlock kinds 18-25 under this name; an R8-merged event-handler
// lambda of a drag gesture, selected by kind. Runs nothing.
package handlers

class HandlerLambda(val target: Any?, val kind: Int)

// Stand-in for a Compose foundation pointer-input/scrolling internal (not public in Compose) that
// R8 merged into app.result.CoroutineBlock kinds 18-25 under this name; the velocity/event tracker of a drag
// gesture.
package gestures

class EventTracker(val scope: Any?)

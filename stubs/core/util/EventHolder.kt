// Stand-in for Compose UI's PointerInputEvent: the platform event (MotionEvent) it was built from.
package core.util

class EventHolder(@JvmField val event: Any?)

// Stand-in for Compose UI's PointerEvent with its internal pointer event (whose payload is the
// PointerInputEvent holding the Android MotionEvent).
package dispatch

class ItemGroup(@JvmField val internalEvent: InternalEvent?) {
    class InternalEvent(@JvmField val payload: Any?)
}

// Stand-in for a Compose foundation pointer-input/scrolling internal (not public in Compose) that
// R8 merged into app.result.CoroutineBlock kinds 18-25 under this name; a pointer-input node (PressNode); a
// disabled node handles no input.
package gestures

class PressNode {
    @JvmField
    var enabled: Boolean = false
}

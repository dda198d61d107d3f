// Stand-in for Compose foundation's ModifierLocalBringIntoViewParent key (internal in Compose),
// read by app.result.CoroutineBlock kind 2.
package relocation

object RelocationLocals {
    @JvmField
    val parent: Any = Any()
}

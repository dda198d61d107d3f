package permissions

import callback.PermissionResultHandler

/** One outcome slot of a permission request (0 denied, 1 permanently denied, 2 all granted). */
class PermissionCallback(@JvmField val handler: PermissionResultHandler, @JvmField val outcome: Int) : () -> Unit {
    override fun invoke() {
        handler.onResult(outcome)
    }
}

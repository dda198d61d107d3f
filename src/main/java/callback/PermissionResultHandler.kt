package callback

/**
 * Hears the outcome of a permission request (0 denied, 1 permanently denied, 2 all granted) and
 * then runs the action. Kind 1: the action runs whatever the outcome (the permission is optional,
 * for example for notifications).
 */
class PermissionResultHandler(@JvmField val action: () -> Unit, @JvmField val kind: Int) {
    fun onResult(outcome: Int) {
        when (kind) {
            1 -> action()
            else -> if (outcome == 2) action()
        }
    }
}

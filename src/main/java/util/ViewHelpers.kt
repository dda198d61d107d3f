package util

import app.permissions.dpToPxRounded as dpToPxRoundedInPermissions

/** [this] dp in pixels, rounded (see app.permissions' dpToPxRounded). */
fun Int.dpToPxRounded(): Int = this.dpToPxRoundedInPermissions()

/** Hands [target] to [callback] (an outlined callback invocation). */
fun <T> dispatch(callback: (T) -> Any?, target: T) {
    callback(target)
}

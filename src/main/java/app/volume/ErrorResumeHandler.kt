/*
 * On the first throwable while the shared flag is still false, sets the flag and calls player.S();
 * later throwables do nothing.
 */
package app.volume

import kotlin.jvm.internal.Ref
import y4.x_2

class ErrorResumeHandler(
    private val resumed: Ref.BooleanRef,
    private val player: x_2
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (!resumed.element) {
            resumed.element = true
            player.S()
        }
    }
}

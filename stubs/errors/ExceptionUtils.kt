// Stand-in for an outlined exception helper: the exception with its message set.
package errors

object ExceptionUtils {
    @JvmStatic
    fun withMessage(e: Throwable, message: String): Throwable {
        return when (e) {
            is IllegalStateException -> IllegalStateException(message)
            is IllegalArgumentException -> IllegalArgumentException(message)
            else -> RuntimeException(message, e)
        }
    }
}

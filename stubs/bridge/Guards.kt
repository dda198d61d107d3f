// Stand-in for outlined check helpers: fail(message) throws IllegalArgumentException (okhttp's
// "Unexpected protocol" IOException path); check(value) requires a non-null value.
package bridge

object Guards {
    @JvmStatic
    fun fail(message: String) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun check(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}

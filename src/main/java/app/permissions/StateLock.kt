package app.permissions

/** Groups preference writes so they take effect together (see SharedPrefsTransactions). */
object StateLock {
    @JvmStatic
    fun begin() = SharedPrefsTransactions.beginTransaction()

    @JvmStatic
    fun end() = SharedPrefsTransactions.commitTransaction()
}

// Stand-in for the type that app.result.CoroutineBlock kind 3 (and its (owner, uri) constructor)
// reads: an owner whose store processes a uri in a coroutine. Nothing in the sources constructs
// kind 3 or names this type elsewhere, and its origin (app or an SDK merged by R8) is not known;
// the stand-in processes nothing. (Reported to the lead for a decision.)
package app.store

open class UriStoreHolder {
    open class Store {
        open suspend fun process(uri: android.net.Uri): Any? = null
    }

    @JvmField
    val store = Store()
}

// Stand-in for the type that app.result.CoroutineBlock kind 4 reads: a holder whose executor runs
// a request in a coroutine and gives its result. Nothing in the sources constructs kind 4 or
// names this type elsewhere, and its origin (app or an SDK merged by R8) is not known; the
// stand-in executes nothing and gives null. (Reported to the lead for a decision.)
package app.client

open class RequestHolder {
    open class Executor {
        open suspend fun execute(request: app.events.Request): Any? = null
    }

    @JvmField
    val executor = Executor()
}

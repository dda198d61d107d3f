// Stand-ins for the waiter and listener nodes of a shrunk AbstractFuture copy (used only in the
// AtomicHelper-style abstract signatures).
package futures

class Waiter {
    @JvmField @Volatile var thread: Thread? = null
    @JvmField @Volatile var next: Waiter? = null
}

class Listener(@JvmField val task: Runnable?, @JvmField val executor: java.util.concurrent.Executor?) {
    @JvmField var next: Listener? = null
}

package app.reverse

import event.EventContext
import guard.GuardedSection
import runtime.EventRecord
import scheduling.EventScheduler

/**
 * A deferred call merged from several call sites; kind selects which. Kind 7 is the body of the
 * event scheduler's critical section: the event is stored for its transport context and an upload
 * is scheduled for that context (first attempt).
 */
class TaskRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : GuardedSection, Runnable {

    override fun execute(): Any? {
        when (kind) {
            7 -> {
                val scheduler = first as EventScheduler
                val context = second as EventContext
                val record = third as EventRecord
                scheduler.eventStore?.persist(context, record)
                scheduler.workScheduler?.schedule(context, 1, false)
            }
        }
        return null
    }

    override fun run() {
        execute()
    }
}

// Stand-in for a Compose foundation pointer-input/scrolling internal (not public in Compose) that
// R8 merged into app.result.CoroutineBlock kinds 18-25 under this name; a scrolling node (the
// content-in-view scroll): its progress, scroller and flags.
package gestures

import input.ScrollPriority

class ScrollNode {
    class Progress {
        fun finish() {
        }

        fun release(cause: Throwable?) {
        }
    }

    class Scroller {
        suspend fun scroll(priority: ScrollPriority, block: Any?) {
        }
    }

    @JvmField
    val progress = Progress()

    @JvmField
    val scroller = Scroller()

    @JvmField
    var scrolling = false

    @JvmField
    var pending = false
}

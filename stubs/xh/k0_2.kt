// Stand-in for an R8-renamed comparator of the Firebase Sessions library (xh.k0_2): lifecycle
// messages ordered by their time (Message.getWhen), oldest first (app.result.CoroutineBlock 27).
package xh

import android.os.Message

class k0_2 : Comparator<Message> {
    override fun compare(a: Message, b: Message): Int = a.getWhen().compareTo(b.getWhen())
}

// Stand-in for Firebase Sessions' SessionLifecycleClient, whose message-sending body R8 merged into
// app.result.CoroutineBlock kind 27. Firebase Sessions is not in the build: no service is bound,
// so messages are only queued (and never delivered).
package com.google.firebase.sessions

import android.os.Message

class SessionLifecycleClient {
    /** The bound session service (a Messenger); never bound here. */
    var service: Any? = null

    private val queue = ArrayList<Message>()

    /** The newest message with the given code, or null. */
    fun getLatestByCode(messages: List<Message>, code: Int): Message? =
        messages.filter { it.what == code }.maxByOrNull { it.getWhen() }

    fun queueMessage(message: Message) {
        queue.add(message)
    }
}

// Stand-in for Firebase Sessions' FirebaseSessionsDependencies (app.result.CoroutineBlock kind
// 27). Firebase Sessions is not in the build, so no SDK ever registers as a subscriber.
package com.google.firebase.sessions.api

object FirebaseSessionsDependencies {
    @JvmStatic
    fun getRegisteredSubscribers(): Map<String, Any> = emptyMap()
}

// Stand-in for Firebase Sessions' SessionDatastoreImpl (the session-id store), whose update body
// R8 merged into app.result.CoroutineBlock kind 26. Firebase Sessions is not in the build: the
// store keeps nothing and an update does nothing.
package com.google.firebase.sessions

import android.content.Context

class SessionDatastoreImpl(val context: Context) {

    /** The preferences store of the sessions SDK (nothing is stored). */
    class SessionDataStore {
        suspend fun updateData(transform: Any?): Any? = null
    }

    companion object {
        private val store = SessionDataStore()

        val Context.dataStore: SessionDataStore
            get() = store
    }
}

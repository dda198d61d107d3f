/*
 * Provides a MutableMap whose contents are an immutable PersistentMap held in a StateMapState
 * record. Reads go through readableState, which asks the record for its readable version. Writes
 * build a new map, take the writable record for the current snapshot under SnapshotLock, then swap
 * the map and bump modification under StateLock. Each write is then reported to the snapshot. The
 * modification counter lets updateMap detect a change made between its read and its write and
 * start over.
 */
package app.state

class StateMap<K, V> : StateObject, MutableMap<K, V> {
    private var state = StateMapState<K, V>(PersistentMap.empty())

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> = StateMapView(this, 0)

    override val keys: MutableSet<K> = StateMapView(this, 1)

    override val values: MutableCollection<V> = StateMapView(this, 2)

    override fun getFirstStateRecord(): TextOverlayItem = state

    override fun prependStateRecord(value: TextOverlayItem) {
        // The cast fails if a record of another type is passed in.
        state = value as StateMapState<K, V>
    }

    override fun clear() {
        val map = PersistentMap.empty<K, V>()
        // This is an identity check: if the current map is already the same empty instance,
        // nothing is written or reported.
        if (map !== state.currentState().map) {
            val snapshot: Snapshot
            synchronized(SnapshotLock) {
                snapshot = Snapshot.current()
                val writableState = state.writable(this, snapshot)
                synchronized(StateLock) {
                    writableState.map = map
                    writableState.modification++
                }
            }
            snapshot.yAnimatedContentWrite(this)
        }
    }

    override fun containsKey(key: K) = readableState().map.containsKey(key)

    override fun containsValue(value: V) = readableState().map.containsValue(value)

    fun readableState(): StateMapState<K, V> = state.readable(this)

    override fun get(key: K): V? = readableState().map[key]

    override fun isEmpty() = readableState().map.isEmpty()

    override val size: Int
        get() = readableState().map.size


    // Retries until the record was not modified between reading and writing it.
    private inline fun updateMap(update: (MutableMap<K, V>) -> Unit) {
        var retval: Boolean
        do {
            val map: PersistentMap<K, V>
            val modification: Int
            synchronized(StateLock) {
                val currentState = state.currentState()
                map = currentState.map
                modification = currentState.modification
            }
            // The update lambda may run more than once, so it should act only on the builder; put
            // and remove return the value captured by the last run.
            val builder = map.builder()
            update(builder)
            val newMap = builder.build()
            // An update that leaves the map equal, such as putting the value a key already holds,
            // returns without a write or a snapshot notification.
            if (newMap == map) {
                return
            }
            val snapshot: Snapshot
            synchronized(SnapshotLock) {
                snapshot = Snapshot.current()
                val writableState = state.writable(this, snapshot)
                synchronized(StateLock) {
                    // A mismatch means another writer bumped modification after the read, so this
                    // write is skipped and the loop rebuilds from the newer map.
                    retval = writableState.modification == modification
                    if (retval) {
                        writableState.map = newMap
                        writableState.modification++
                    }
                }
            }
            // This runs after every attempt, including one that is then retried.
            snapshot.yAnimatedContentWrite(this)
            if (retval) return
        } while (true)
    }

    override fun put(key: K, value: V): V? {
        var retval: Any? = null
        updateMap { retval = it.put(key, value) }
        return retval as V?
    }

    override fun putAll(from: Map<out K, V>) {
        updateMap { it.putAll(from) }
    }

    override fun remove(key: K): V? {
        var retval: Any? = null
        updateMap { retval = it.remove(key) }
        return retval as V?
    }
}

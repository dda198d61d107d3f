package settings

/**
 * The app's preference store: it keeps the current preferences; an edit is made on a copy, which
 * is handed back with applyEdit and then frozen, so it can no longer change.
 */
class PreferencesStore {
    @Volatile
    var current: b4.b_2 = b4.b_2()
        private set

    companion object {
        @JvmStatic
        fun applyEdit(store: PreferencesStore, preferences: b4.b_2) {
            preferences.b.set(true)
            store.current = preferences
        }
    }
}

package app.base

/**
 * 由 BasePreferences 持久化的属性
 * */
object PrefsProperties {

    /**
     * Delegated to BasePreferences.prefs, so every read and write goes through that store.
     */
    var enterAppTimes:     Int by BasePreferences.prefs.value()
}

package app.permissions

import core.context
import java.io.Serializable
import kotlin.reflect.KProperty

class PreferenceDelegate(val defaultValue: Serializable, val prefKey: String) {

    /**
     * Any default that is not Serializable fails at this cast. The package name is used as the
     * preference key.
     */
    constructor(defaultValue: Any) : this(defaultValue as Serializable, context.packageName)

    /**
     * The property name is the entry name inside prefKey, so renaming the property orphans the
     * stored value.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = SharedPrefsTransactions.readValue(prefKey, property.name, defaultValue) as T

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) = SharedPrefsTransactions.writeValue(prefKey, property.name, value)
}

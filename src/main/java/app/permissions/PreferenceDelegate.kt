package app.permissions

import core.context
import java.io.Serializable
import kotlin.reflect.KProperty

class PreferenceDelegate<T>(val defaultValue: T, val prefKey: String) {

    /**
     * Any default that is not Serializable fails at the cast when the value is read. The package name is used as the
     * preference key.
     */
    constructor(defaultValue: T) : this(defaultValue, context.packageName)

    /**
     * The property name is the entry name inside prefKey, so renaming the property orphans the
     * stored value.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        SharedPrefsTransactions.readValue(prefKey, property.name, defaultValue as Serializable) as T

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = SharedPrefsTransactions.writeValue(prefKey, property.name, value)
}

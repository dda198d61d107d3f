// Stand-ins for compiled Compose saveable / lazy-layout internals used by the saveable state holder
// provider: the registry local, the holder (a SaveableStateRegistry that delegates to the parent
// registry), its saver and factories, and the restart lambda.
package app.saveable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry

object SaveableLocals {
    @JvmField
    val registryLocal = LocalSaveableStateRegistry
}

object SaveableDefaults {
    @JvmField
    val FLAGS: Int = 0
}

/** A Saver (save, restore) pair; kind is the shrunk lambda's case. */
class SaverPair(@JvmField val kind: Int, @JvmField val save: Any?, @JvmField val restore: Any?)

class SaveableHolderFactory(@JvmField val registry: SaveableStateRegistry?, @JvmField val kind: Int) {
    fun create(restored: Map<String, List<Any?>>?): LazySaveableStateHolder = LazySaveableStateHolder(registry, restored)
}

object SaveableHolderSaver {
    @JvmField
    val SAVER: Any = Any()
}

/** Creates a fresh holder when nothing was restored. */
class HolderInitializer(@JvmField val registry: SaveableStateRegistry?, @JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = LazySaveableStateHolder(registry, null)
}

/** A registry for lazy items: values are kept in a map of its own, with the parent deciding what can be saved. */
class LazySaveableStateHolder(
    @JvmField val parent: SaveableStateRegistry?,
    restored: Map<String, List<Any?>>?,
) : SaveableStateRegistry {
    private val values = HashMap<String, MutableList<() -> Any?>>()
    private val restoredValues = HashMap(restored ?: emptyMap())

    override fun canBeSaved(value: Any): Boolean = parent?.canBeSaved(value) ?: true

    override fun consumeRestored(key: String): Any? {
        val list = restoredValues.remove(key) ?: return null
        if (list.size > 1) restoredValues[key] = list.subList(1, list.size)
        return list.firstOrNull()
    }

    override fun performSave(): Map<String, List<Any?>> =
        values.mapValues { entry -> entry.value.map { it() } }

    override fun registerProvider(key: String, valueProvider: () -> Any?): SaveableStateRegistry.Entry {
        values.getOrPut(key) { mutableListOf() }.add(valueProvider)
        return object : SaveableStateRegistry.Entry {
            override fun unregister() {
                values[key]?.remove(valueProvider)
            }
        }
    }
}

/** The content under the provided registry: calls content(composer, changed). */
class ProviderContent(@JvmField val kind: Int, @JvmField val holder: LazySaveableStateHolder, @JvmField val content: Any) :
        (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 14)
    }
}

// Stand-in for Firebase's component model (com.google.firebase.components.Component and its
// Builder, Dependency, InstanceFactory): a plain description of a component that nothing
// registers or loads here.
package components

class Component<T> private constructor(
    @JvmField val providedInterfaces: Set<Class<*>>,
    @JvmField val dependencies: Set<Dependency>,
    @JvmField val type: Int,
    @JvmField val factory: Any?,
) {
    /** Field names as the callers use them: c is the type (1 = value), f the factory. */
    class Builder<T>(anInterface: Class<T>) {
        private val interfaces = hashSetOf<Class<*>>(anInterface)
        private val dependencies = hashSetOf<Dependency>()

        @JvmField
        var c: Int = 0

        @JvmField
        var f: Any? = null

        /** add(dependency) */
        fun a(dependency: Dependency): Builder<T> {
            require(!interfaces.contains(dependency.anInterface)) { "Components are not allowed to depend on interfaces they themselves provide." }
            dependencies.add(dependency)
            return this
        }

        /** build() */
        fun b(): Component<T> {
            check(f != null) { "Missing required property: factory." }
            return Component(interfaces.toSet(), dependencies.toSet(), c, f)
        }
    }

    companion object {
        @JvmStatic
        fun <T> builder(anInterface: Class<T>): Builder<T> = Builder(anInterface)
    }
}

data class Dependency(@JvmField val anInterface: Class<*>, @JvmField val type: Int, @JvmField val injection: Int) {
    companion object {
        @JvmStatic
        fun required(anInterface: Class<*>): Dependency = Dependency(anInterface, 1, 0)
    }
}

/** A factory that always returns the same instance. */
class InstanceFactory(@JvmField val instance: Any?)

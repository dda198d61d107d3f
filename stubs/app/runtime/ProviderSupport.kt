// Stand-ins for compiled Compose runtime entry points that Kotlin cannot call from non-@Composable
// code: CompositionLocalProvider(value, content) and composableLambda(composer, key, tracked, block).
package app.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object LocalProviders {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun provide(value: ProvidedValue<*>, content: Any, composer: Composer, changed: Int) {
        composer.startProvider(value)
        (content as (Composer, Int) -> Unit).invoke(composer, (changed shr 3) and 14)
        composer.endProvider()
    }
}

object ComposableLambdas {
    @JvmStatic
    fun create(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}

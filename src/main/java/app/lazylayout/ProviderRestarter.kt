package app.lazylayout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.compat.ResourceUtils

/** Restarts ResourceUtils.provideSaveableStateHolder with the same content and change bits (plus the forced bit). */
class ProviderRestarter(private val content: ComposableLambda, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ResourceUtils.provideSaveableStateHolder(content, composer, changed or 1)
    }
}

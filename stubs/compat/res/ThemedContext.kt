// Stand-in for AppCompat's ContextThemeWrapper as used to load a drawable under another theme:
// a context whose theme is overridden and whose resources use the applied configuration.
package compat.res

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources

class ThemedContext(base: Context) : ContextWrapper(base) {
    @JvmField
    var overrideTheme: Resources.Theme? = null

    private var configurationContext: Context? = null

    fun applyConfiguration(configuration: Configuration) {
        configurationContext = baseContext.createConfigurationContext(configuration)
    }

    override fun getTheme(): Resources.Theme = overrideTheme ?: super.getTheme()

    override fun getResources(): Resources = configurationContext?.resources ?: super.getResources()
}

package app.media.bridge

import android.content.Context

/** The values a component provider is built from: context, two providers and a kind. */
class ProviderBundle(
    @JvmField val context: Context,
    @JvmField val defaults: Any?,
    @JvmField val services: Any?,
    @JvmField val kind: Int,
)

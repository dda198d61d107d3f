// Stand-in for androidx.webkit's WebViewFeatureInternal (androidx.webkit is not in the build): the
// known features and whether the framework or the WebView supports them. No features are known.
package webkit

class WebFeature(@JvmField val featureName: String) {
    fun isSupportedByFramework(): Boolean = false

    fun isSupportedByWebView(): Boolean = false

    companion object {
        @JvmField
        val allFeatures: Set<WebFeature> = emptySet()
    }
}

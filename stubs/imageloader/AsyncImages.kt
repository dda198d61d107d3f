// Stand-in for glide-compose's GlideImage entry point under the renamed name the compiled split
// screen calls with an explicit Composer: runs the real GlideImage (com.github.bumptech.glide:compose)
// inside a composable lambda invoked with that composer.
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(ExperimentalGlideComposeApi::class)

package imageloader

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

object AsyncImages {
    @JvmStatic
    fun image(model: Any?, modifier: Modifier, requestBuilder: Function1<*, *>, composer: Composer, changed: Int) {
        val transform = requestBuilder as (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>
        val content: @Composable () -> Unit = {
            GlideImage(model = model, contentDescription = null, modifier = modifier, requestBuilderTransform = transform)
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

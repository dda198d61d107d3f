// Stand-in for the draw-size source of Glide's Compose integration (glide-compose, not in the
// build): completed with the size the image is drawn at (app.result.CoroutineBlock kind 15).
package app.media.util

import android.util.Size
import kotlinx.coroutines.CompletableDeferred

class SizeSource {
    @JvmField
    val pending = CompletableDeferred<Size>()
}

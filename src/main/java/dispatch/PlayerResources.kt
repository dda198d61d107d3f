package dispatch

import android.content.Context
import androidx.media3.exoplayer.source.ExternalLoader
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * Image resources of the sequence player (CaseDispatcher kind 9): the player's external image
 * loader, and the owner of the context its image decoder (CapturedSupplier kind 6) works with.
 * Images are read from their own uris when decoded, so a load request has nothing to fetch first
 * and completes at once.
 */
class PlayerResources(@JvmField val context: Context) : ExternalLoader {
    override fun load(request: ExternalLoader.LoadRequest): ListenableFuture<*> = Futures.immediateVoidFuture()
}

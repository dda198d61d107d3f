/*
 * Base for HTTP/1 response body sources that read from the codec's buffered source and move the
 * codec from state 5 to state 6 when the body ends. Subclasses cap each read and call finishBody
 * at the end of the body, when the stream fails, or when close cannot drain the rest.
 */
package net.jalvovia.source

import java.io.IOException
import okhttp3.internal.connection.RealConnection
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingTimeout
import okio.Source
import okio.Timeout

abstract class AbstractSource(@JvmField val codec: Http1ExchangeCodec) : Source {

    /**
     * The forwarding wrapper lets finishBody detach this source from the codec stream's timeout.
     */
    @JvmField
    val timeout = ForwardingTimeout((codec.source as BufferedSource).timeout())

    /**
     * Whether this source is closed.
     */
    @JvmField
    var closed: Boolean = false

    /**
     * Returns at once in state 6. From state 5 it swaps in Timeout.NONE and clears the old
     * delegate's deadline and timeout, so later settings on this source no longer reach the
     * stream. Any other state throws IllegalStateException.
     */
    fun finishBody() {
        if (codec.state == 6) return
        if (codec.state == 5) {
            val detached = timeout.delegate
            timeout.delegate = Timeout.NONE
            detached.apply {
                clearDeadline()
                clearTimeout()
            }
            codec.state = 6
        } else {
            error("state: ${codec.state}")
        }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        return try {
            (codec.source as BufferedSource).read(sink, byteCount)
        } catch (e: IOException) {
            (codec.connection as RealConnection).noNewExchanges()
            finishBody()
            throw e
        }
    }

    final override fun timeout(): Timeout = timeout
}

/*
 * Reads an HTTP/1 body of known length, never past bytesRemaining, and finishes the body as soon
 * as the count reaches zero. An early end of stream becomes a ProtocolException, and close drains
 * any leftover bytes or gives up on them.
 */
package net.jalvovia.source

import java.io.IOException
import java.net.ProtocolException
import java.util.concurrent.TimeUnit
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.discard
import okio.Buffer

class FixedLengthSource(
    codec: Http1ExchangeCodec,
    @JvmField var bytesRemaining: Long
) : AbstractSource(codec) {

    init {
        // A zero-length body is finished at once, because no read will run to do it.
        if (bytesRemaining == 0L) {
            finishBody()
        }
    }

    /**
     * Returns the next segment of the input.
     */
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        if (bytesRemaining == 0L) return -1

        // For example, with 10 bytes left and 8192 asked, at most 10 are read.
        val read = super.read(sink, minOf(bytesRemaining, byteCount))
        if (read == -1L) {
            (codec.connection as RealConnection).noNewExchanges() // The server didn't supply the promised content length.
            val e = ProtocolException("unexpected end of stream")
            finishBody()
            throw e
        }

        bytesRemaining -= read
        // Finishing here, rather than on the next read, moves the codec to state 6 as soon as the
        // last byte arrives.
        if (bytesRemaining == 0L) finishBody()
        return read
    }

    override fun close() {
        if (closed) return

        // Leftover bytes get 100 ms to drain. If that fails, the connection takes no new
        // exchanges.
        if (bytesRemaining != 0L && !discard(100, TimeUnit.MILLISECONDS)) {
            (codec.connection as RealConnection).noNewExchanges() // The body could not be discarded in time.
            finishBody()
        }

        closed = true
    }
}

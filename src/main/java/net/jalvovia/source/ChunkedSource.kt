/*
 * Reads an HTTP/1 chunked body by parsing each hex size line and returning at most the rest of the
 * current chunk per read. On the zero-size chunk it reads the trailers, stores them on the codec,
 * passes them with the request URL to the client's cookie jar and finishes the body. An early end
 * of stream becomes a ProtocolException, and close drains or gives up on any unread chunks.
 */
package net.jalvovia.source

import java.io.IOException
import java.net.ProtocolException
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.discard
import okhttp3.internal.http.receiveHeaders
import okio.Buffer
import okio.BufferedSource

class ChunkedSource(
    codec: Http1ExchangeCodec,
    @JvmField val request: HttpUrl
) : AbstractSource(codec) {

    /**
     * Bytes left in the current chunk. It is -1 until the first size line is read and 0 at a chunk
     * boundary.
     */
    @JvmField
    var chunkSize: Long = -1

    /**
     * Cleared by the zero-size chunk. After that, read only returns -1.
     */
    @JvmField
    var hasMoreChunks = true

    /**
     * Returns the next chunk and uses it to fill [sink]. Returns bytes filled or -1 if there are no
     * more chunks.
     */
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        if (!hasMoreChunks) return -1
        // Either value means a size line must be read before any more data.
        if (chunkSize == 0L || chunkSize == -1L) {
            val source = codec.source as BufferedSource
            // Every chunk after the first starts after the line break that ended the previous one.
            if (chunkSize != -1L) {
                source.readUtf8LineStrict()
            }
            // Read the chunk size and optional extensions
            try {
                // For example, "1a;name=v" gives a size of 26 with extensions ";name=v". "1a foo"
                // leaves "foo", which fails the check below.
                chunkSize = source.readHexadecimalUnsignedLong()
                val extensions: String = source.readUtf8LineStrict().trim()
                if (chunkSize < 0 || extensions.isNotEmpty() && !extensions.startsWith(";")) {
                    throw ProtocolException(
                        "expected chunk size and optional extensions" +
                                " but was \"$chunkSize$extensions\""
                    )
                }
            } catch (e: NumberFormatException) {
                // Malformed hex is reported as a protocol error rather than a number error.
                throw ProtocolException(e.message)
            }

            if (chunkSize == 0L) {
                hasMoreChunks = false
                val headersReader = codec.headersReader as androidx.recyclerview.widget.c_2
                val headers = Headers.Builder()
                // Trailer lines are read until the empty line that ends them, and each other line
                // is added leniently.
                while (true) {
                    val line = (headersReader.c as BufferedSource).readUtf8LineStrict(headersReader.b)
                    headersReader.b -= line.length.toLong()
                    if (line.isEmpty()) {
                        codec.trailers = headers.build()
                        (codec.client as OkHttpClient).cookieJar.receiveHeaders(request, codec.trailers as Headers)
                        // The trailers are stored and the body finished before the loop breaks, so
                        // the return below gives -1 for this read and every later one.
                        finishBody()
                        break
                    }
                    headers.addLenient(line)
                }
            }

            if (!hasMoreChunks) return -1
        }

        // Never reads past the chunk: with 5 bytes left and 8192 asked, at most 5 are read.
        val read = super.read(sink, minOf(byteCount, chunkSize))
        if (read == -1L) {
            (codec.connection as RealConnection).noNewExchanges() // The server didn't supply the promised chunk length.
            val e = ProtocolException("unexpected end of stream")
            finishBody()
            throw e
        }
        chunkSize -= read
        return read
    }

    override fun close() {
        if (closed) return
        // Only a body with chunks still pending is drained. If it cannot be read to the end within
        // 100 ms, the connection takes no new exchanges and the body is finished. The source is
        // marked closed either way.
        if (hasMoreChunks && !discard(100, TimeUnit.MILLISECONDS)) {
            (codec.connection as RealConnection).noNewExchanges() // The body could not be discarded in time.
            finishBody()
        }
        closed = true
    }
}

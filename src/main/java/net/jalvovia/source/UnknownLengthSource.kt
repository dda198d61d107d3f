/*
 * Reads an HTTP/1 body that ends where the stream ends, so each read passes through uncapped.
 */
package net.jalvovia.source

import okio.Buffer

class UnknownLengthSource(codec: Http1ExchangeCodec) : AbstractSource(codec) {

    @JvmField
    var inputExhausted: Boolean = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        if (inputExhausted) return -1

        val read = super.read(sink, byteCount)
        if (read == -1L) {
            // End of stream is the normal end here, so the body is finished instead of an error
            // being thrown.
            inputExhausted = true
            finishBody()
            return -1
        }

        return read
    }

    override fun close() {
        if (closed) return

        // Closing early finishes the body without draining it.
        if (!inputExhausted) {
            finishBody()
        }
        closed = true
    }
}

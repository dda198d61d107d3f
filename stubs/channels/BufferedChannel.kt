// Stand-in for kotlinx.coroutines' internal BufferedChannel / ConflatedBufferedChannel and the
// default channel capacity: each one is a plain Channel built by the public Channel() factory.
package channels

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

open class BufferedChannel protected constructor(
    @JvmField val capacity: Int,
    channel: Channel<Any?>,
) : Channel<Any?> by channel {
    constructor(capacity: Int) : this(capacity, Channel<Any?>(capacity))
}

/** A channel whose full buffer applies the overflow policy (DROP_OLDEST / DROP_LATEST). */
class ConflatedBufferedChannel(capacity: Int, @JvmField val onBufferOverflow: BufferOverflow?) :
    BufferedChannel(capacity, Channel<Any?>(capacity, onBufferOverflow ?: BufferOverflow.SUSPEND))

object ChannelFactory {
    /** kotlinx.coroutines' default buffer size (property kotlinx.coroutines.channels.defaultBuffer, 64). */
    @JvmField
    val DEFAULT_CAPACITY: Int = Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64)!!
}

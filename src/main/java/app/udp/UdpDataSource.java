/*
 * Reads bytes from UDP datagrams at the host and port given in a URI, joining the group when the
 * address is multicast. open binds the socket and reports the transfer start. read hands out each
 * received packet in pieces and receives the next one only once the current one is used up. close
 * leaves the group, closes the socket and reports the end once. The socket, packet buffer and
 * pendingBytes are shared across these calls, so read needs a successful open first.
 */
package app.udp;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Objects;

/**
 * A UDP data source.
 */
public final class UdpDataSource extends BaseTransferSource {
    public MulticastSocket multicastSocket;
    public InetAddress address;
    public DatagramSocket socket;
    public boolean opened;
    public final int timeoutMs;
    public final byte[] packetBuffer;
    public final DatagramPacket packet;
    /**
     * Bytes of the current packet not yet copied out; 0 means the next read must receive a new
     * datagram.
     */
    public int pendingBytes;
    public Uri uri;

    /**
     * Creates a new instance with a socket read timeout of 8000 milliseconds.
     */
    public UdpDataSource() {
        super(true);
        this.timeoutMs = 8000;
        // A single 2000-byte buffer is reused for every packet, and each received datagram
        // overwrites the previous one. Per DatagramPacket rules, any datagram longer than 2000
        // bytes is cut to that size.
        packetBuffer = new byte[2000];
        packet = new DatagramPacket(packetBuffer, 0, 2000);
    }

    @Override
    public long open(LazyValue dataSpec) throws DataSourceException {
        uri = dataSpec.uri;
        // A URI without a host fails here with a NullPointerException, before any transfer event
        // is reported.
        String host = Objects.requireNonNull(uri.getHost());
        // A URI without a port gives -1, which InetSocketAddress rejects with an
        // IllegalArgumentException that the catch blocks below do not handle.
        int port = uri.getPort();

        // Initialising is reported before the socket is set up, while transferStarted runs only
        // after it succeeds. A failed open therefore reports the first event but not the second.
        transferInitializing();
        try {
            address = InetAddress.getByName(host);
            InetSocketAddress socketAddress = new InetSocketAddress(address, port);
            if (address.isMulticastAddress()) {
                // The socket is bound to the group address and port and then joins the group; the
                // same object also serves as socket for the reads.
                multicastSocket = new MulticastSocket(socketAddress);
                multicastSocket.joinGroup(address);
                socket = multicastSocket;
            } else {
                socket = new DatagramSocket(socketAddress);
            }

            // receive blocks at most timeoutMs, which is 8000 ms, before read turns the timeout
            // into an exception.
            socket.setSoTimeout(timeoutMs);

        } catch (SecurityException e) {
            throw new DataSourceException(e, 2006);
        } catch (IOException e) {
            throw new DataSourceException(e, 2001);
        }

        opened = true;
        transferStarted(dataSpec);
        // Returns -1 rather than a byte count, because no total length is known for the stream.
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        // A zero-length request returns at once without touching the socket or the pending packet.
        if (readLength == 0) {
            return 0;
        }
        if (pendingBytes == 0) {
            // The packet buffer is empty. Try and fill it by receiving from the socket.
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                // sneakyThrow lets the checked DataSourceException escape from a method that does
                // not declare it.
                throw sneakyThrow(new DataSourceException(e, 2002));
            } catch (IOException e) {
                throw sneakyThrow(new DataSourceException(e, 2001));
            }
            pendingBytes = packet.getLength();
            // The whole packet is counted as transferred as soon as it arrives, not as it is
            // copied out.
            bytesTransferred(pendingBytes);
        }
        int packetRemaining = packet.getLength();
        int bytesToRead = Math.min(pendingBytes, readLength);
        // packet.getLength() minus pendingBytes is the number of bytes already consumed. For a
        // 1316-byte packet, a 1000-byte read copies bytes 0 to 999 and leaves 316 pending. The
        // next read starts at 1000, copies 316, and a third read receives a new packet.
        System.arraycopy(packetBuffer, packetRemaining - pendingBytes, buffer, offset, bytesToRead);
        pendingBytes -= bytesToRead;
        return bytesToRead;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        uri = null;
        // Leaving the group comes before closing the socket, and an IOException there is ignored
        // so cleanup still finishes.
        if (multicastSocket != null) {
            try {
                Objects.requireNonNull(address);
                multicastSocket.leaveGroup(address);
            } catch (IOException ignored) {
                // Do nothing.
            }
            multicastSocket = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        address = null;
        // Clearing pendingBytes makes the first read after a later open receive a fresh packet
        // instead of copying stale data.
        pendingBytes = 0;
        // transferEnded fires only after a successful open, so a second close, or a close after a
        // failed open, reports nothing.
        if (opened) {
            opened = false;
            transferEnded();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

}

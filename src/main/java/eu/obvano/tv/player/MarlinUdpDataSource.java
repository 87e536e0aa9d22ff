/*
 * Supplies ExoPlayer with a live stream read from a UDP socket, joining a multicast group when the
 * host is a multicast address. Each datagram is decrypted with a Marlin HLS segment decrypter
 * before it is served. The nested factory builds a decrypter bound to one content id and wraps it
 * in a new source on each call. open creates the socket. read receives one datagram at a time and
 * spreads its bytes over as many calls as the caller's buffer size needs. close releases
 * everything and ends the transfer.
 */
package eu.obvano.tv.player;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.UdpDataSource;
import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.media.MediaSegmentDecrypter;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

import kotlin.jvm.internal.Intrinsics;

public class MarlinUdpDataSource extends BaseDataSource {
    /**
     * Holds the decrypted output of the latest datagram. decryptedLength marks its end.
     */
    public byte[] decryptBuffer;
    public int decryptedLength;
    public InetAddress address;
    public Uri dataUri;
    public final MediaSegmentDecrypter decrypter;
    public MulticastSocket multicastSocket;
    public boolean opened;
    public final byte[] packetBuffer;
    /**
     * Bytes of the current datagram not yet returned by read. Zero means the next read receives a
     * new datagram.
     */
    public int remaining;
    /**
     * receive throws after 8 seconds without data, and read reports that as a
     * UdpDataSourceException.
     */
    public final int socketTimeoutMs;
    public InetSocketAddress socketAddress;
    public DatagramSocket socket;
    public final DatagramPacket packet;

    public static final class UdpDataSourceException extends IOException {
    }

    public static class MarlinDataSourceFactory implements com.google.android.exoplayer2.upstream.DataSource.Factory {
        public final String contentId;

        /**
         * The first argument is discarded; only the content id is kept.
         */
        public MarlinDataSourceFactory(String ignored, String contentId) {
            this.contentId = contentId;
        }

        @Override
        public com.google.android.exoplayer2.upstream.DataSource createDataSource() {
            MediaSegmentDecrypter decrypter = null;
            try {
                // If setup fails, no source is created and the error is raised to the caller.
                decrypter = new MediaSegmentDecrypter(null, MediaSegmentDecrypter.Type.HLS);
                MediaSegmentDecrypter.HlsInitData hlsInitData = new MediaSegmentDecrypter.HlsInitData();
                String marlinContentId = this.contentId;
                int privateMode = MarlinRuntime.privateMode;
                Intrinsics.checkNotNullParameter(marlinContentId, "marlinContentId");
                // Builds a key line in the HLS EXT-X-KEY form naming the content id. It is fed to
                // init as if it came from a playlist, starting at segment 0.
                hlsInitData.ext_x_key_line = "#EXT-X-KEY:METHOD=MARLIN-BBTS,CID=\"" + marlinContentId + "\"";
                hlsInitData.segment_number = 0;
                decrypter.init(hlsInitData);
            } catch (ErrorCodeException e) {
                // createDataSource cannot throw checked exceptions, so decrypter setup errors
                // become unchecked.
                throw new IllegalStateException(e);
            }
            return new MarlinUdpDataSource(decrypter);
        }
    }

    public MarlinUdpDataSource(MediaSegmentDecrypter mediaSegmentDecrypter) {
        // Marks the source as a network source for transfer listeners.
        super(true);
        this.decrypter = mediaSegmentDecrypter;
        this.socketTimeoutMs = 8000;
        // Each datagram gets 2000 bytes. DatagramSocket.receive truncates anything longer to the
        // buffer length.
        this.packetBuffer = new byte[2000];
        this.packet = new DatagramPacket(this.packetBuffer, 0, 2000);
        this.decryptBuffer = new byte[2000];
    }

    @Override
    public long open(DataSpec dataSpec) throws UdpDataSource.UdpDataSourceException {
        Uri uri = dataSpec.uri;
        this.dataUri = uri;
        String host = uri.getHost();
        int port = this.dataUri.getPort();
        try {
            this.address = InetAddress.getByName(host);
            // The socket binds to the URI's own host and port, so it receives traffic sent to that
            // address rather than connecting out.
            this.socketAddress = new InetSocketAddress(this.address, port);
            if (this.address.isMulticastAddress()) {
                this.multicastSocket = new MulticastSocket(this.socketAddress);
                // The multicast socket is also stored as socket, so read and close use one path
                // for both kinds of address.
                this.multicastSocket.joinGroup(this.address);
                this.socket = this.multicastSocket;
            } else {
                this.socket = new DatagramSocket(this.socketAddress);
            }
        } catch (IOException e) {
            throw new UdpDataSource.UdpDataSourceException(e);
        }
        try {
            this.socket.setSoTimeout(this.socketTimeoutMs);
            this.opened = true;
            transferStarted(dataSpec);
            // -1 means the length is unknown, so ExoPlayer keeps reading until the source is
            // closed.
            return -1L;
        } catch (SocketException e) {
            throw new UdpDataSource.UdpDataSourceException(e);
        }
    }

    @Override
    public void close() {
        this.dataUri = null;
        MulticastSocket multicastSocket = this.multicastSocket;
        if (multicastSocket != null) {
            try {
                // Failures to leave the group are ignored, so close still closes the socket and
                // ends the transfer.
                multicastSocket.leaveGroup(this.address);
            } catch (IOException ignored) {
            }
            this.multicastSocket = null;
        }
        DatagramSocket datagramSocket = this.socket;
        if (datagramSocket != null) {
            datagramSocket.close();
            this.socket = null;
        }
        this.address = null;
        this.socketAddress = null;
        this.remaining = 0;
        // The opened guard makes transferEnded fire once per transferStarted, even if close is
        // called twice.
        if (this.opened) {
            this.opened = false;
            transferEnded();
        }
    }

    @Override
    public Uri getUri() {
        return this.dataUri;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws UdpDataSource.UdpDataSourceException {
        if (readLength == 0) {
            return 0;
        }
        if (this.remaining == 0) {
            try {
                this.socket.receive(this.packet);
                this.remaining = this.packet.getLength();
                MediaSegmentDecrypter mediaSegmentDecrypter = this.decrypter;
                if (mediaSegmentDecrypter != null) {
                    try {
                        // The decrypted length, not the packet length, becomes the count of bytes
                        // left to hand out.
                        this.decryptedLength = mediaSegmentDecrypter.decrypt(this.packetBuffer, 0, this.packet.getLength(), this.decryptBuffer, 0, this.packet.getLength());
                        this.remaining = this.decryptedLength;
                    } catch (ErrorCodeException e) {
                        e.printStackTrace();
                        // On a decrypt error the datagram is dropped. remaining stays 0, so this
                        // read copies nothing and returns 0.
                        this.decryptedLength = 0;
                        this.remaining = this.decryptedLength;
                    }
                }
                // Counts bytes after decryption, once per datagram.
                bytesTransferred(this.remaining);
            } catch (IOException e) {
                throw new UdpDataSource.UdpDataSourceException(e);
            }
        }
        int length = this.packet.getLength();
        int available = this.remaining;
        int bytesToRead = Math.min(available, readLength);
        if (this.decrypter != null) {
            // Copying starts at the first unread byte. For example, with 1316 decrypted bytes
            // after 500 have been returned, remaining is 816 and the copy starts at 1316 - 816 =
            // 500.
            System.arraycopy(this.decryptBuffer, this.decryptedLength - available, buffer, offset, bytesToRead);
        } else {
            System.arraycopy(this.packetBuffer, length - available, buffer, offset, bytesToRead);
        }
        this.remaining -= bytesToRead;
        return bytesToRead;
    }
}

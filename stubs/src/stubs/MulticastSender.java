// Stand-in of the operator's multicast, for running and testing the app here: a live channel's MCAST stream (see
// Backend.channelStream) goes to a UDP port on this machine (loopback; the system picks a free port, so several app
// JVMs never share one) as plain MPEG-TS, the form the app's multicast branch reads (ExoPlayer's UdpDataSource and
// TsExtractor). It holds the tables (PAT, PMT) and one timed-metadata track (ID3), an empty tag every 100 ms stamped
// with the time since the sender started: like the unicast streams it holds no media, and ExoPlayer's metadata
// renderer, which needs no decoder, keeps it playing on the player's clock. It sends while the app reads the port:
// once each datagram comes back refused (no socket there) for 10 seconds, or the back end stops, it ends.
package stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PortUnreachableException;
import java.util.Arrays;

/** Sends one channel, as a transport stream of one program, to one UDP port on this machine. */
final class MulticastSender implements Runnable {

    private static final int PACKET = 188, PMT_PID = 0x1000, METADATA_PID = 0x100, STREAM_TYPE_ID3 = 0x15;
    private static final long INTERVAL_MS = 100, UNREAD_NS = 10_000_000_000L;

    private final long channelId;
    private final InetSocketAddress address;
    private volatile boolean stopped;
    private int counter;

    private MulticastSender(long channelId, InetSocketAddress address) {
        this.channelId = channelId;
        this.address = address;
    }

    /** Starts sending the channel to a free UDP port on this machine. */
    static MulticastSender start(long channelId) {
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            MulticastSender sender = new MulticastSender(channelId, new InetSocketAddress(InetAddress.getLoopbackAddress(), probe.getLocalPort()));
            Thread thread = new Thread(sender, "Multicast sender " + sender.url());
            thread.setDaemon(true);
            thread.start();
            return sender;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The stream's URL as the app reads it: udp://127.0.0.1:PORT */
    String url() {
        return "udp://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    boolean stopped() {
        return stopped;
    }

    void stop() {
        stopped = true;
    }

    /**
     * Every 100 ms a datagram of three TS packets: PAT, PMT (so a reader that joins late finds the tables at once)
     * and a PES of an empty ID3 tag with its presentation time (90 kHz) since the start.
     */
    @Override
    public void run() {
        long start = System.nanoTime(), refusedSince = 0, lastRefused = 0;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.connect(address);
            while (!stopped) {
                long now = System.nanoTime();
                byte[] datagram = new byte[3 * PACKET];
                // PAT: program channelId, its PMT on PMT_PID.
                section(datagram, 0, 0, 0x00, new byte[] {0, 1, (byte) 0xC1, 0, 0,
                        (byte) (channelId >> 8), (byte) channelId, (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID});
                // PMT: PCR on the metadata PID, no program descriptors, one stream of ID3 metadata.
                section(datagram, PACKET, PMT_PID, 0x02, new byte[] {(byte) (channelId >> 8), (byte) channelId, (byte) 0xC1, 0, 0,
                        (byte) (0xE0 | METADATA_PID >> 8), (byte) METADATA_PID, (byte) 0xF0, 0,
                        STREAM_TYPE_ID3, (byte) (0xE0 | METADATA_PID >> 8), (byte) METADATA_PID, (byte) 0xF0, 0});
                long pts = (now - start) / 1_000_000 * 90;
                // PES (private stream 1, data-aligned, PTS only), 18 bytes after its length: the header's 8 and the ID3 tag's 10.
                byte[] pes = {0, 0, 1, (byte) 0xBD, 0, 18, (byte) 0x84, (byte) 0x80, 5,
                        (byte) (0x21 | (pts >> 29) & 0x0E), (byte) (pts >> 22), (byte) (0x01 | (pts >> 14) & 0xFE), (byte) (pts >> 7), (byte) (0x01 | pts << 1),
                        'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0};
                packet(datagram, 2 * PACKET, METADATA_PID, pes);
                counter++;
                try {
                    socket.send(new DatagramPacket(datagram, datagram.length));
                    if (now - lastRefused > 2 * INTERVAL_MS * 1_000_000) refusedSince = 0;
                } catch (PortUnreachableException e) {
                    // The previous datagram found no socket (a closed port answers every other one so).
                    if (refusedSince == 0) refusedSince = now;
                    lastRefused = now;
                    if (now - refusedSince > UNREAD_NS) stopped = true;
                }
                Thread.sleep(INTERVAL_MS);
            }
        } catch (IOException | InterruptedException e) {
            stopped = true;
        }
    }

    /** A PSI section (pointer field 0, syntax indicator set, CRC-32/MPEG-2 last) in one TS packet. */
    private void section(byte[] datagram, int at, int pid, int tableId, byte[] body) {
        byte[] payload = new byte[1 + 3 + body.length + 4];
        payload[1] = (byte) tableId;
        payload[2] = (byte) (0xB0 | (body.length + 4) >> 8);
        payload[3] = (byte) (body.length + 4);
        System.arraycopy(body, 0, payload, 4, body.length);
        int crc = -1;
        for (int i = 1; i < payload.length - 4; i++) {
            crc ^= (payload[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int i = 0; i < 4; i++) payload[payload.length - 4 + i] = (byte) (crc >> 24 - 8 * i);
        packet(datagram, at, pid, payload);
    }

    /** A TS packet that starts a payload unit: sync byte, PID, continuity counter, the payload, then 0xFF filling. */
    private void packet(byte[] datagram, int at, int pid, byte[] payload) {
        Arrays.fill(datagram, at, at + PACKET, (byte) 0xFF);
        datagram[at] = 0x47;
        datagram[at + 1] = (byte) (0x40 | pid >> 8);
        datagram[at + 2] = (byte) pid;
        datagram[at + 3] = (byte) (0x10 | counter & 0x0F);
        System.arraycopy(payload, 0, datagram, at + 4, payload.length);
    }
}

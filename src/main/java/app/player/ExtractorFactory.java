/*
 * Shared factory that hands the player a new UdpDataSource on every call, so media is read over
 * UDP; instance is the one object callers use.
 */
package app.player;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

public final class ExtractorFactory implements DataSource.Factory {
    public static final ExtractorFactory instance = new ExtractorFactory();

    @Override
    public final DataSource createDataSource() {
        return new UdpDataSource();
    }
}

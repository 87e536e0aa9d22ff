/*
 * Supplies a single MPEG-TS extractor per call, with timestamps offset from 0; lowLatency chooses
 * the payload reader flags.
 */
package app.player;

import kotlin.collections.EmptyList;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;

public final class MarlinDrmSessionFactory implements ExtractorsFactory {
    public final boolean lowLatency;

    public MarlinDrmSessionFactory(boolean lowLatency) {
        this.lowLatency = lowLatency;
    }

    @Override
    public Extractor[] createExtractors() {
        // lowLatency uses flags 1 alone; otherwise flags 33 with an empty caption format list.
        return new Extractor[]{new TsExtractor(1, new TimestampAdjuster(0L), this.lowLatency ? new DefaultTsPayloadReaderFactory(1) : new DefaultTsPayloadReaderFactory(33, EmptyList.INSTANCE))};
    }
}

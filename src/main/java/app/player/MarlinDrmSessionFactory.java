package app.player;

import collections.EmptyList;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import ts.DefaultTsPayloadReaderFactory;
import ts.TsExtractor;
import util.TimestampAdjuster;

public final class MarlinDrmSessionFactory implements ExtractorsFactory {
    public final boolean lowLatency;

    public MarlinDrmSessionFactory(boolean lowLatency) {
        this.lowLatency = lowLatency;
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new TsExtractor(1, new TimestampAdjuster(0L), this.lowLatency ? new DefaultTsPayloadReaderFactory(1) : new DefaultTsPayloadReaderFactory(33, EmptyList.INSTANCE))};
    }
}

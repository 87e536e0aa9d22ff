package app.di;

import com.google.android.exoplayer2.ui.SubtitleView;
import app.player.DateCallback;
import app.player.DateListener;

/**
 * Lazy parameter supplier for the ExoPlayerStream lookup. b() packs the four values in this order,
 * and the receiving definition must read them in the same order.
 */
public final class SubtitleParams extends yc.i_2 implements xc.a_2 {
    public final com.google.android.exoplayer2.source.ads.b_2.a_2 source;
    public final SubtitleView subtitleView;
    public final DateListener playerView;
    public final DateCallback overlay;

    public SubtitleParams(com.google.android.exoplayer2.source.ads.b_2.a_2 source, SubtitleView SubtitleView, DateListener DateListener, DateCallback DateCallback) {
        super(0);
        this.source = source;
        this.subtitleView = SubtitleView;
        this.playerView = DateListener;
        this.overlay = DateCallback;
    }

    @Override
    public Object b() {
        return ve.b_2.a(this.source, this.subtitleView, this.playerView, this.overlay);
    }
}

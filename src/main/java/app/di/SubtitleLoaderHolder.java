/*
 * Parameter supplier that PlayerFactory2 passes when requesting a SimpleExoPlayer. Each invoke
 * packs the captured load control, the track selector held in sourceFactory, and the subtitle view
 * into a new DefinitionParameters at positions 0, 1 and 2, which the receiving definition must
 * read in that order.
 */
package app.di;

import com.google.android.exoplayer2.ui.SubtitleView;

import app.player2.BufferLoadControl;

public final class SubtitleLoaderHolder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BufferLoadControl loadControl;
    public final com.google.android.exoplayer2.trackselection.DefaultTrackSelector sourceFactory;
    public final SubtitleView subtitleView;

    @Override
    public Object invoke() {
        return org.koin.core.parameter.DefinitionParametersKt.parametersOf(this.loadControl, this.sourceFactory, this.subtitleView);
    }

    public SubtitleLoaderHolder(BufferLoadControl loadControl, com.google.android.exoplayer2.trackselection.DefaultTrackSelector sourceFactory, SubtitleView subtitleView) {
        super(0);
        this.loadControl = loadControl;
        this.sourceFactory = sourceFactory;
        this.subtitleView = subtitleView;
    }
}

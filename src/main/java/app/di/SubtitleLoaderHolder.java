package app.di;

import com.google.android.exoplayer2.ui.SubtitleView;

import app.player2.BufferLoadControl;

/**
 * Holds the load control, track selector and subtitle view, and passes them on in that order as
 * the parameters for building the ExoPlayer.
 */
public final class SubtitleLoaderHolder extends runtime.Definition implements functions.Function0 {
    public final BufferLoadControl loadControl;
    public final tracks.TrackSelector sourceFactory;
    public final SubtitleView subtitleView;

    @Override
    public Object invoke() {
        // The order here must match the positions the player definition reads.
        return params.Parameters.parametersOf(this.loadControl, this.sourceFactory, this.subtitleView);
    }

    public SubtitleLoaderHolder(BufferLoadControl loadControl, tracks.TrackSelector sourceFactory, SubtitleView subtitleView) {
        super(0);
        this.loadControl = loadControl;
        this.sourceFactory = sourceFactory;
        this.subtitleView = subtitleView;
    }
}

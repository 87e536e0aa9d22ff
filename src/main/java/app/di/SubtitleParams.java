/*
 * Deferred parameter supplier that PlayerDefinition2 uses for the StreamPlayer lookup: it captures
 * an AdViewProvider, a SubtitleView, a DateListener and a DateCallback and returns them as
 * DefinitionParameters at positions 0 to 3, with the same layout as PlayerOverlayParams.
 */
package app.di;

import com.google.android.exoplayer2.ui.SubtitleView;
import app.player.DateCallback;
import app.player.DateListener;

public final class SubtitleParams extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final com.google.android.exoplayer2.ui.AdViewProvider source;
    public final SubtitleView subtitleView;
    public final DateListener playerView;
    public final DateCallback overlay;

    public SubtitleParams(com.google.android.exoplayer2.ui.AdViewProvider source, SubtitleView SubtitleView, DateListener DateListener, DateCallback DateCallback) {
        super(0);
        this.source = source;
        this.subtitleView = SubtitleView;
        this.playerView = DateListener;
        this.overlay = DateCallback;
    }

    @Override
    public Object invoke() {
        return org.koin.core.parameter.DefinitionParametersKt.parametersOf(this.source, this.subtitleView, this.playerView, this.overlay);
    }
}

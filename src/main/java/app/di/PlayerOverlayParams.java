/*
 * Deferred parameter supplier: it captures an AdViewProvider, a SubtitleView, a DateListener and a
 * DateCallback and, when Koin invokes it, packs them into DefinitionParameters in that order, so
 * the receiving definition must read them at positions 0 to 3.
 */
package app.di;

import com.google.android.exoplayer2.ui.SubtitleView;
import app.player.DateCallback;
import app.player.DateListener;

public final class PlayerOverlayParams extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final com.google.android.exoplayer2.ui.AdViewProvider source;
    public final SubtitleView subtitleView;
    public final DateListener playerView;
    public final DateCallback overlay;

    public PlayerOverlayParams(com.google.android.exoplayer2.ui.AdViewProvider source, SubtitleView SubtitleView, DateListener DateListener, DateCallback DateCallback) {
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

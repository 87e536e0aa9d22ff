/*
 * Zero-argument lambda that packs a DefaultLoadControl, a DefaultTrackSelector and a SubtitleView
 * into Koin DefinitionParameters. The order load control, track selector, subtitle view matches
 * indices 0, 1 and 2 read by PlayerDefinition, so reordering the parametersOf arguments would
 * break those lookups.
 */
package app.di;

import com.google.android.exoplayer2.ui.SubtitleView;

public final class PlayerSetupProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final com.google.android.exoplayer2.DefaultLoadControl settings;
    public final com.google.android.exoplayer2.trackselection.DefaultTrackSelector renderer;
    public final SubtitleView subtitleView;

    public PlayerSetupProvider(com.google.android.exoplayer2.DefaultLoadControl config, com.google.android.exoplayer2.trackselection.DefaultTrackSelector renderer, SubtitleView subtitleView) {
        super(0);
        this.settings = config;
        this.renderer = renderer;
        this.subtitleView = subtitleView;
    }

    @Override
    public Object invoke() {
        return org.koin.core.parameter.DefinitionParametersKt.parametersOf(this.settings, this.renderer, this.subtitleView);
    }
}

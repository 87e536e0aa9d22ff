/*
 * Koin definition lambda that builds a SimpleExoPlayer from three caller-supplied parameters, a
 * LoadControl, a DefaultTrackSelector and a SubtitleView at indices 0 to 2, plus the
 * RenderersFactory and Android context from the scope. It then connects the player's text output
 * to the SubtitleView through SubtitleCuesListener. PlayerSetupProvider produces its parameters in
 * this same order.
 */
package app.di;

import com.google.android.exoplayer2.ui.SubtitleView;

public final class PlayerDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PlayerDefinition INSTANCE = new PlayerDefinition();

    public PlayerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope factory = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;

        final com.google.android.exoplayer2.LoadControl telePlayerSettings = (com.google.android.exoplayer2.LoadControl) ScopeLookup.getParameter(factory, "$receiver", parametersHolder, "<name for destructuring parameter 0>", com.google.android.exoplayer2.LoadControl.class, 0);
        // Indices 1 and 2 are read by position with elementAt, so the caller's parameter order has
        // to match exactly.
        final com.google.android.exoplayer2.trackselection.DefaultTrackSelector telePlayerRenderer = (com.google.android.exoplayer2.trackselection.DefaultTrackSelector) parametersHolder.elementAt(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.trackselection.DefaultTrackSelector.class));
        final SubtitleView subtitleView = (SubtitleView) parametersHolder.elementAt(2, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubtitleView.class));

        com.google.android.exoplayer2.SimpleExoPlayer.Builder builder = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(org.koin.android.ext.koin.ModuleExtKt.androidContext(factory), (com.google.android.exoplayer2.RenderersFactory) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.RenderersFactory.class), null, null));
        // Load control and track selector reach the player only through the builder, so both must
        // be set before build.
        builder.setLoadControl(telePlayerSettings);
        builder.setTrackSelector(telePlayerRenderer);
        com.google.android.exoplayer2.SimpleExoPlayer player = builder.build();

        // Show the current cues right away and forward later ones to the subtitle view
        SubtitleCuesListener cuesListener = new SubtitleCuesListener(subtitleView);
        if (!player.getCurrentCues().isEmpty()) {
            cuesListener.onCues(player.getCurrentCues());
        }
        // addTextOutput keeps the listener, and through it the SubtitleView, referenced by the
        // player for as long as the output stays registered.
        player.addTextOutput(cuesListener);
        return player;
    }
}

package app.di;

import com.google.android.exoplayer2.ui.SubtitleView;

/**
 * Builds a player from three positional parameters: settings at 0, renderer at 1 and subtitle view
 * at 2.
 */
public final class PlayerDefinition extends yc.i_2 implements xc.p_2 {
    public static final PlayerDefinition INSTANCE = new PlayerDefinition();

    public PlayerDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 factory = (xe.a_2) obj;
        final ve.a_2 parametersHolder = (ve.a_2) obj2;

        final r4.i_2 telePlayerSettings = (r4.i_2) ScopeLookup.resolve(factory, "$receiver", parametersHolder, "<name for destructuring parameter 0>", r4.i_2.class, 0);
        // Parameter positions must match what PlayerSetupProvider passes: settings, renderer, then
        // subtitle view.
        final g6.c_2 telePlayerRenderer = (g6.c_2) parametersHolder.a(1, yc.o_2.a(g6.c_2.class));
        final SubtitleView subtitleView = (SubtitleView) parametersHolder.a(2, yc.o_2.a(SubtitleView.class));

        com.google.android.exoplayer2.o_2.b_2 builder = new com.google.android.exoplayer2.o_2.b_2(kd.n_2.b(factory), (r4.n_2) factory.a(yc.o_2.a(r4.n_2.class), null, null));
        // Fails if builder.i is already set, before any builder fields are changed.
        i2.d_2.e(!builder.i);
        builder.e = telePlayerSettings;
        builder.b(telePlayerRenderer);
        com.google.android.exoplayer2.o_2 player = builder.a();

        // Show the current cues right away and forward later ones to the subtitle view
        SubtitleCuesListener cuesListener = new SubtitleCuesListener(subtitleView);
        // The current cues are sent only when the list is non-empty; the listener is then added to
        // player.h for later cue lists.
        if (!player.B.isEmpty()) {
            cuesListener.b(player.B);
        }
        player.h.add(cuesListener);
        return player;
    }
}

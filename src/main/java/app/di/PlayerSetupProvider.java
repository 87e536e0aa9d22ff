package app.di;

import com.google.android.exoplayer2.ui.SubtitleView;

/**
 * Packs settings, renderer and subtitle view into a parameter holder, in the order
 * PlayerDefinition reads them.
 */
public final class PlayerSetupProvider extends yc.i_2 implements xc.a_2 {
    public final r4.c_2 settings;
    public final g6.c_2 renderer;
    public final SubtitleView subtitleView;

    public PlayerSetupProvider(r4.c_2 config, g6.c_2 renderer, SubtitleView subtitleView) {
        super(0);
        this.settings = config;
        this.renderer = renderer;
        this.subtitleView = subtitleView;
    }

    @Override
    public Object b() {
        // Changing this order breaks PlayerDefinition, which reads parameters by position 0, 1 and
        // 2.
        return ve.b_2.a(this.settings, this.renderer, this.subtitleView);
    }
}

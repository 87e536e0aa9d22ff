package eu.obvano.tv.fragments;

/**
 * Supplies the fragment's Glide instance as the parameter set.
 */
public final class PlaybackUriProvider extends yc.i_2 implements xc.a_2 {
    public final RecordingPlaybackInjector outer;

    @Override
    public Object b() {
        return ve.b_2.a(this.outer.fragment.getGlide());
    }
    public PlaybackUriProvider(RecordingPlaybackInjector outer) {
        super(0);
        this.outer = outer;
    }
}

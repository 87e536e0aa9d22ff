package eu.obvano.tv.fragments;

/**
 * Supplies the fragment's Glide instance as the parameter set.
 */
public final class VodUriProvider extends yc.i_2 implements xc.a_2 {
    public final VodPlaybackInjector outer;

    @Override
    public Object b() {
        return ve.b_2.a(this.outer.fragment.getGlide());
    }

    public VodUriProvider(VodPlaybackInjector outer) {
        super(0);
        this.outer = outer;
    }


}

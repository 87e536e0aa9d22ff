package app.di;

/**
 * Lazy supplier that hands over a single a3.f_2 as parameter 0.
 */
public final class HoverCardParams extends yc.i_2 implements xc.a_2 {
    public final a3.f_2 data;

    public HoverCardParams(a3.f_2 data) {
        super(0);
        this.data = data;
    }

    @Override
    public Object b() {
        return ve.b_2.a(this.data);
    }
}

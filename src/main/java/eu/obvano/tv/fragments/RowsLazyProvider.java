/*
 * Function object whose b() returns the result of ve.b_2.a for the rows fragment's glide value.
 */
package eu.obvano.tv.fragments;

public final class RowsLazyProvider extends yc.i_2 implements xc.a_2 {
    public final RowsFragmentInjector outer;

    @Override
    public Object b() {
        // Reads the value of the outer injector's rowsFragment.glide holder and casts it before
        // the call.
        return ve.b_2.a((a3.f_2) this.outer.rowsFragment.glide.getValue());
    }

    public RowsLazyProvider(RowsFragmentInjector outer) {
        super(0);
        this.outer = outer;
    }
}

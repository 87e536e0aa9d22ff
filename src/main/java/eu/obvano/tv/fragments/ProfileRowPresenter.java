package eu.obvano.tv.fragments;

import android.view.ViewGroup;

import androidx.leanback.widget.g0_2;
import androidx.leanback.widget.u_2;

import br.umtelecom.playtv.R;

/**
 * Rows keep no fixed window alignment and space items by the profile_inter_item_spacing dimension.
 */
public final class ProfileRowPresenter extends u_2 {
    public final RowsFragmentPresenterFactory outer;

    @Override
    public boolean A() {
        return false;
    }

    @Override
    public boolean B() {
        return false;
    }

    @Override
    public g0_2.b_2 i(ViewGroup parent) {
        u_2.e_2 viewHolder = (u_2.e_2)super.i(parent);
        androidx.leanback.widget.b_2 gridView = viewHolder.o;
        // Window alignment 0 is applied to the row's grid before spacing is set.
        gridView.setWindowAlignment(0);
        gridView = viewHolder.o;
        gridView.setHorizontalSpacing(this.outer.rowsFragment.E().getDimensionPixelSize(R.dimen.profile_inter_item_spacing));
        return viewHolder;
    }

    public ProfileRowPresenter(RowsFragmentPresenterFactory outer) {
        super();
        this.outer = outer;
    }
}

/*
 * List-row presenter for the profile selection rows. It disables the default list select effect
 * and the default shadow. As each row view holder is created, it configures the row's horizontal
 * grid: window alignment, plus item spacing taken from the outer fragment's resources.
 */
package eu.obvano.tv.fragments;

import android.view.ViewGroup;

import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ListRowPresenter;

import br.umtelecom.playtv.R;

public final class ProfileRowPresenter extends ListRowPresenter {
    public final ProfileSelectionFragment.RowsFragment outer;

    @Override
    public boolean isUsingDefaultListSelectEffect() {
        return false;
    }

    @Override
    public boolean isUsingDefaultShadow() {
        return false;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        ListRowPresenter.ViewHolder viewHolder = (ListRowPresenter.ViewHolder)super.createRowViewHolder(parent);
        androidx.leanback.widget.HorizontalGridView gridView = viewHolder.getGridView();
        // 0 is passed as the window alignment; the grid view is fetched again below for the
        // spacing call.
        gridView.setWindowAlignment(0);
        gridView = viewHolder.getGridView();
        // Spacing comes from the profile_inter_item_spacing dimension as whole pixels.
        // getResources on the outer fragment needs that fragment to be attached when rows are
        // created.
        gridView.setHorizontalSpacing(this.outer.getResources().getDimensionPixelSize(R.dimen.profile_inter_item_spacing));
        return viewHolder;
    }

    public ProfileRowPresenter(ProfileSelectionFragment.RowsFragment outer) {
        super();
        this.outer = outer;
    }
}

/*
 * Handles clicks, not selection. Clicking a CategoryFilter item closes the TV channels menu with
 * setMenuOpen(false, true) and moves focus to the root frame layout. Any other clicked item is
 * ignored.
 */
package app.ui.bindings;

import android.widget.FrameLayout;

import br.umtelecom.playtv.R;
import eu.obvano.tv.fragments.TvChannelsFragment;
import app.model.CategoryFilter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Row;

public final class TvChannelsSelectedListener implements OnItemViewClickedListener {
    public final TvChannelsFragment fragment;

    @Override
    public void onItemClicked(androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object obj, androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, Row obj2) {
        Row recordingRowDescriptor = obj2;
        if (obj instanceof CategoryFilter) {
            this.fragment.setMenuOpen(false, true);
            ((FrameLayout) FragmentJoinsKt.findCachedViewById(this.fragment, R.id.frameLayoutRoot)).requestFocus();
        }
    }

    public TvChannelsSelectedListener(TvChannelsFragment tvChannelsFragment) {
        this.fragment = tvChannelsFragment;
    }
}

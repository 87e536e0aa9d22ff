/*
 * Restores a remembered horizontal scroll position when a row is selected: the owner's saved
 * positions, keyed by row id, are used up on first use and applied by a smooth scroll posted to
 * the row's grid.
 */
package app.ui.bindings;

import androidx.leanback.widget.HorizontalGridView;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

public final class RowRestoreListener implements OnItemViewSelectedListener {

    public final TvPlaybackFragment owner;

    public RowRestoreListener(TvPlaybackFragment playbackFragment) {
        this.owner = playbackFragment;
    }

    @Override
    public void onItemSelected(
            Presenter.ViewHolder itemViewHolder, Object item,
            RowPresenter.ViewHolder rowViewHolder, Row row
    ) {
        int savedPosition;
        if (owner.getPositions() != null) {
            // remove rather than get makes the restore happen once, so later selections of the
            // same row keep the user's own position.
            Integer num = owner.getPositions().remove(Long.valueOf(((Row) row).getId()));
            // A missing or non-positive position, or a row without a ListRowPresenter grid, means
            // nothing to scroll, but the entry is still removed.
            if (!(num == null || (savedPosition = num.intValue()) <= 0 || !(rowViewHolder instanceof ListRowPresenter.ViewHolder))) {
                HorizontalGridView gridView = ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView();
                // Posting runs the scroll on a later turn of the UI thread's message loop, after
                // this callback returns.
                gridView.post(new SmoothScrollRunnable(gridView, savedPosition));
            }
        }
    }
}

package app.ui.bindings;

import androidx.leanback.widget.HorizontalGridView;

import androidx.leanback.widget.Row;

/**
 * Restores a row's saved scroll position the first time the row gets a selection.
 */
public final class RowRestoreListener implements androidx.leanback.widget.OnItemViewSelectedListener {

    public final TvPlaybackFragment owner;

    public RowRestoreListener(TvPlaybackFragment playbackFragment) {
        this.owner = playbackFragment;
    }

    @Override
    public void onItemSelected(
            androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object item,
            androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, Row row
    ) {
        int savedPosition;
        if (owner.positions != null) {
            // remove makes the restore happen once; later selections find nothing.
            Integer num = owner.positions.remove(Long.valueOf(((Row) row).getId()));
            // Restores only positions greater than 0 on list rows that have a grid view.
            if (!(num == null || (savedPosition = num.intValue()) <= 0 || !(rowViewHolder instanceof androidx.leanback.widget.ListRowPresenter.ViewHolder))) {
                HorizontalGridView gridView = ((androidx.leanback.widget.ListRowPresenter.ViewHolder) rowViewHolder).getGridView();
                // Posted so the scroll runs after the grid has laid out.
                gridView.post(new SmoothScrollRunnable(gridView, savedPosition));
            }
        }
    }
}

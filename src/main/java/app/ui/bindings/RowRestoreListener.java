package app.ui.bindings;

import androidx.leanback.widget.HorizontalGridView;

import rows.ContentRow;

/**
 * Restores a row's saved scroll position the first time the row gets a selection.
 */
public final class RowRestoreListener implements rows.ItemSelectedListener {

    public final TvPlaybackFragment owner;

    public RowRestoreListener(TvPlaybackFragment playbackFragment) {
        this.owner = playbackFragment;
    }

    @Override
    public void onItemSelected(
            androidx.leanback.widget.d0_2.a_2 itemViewHolder, Object item,
            androidx.leanback.widget.g0_2.b_2 rowViewHolder, Object row
    ) {
        int savedPosition;
        if (owner.positions != null) {
            // remove makes the restore happen once; later selections find nothing.
            Integer num = owner.positions.remove(Long.valueOf(((ContentRow) row).getId()));
            // Restores only positions greater than 0 on list rows that have a grid view.
            if (!(num == null || (savedPosition = num.intValue()) <= 0 || !(rowViewHolder instanceof androidx.leanback.widget.u_2.e_2))) {
                HorizontalGridView gridView = ((androidx.leanback.widget.u_2.e_2) rowViewHolder).o;
                // Posted so the scroll runs after the grid has laid out.
                gridView.post(new SmoothScrollRunnable(gridView, savedPosition));
            }
        }
    }
}

package app.ui.bindings;

import androidx.leanback.widget.HorizontalGridView;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Row;

import eu.obvano.tv.fragments.VodPlaybackFragment;

import java.util.Map;

/**
 * Restores a saved horizontal scroll position the first time a row is selected after positions
 * were recorded.
 */
public final class RowPositionRestorer implements OnItemViewSelectedListener {
    public final VodPlaybackFragment fragment;

    public RowPositionRestorer(VodPlaybackFragment playbackFragment) {
        fragment = playbackFragment;
    }

    @Override public void onItemSelected(androidx.leanback.widget.Presenter.ViewHolder itemHolder, Object item, androidx.leanback.widget.RowPresenter.ViewHolder holder, Row rowObj) {
        Row rowDescriptor = rowObj;

        Map<Long, Integer> positions = fragment.positions;
        if (positions != null) {
            Intrinsics.checkNotNullExpressionValue(rowDescriptor, "row");
            long rowId = rowDescriptor.getId();
            // Removing the entry makes the restore happen once per row; later selections leave the
            // scroll alone.
            Integer position = positions.remove(rowId);
            if (position != null) {
                // Position 0 needs no scroll, and only row holders with a grid view can be
                // scrolled.
                if (position > 0 && holder instanceof androidx.leanback.widget.ListRowPresenter.ViewHolder) {
                    HorizontalGridView gridView = ((androidx.leanback.widget.ListRowPresenter.ViewHolder) holder).getGridView();
                    // Posted so the scroll runs after the grid has laid out its children.
                    gridView.post(new SmoothScrollRunnableAlt(gridView, position));
                }
            }
        }
    }
}

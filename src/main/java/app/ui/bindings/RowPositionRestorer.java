/*
 * Restores saved horizontal scroll offsets in the VOD playback rows. When a row is selected, the
 * listener takes that row's saved position out of the fragment's map, keyed by row id, and
 * smooth-scrolls the row's grid to it.
 */
package app.ui.bindings;

import androidx.leanback.widget.HorizontalGridView;

import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import eu.obvano.tv.fragments.VodPlaybackFragment;

import java.util.Map;

public final class RowPositionRestorer implements OnItemViewSelectedListener {
    public final VodPlaybackFragment fragment;

    public RowPositionRestorer(VodPlaybackFragment playbackFragment) {
        fragment = playbackFragment;
    }

    @Override public void onItemSelected(Presenter.ViewHolder itemHolder, Object item, RowPresenter.ViewHolder holder, Row rowObj) {
        Row rowDescriptor = rowObj;

        Map<Long, Integer> positions = fragment.getPositions();
        if (positions != null) {
            Intrinsics.checkNotNullParameter(rowDescriptor, "row");
            long rowId = rowDescriptor.getId();
            // Because remove takes the entry out of the map, each saved position applies only
            // once, on the first selection of that row after it was stored.
            Integer position = positions.remove(rowId);
            if (position != null) {
                // A saved position of 0, or a row that is not a list row, is dropped without any
                // scrolling.
                if (position > 0 && holder instanceof ListRowPresenter.ViewHolder) {
                    HorizontalGridView gridView = ((ListRowPresenter.ViewHolder) holder).getGridView();
                    gridView.post(new SmoothScrollRunnableAlt(gridView, position));
                }
            }
        }
    }
}

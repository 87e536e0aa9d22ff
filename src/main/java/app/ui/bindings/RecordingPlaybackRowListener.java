/*
 * When a row in the recording playback screen is selected, looks up a saved item position for that
 * row's id in the fragment's map and, if it is positive, smoothly scrolls the row's grid to it.
 */
package app.ui.bindings;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import eu.obvano.tv.fragments.RecordingPlaybackFragment;

import androidx.leanback.widget.Row;

import java.util.Map;

public final class RecordingPlaybackRowListener implements OnItemViewSelectedListener {
    public final RecordingPlaybackFragment fragment;

    public RecordingPlaybackRowListener(RecordingPlaybackFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row object) {
        Row row = object;
        Map<Long, Integer> positions = this.fragment.getPositionsByRecordingId();
        if (positions != null) {
            // Each saved position is restored only once.
            Integer itemPosition = positions.remove(row.getId());
            if (itemPosition != null) {
                int position = itemPosition;
                // A position of 0 or below is dropped without scrolling, though it has already
                // left the map; only ListRowPresenter rows have a grid to scroll.
                if (position > 0 && rowViewHolder instanceof ListRowPresenter.ViewHolder) {
                    HorizontalGridView gridView = ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView();
                    // post defers the scroll to the view's message queue instead of running it
                    // inside the selection callback.
                    gridView.post(new SmoothScrollRunnable2(gridView, position));
                }
            }
        }
    }

}

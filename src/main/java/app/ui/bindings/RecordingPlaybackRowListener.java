package app.ui.bindings;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import eu.obvano.tv.fragments.RecordingPlaybackFragment;

import rows.ChildLaidOutListener;
import rows.RecordingRowDescriptor;

import java.util.Map;

/**
 * Restores a row's scroll position once its children are laid out.
 */
public final class RecordingPlaybackRowListener implements ChildLaidOutListener {
    public final RecordingPlaybackFragment fragment;

    public RecordingPlaybackRowListener(RecordingPlaybackFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChildLaidOut(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object object) {
        RecordingRowDescriptor row = (RecordingRowDescriptor) object;
        Map<Long, Integer> positions = this.fragment.positionsByRecordingId;
        if (positions != null) {
            // Each saved position is restored only once.
            Integer itemPosition = positions.remove(row.getRecordingId());
            if (itemPosition != null) {
                int position = itemPosition;
                // Position 0 is already the initial selection, so no scroll is posted for it.
                if (position > 0 && rowViewHolder instanceof ListRowPresenter.ViewHolder) {
                    HorizontalGridView gridView = ((ListRowPresenter.ViewHolder) rowViewHolder).mGridView;
                    gridView.post(new SmoothScrollRunnable2(gridView, position));
                }
            }
        }
    }

}

package app.ui.bindings;

import androidx.leanback.widget.HorizontalGridView;

import app.checks.Intrinsics;
import app.rows.ItemSelectionListener;
import app.rows.RecordingRowDescriptor;

import eu.obvano.tv.fragments.VodPlaybackFragment;

import java.util.Map;

/**
 * Restores a saved horizontal scroll position the first time a row is selected after positions
 * were recorded.
 */
public final class RowPositionRestorer implements ItemSelectionListener {
    public final VodPlaybackFragment fragment;

    public RowPositionRestorer(VodPlaybackFragment playbackFragment) {
        fragment = playbackFragment;
    }

    @Override public void onItemSelected(androidx.leanback.widget.d0_2.a_2 itemHolder, Object item, androidx.leanback.widget.g0_2.b_2 holder, Object rowObj) {
        RecordingRowDescriptor rowDescriptor = (RecordingRowDescriptor) rowObj;

        Map<Long, Integer> positions = fragment.positions;
        if (positions != null) {
            Intrinsics.checkValue(rowDescriptor, "row");
            long rowId = rowDescriptor.getId();
            // Removing the entry makes the restore happen once per row; later selections leave the
            // scroll alone.
            Integer position = positions.remove(rowId);
            if (position != null) {
                // Position 0 needs no scroll, and only row holders with a grid view can be
                // scrolled.
                if (position > 0 && holder instanceof androidx.leanback.widget.u_2.e_2) {
                    HorizontalGridView gridView = ((androidx.leanback.widget.u_2.e_2) holder).o;
                    // Posted so the scroll runs after the grid has laid out its children.
                    gridView.post(new SmoothScrollRunnableAlt(gridView, position));
                }
            }
        }
    }
}

package app.ui.bindings;

import android.widget.FrameLayout;

import br.umtelecom.playtv.R;
import eu.obvano.tv.fragments.TvChannelsFragment;
import app.model.CategoryFilter;
import rows.ItemClickListener;
import rows.RecordingRowDescriptor;

/**
 * Despite its name, this is a click handler: picking a category filter closes the menu.
 */
public final class TvChannelsSelectedListener implements ItemClickListener {
    public final TvChannelsFragment fragment;

    @Override
    public void onItemClicked(androidx.leanback.widget.d0_2.a_2 itemViewHolder, Object obj, androidx.leanback.widget.g0_2.b_2 rowViewHolder, Object obj2) {
        RecordingRowDescriptor recordingRowDescriptor = (RecordingRowDescriptor) obj2;
        if (obj instanceof CategoryFilter) {
            TvChannelsFragment.setMenuOpen(this.fragment, false, false, 2);
            ((FrameLayout) this.fragment.findCachedView(R.id.frameLayoutRoot)).requestFocus();
        }
    }

    public TvChannelsSelectedListener(TvChannelsFragment tvChannelsFragment) {
        this.fragment = tvChannelsFragment;
    }
}

/*
 * Runnable that focuses the TV guide cell at the fragment's pendingRow and pendingColumn, then
 * clears both. It must run after those fields are set, because a second run would pass -1, -1.
 */
package app.ui.bindings;

import br.umtelecom.playtv.R;

import eu.obvano.tv.fragments.TvGuideFragment;
import eu.obvano.tv.views.TvGuideRecyclerView;

public final class TvGuideScrollRestoreTask implements Runnable {
    public final TvGuideFragment fragment;

    @Override
    public final void run() {
        ((TvGuideRecyclerView) this.fragment.findCachedView(R.id.recyclerView)).focusCell(this.fragment.pendingRow, this.fragment.pendingColumn);
        TvGuideFragment tvGuideFragment = this.fragment;
        // -1 marks that no focus restore is pending.
        tvGuideFragment.pendingRow = -1;
        tvGuideFragment.pendingColumn = -1;
    }

    public TvGuideScrollRestoreTask(TvGuideFragment tvGuideFragment) {
        this.fragment = tvGuideFragment;
    }
}

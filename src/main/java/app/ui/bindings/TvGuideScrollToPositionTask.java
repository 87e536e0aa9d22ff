/*
 * Runnable that focuses the current program in the TV guide grid at the position fixed when the
 * task was built. The recycler view is looked up again on each run rather than held by the task.
 */
package app.ui.bindings;

import br.umtelecom.playtv.R;

import eu.obvano.tv.fragments.TvGuideFragment;
import eu.obvano.tv.views.TvGuideRecyclerView;

public final class TvGuideScrollToPositionTask implements Runnable {
    public final TvGuideFragment fragment;
    public final int position;

    @Override
    public final void run() {
        ((TvGuideRecyclerView) this.fragment.findCachedView(R.id.recyclerView)).focusCurrentProgram(this.position);
    }

    public TvGuideScrollToPositionTask(TvGuideFragment tvGuideFragment, int i) {
        this.fragment = tvGuideFragment;
        this.position = i;
    }
}

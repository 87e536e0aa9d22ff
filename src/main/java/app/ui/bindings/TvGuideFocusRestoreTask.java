/*
 * Runnable that moves focus in the TV guide grid to a current program. With no adapter it does
 * nothing. With no focused child it focuses the current program at 0. Otherwise it reads the
 * focused child's grid row from its layout params and passes that row minus three.
 */
package app.ui.bindings;

import android.view.View;

import br.umtelecom.playtv.R;

import eu.obvano.tv.fragments.TvGuideFragment;
import eu.obvano.tv.views.TvGuideRecyclerView;

import java.util.Objects;

public final class TvGuideFocusRestoreTask implements Runnable {
    public final TvGuideFragment fragment;

    @Override
    public final void run() {
        TvGuideRecyclerView tvGuideRecyclerView = (TvGuideRecyclerView) this.fragment.findCachedView(R.id.recyclerView);
        if (tvGuideRecyclerView.getAdapter() != null) {
            View focusedChild = tvGuideRecyclerView.getFocusedChild();
            if (focusedChild == null) {
                tvGuideRecyclerView.focusCurrentProgram(0);
                return;
            }
            int i = ((TvGuideRecyclerView.LayoutParams) focusedChild.getLayoutParams()).row;
            Objects.requireNonNull(tvGuideRecyclerView.getAdapter());
            // For example, a focused child in row 5 leads to focusCurrentProgram(2). Row 1 gives
            // -1, which is passed on unchanged.
            tvGuideRecyclerView.focusCurrentProgram(i - 3);
        }
    }

    public TvGuideFocusRestoreTask(TvGuideFragment tvGuideFragment) {
        this.fragment = tvGuideFragment;
    }
}

/*
 * Restarts the screen's auto-hide timer after each key release. The fragment's navigate-back
 * runnable is removed from the view's queue and posted again after getAutoHideIntervalMs, so it
 * fires only once keys stop for that long. Returning false leaves every key event to other
 * handlers.
 */
package app.ui.bindings;

import android.view.KeyEvent;
import android.view.View;

import eu.obvano.tv.fragments.TvChannelsFragment;

public final class TvChannelsKeyListener implements View.OnKeyListener {
    public final TvChannelsFragment fragment;

    public TvChannelsKeyListener(TvChannelsFragment tvChannelsFragment) {
        this.fragment = tvChannelsFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // On key release, restart the delayed navigate-back timer.
        if (event.getAction() == 1) {
            TvChannelsFragment tvChannelsFragment = this.fragment;
            View fragmentView = tvChannelsFragment.getView();
            // With no fragment view, nothing is removed or posted, so the runnable is not
            // rescheduled.
            if (fragmentView != null) {
                fragmentView.removeCallbacks(tvChannelsFragment.getNavigateBackRunnable());
                fragmentView.postDelayed(tvChannelsFragment.getNavigateBackRunnable(), tvChannelsFragment.getAutoHideIntervalMs());
            }
        }
        return false;
    }
}

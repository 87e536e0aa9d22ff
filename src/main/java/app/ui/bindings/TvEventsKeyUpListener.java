/*
 * Keeps the events overlay's auto-hide timer running while the user presses keys: each key release
 * restarts the fragment's delayed hide runnable, and the key is never consumed.
 */
package app.ui.bindings;

import android.view.KeyEvent;
import android.view.View;

import eu.obvano.tv.fragments.TvEventsFragment;

public final class TvEventsKeyUpListener implements View.OnKeyListener {

    public final TvEventsFragment eventsFragment;

    public TvEventsKeyUpListener(TvEventsFragment fragment) {
        this.eventsFragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            View root = eventsFragment.getView();
            // Restart the auto-hide countdown on every key release
            if (root != null) {
                // Removing before reposting leaves at most one pending hide, so only the latest
                // release sets the deadline.
                root.removeCallbacks(eventsFragment.hideControlsRunnable);
                root.postDelayed(eventsFragment.hideControlsRunnable, eventsFragment.getAutoHideIntervalMs());
            }
        }
        return false;
    }
}

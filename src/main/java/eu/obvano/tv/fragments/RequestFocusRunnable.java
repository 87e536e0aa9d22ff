/*
 * Asks the profile rows fragment's root view for focus when run, and does nothing if the fragment
 * has no view at that moment.
 */
package eu.obvano.tv.fragments;

import android.view.View;

public final class RequestFocusRunnable implements Runnable {
    public final ProfileSelectionFragment.RowsFragment fragment;

    @Override
    public final void run() {
        View v = this.fragment.getView();
        if (v != null) {
            v.requestFocus();
        }
    }
    public RequestFocusRunnable(ProfileSelectionFragment.RowsFragment fragment) {
        this.fragment = fragment;
    }
}

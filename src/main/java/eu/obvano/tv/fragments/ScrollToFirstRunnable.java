/*
 * When run, takes the menu grid fragment's item adapter and reports every index from 0 up to its
 * current size as changed, so each item is rebound.
 */
package eu.obvano.tv.fragments;

import androidx.leanback.widget.ArrayObjectAdapter;

/**
 * Notifies the grid's adapter that all of its items changed.
 */
public final class ScrollToFirstRunnable implements Runnable {
    public final MainMenuFragment.GridFragment fragment;

    @Override
    public final void run() {
        ArrayObjectAdapter adapter = this.fragment.getItemAdapter();
        // The size is read when run() executes, so items added after posting are included; an
        // empty adapter yields a range of 0.
        int itemCount = this.fragment.getItemAdapter().size();
        adapter.notifyArrayItemRangeChanged(0, itemCount);
    }

    public ScrollToFirstRunnable(MainMenuFragment.GridFragment fragment) {
        this.fragment = fragment;
    }
}

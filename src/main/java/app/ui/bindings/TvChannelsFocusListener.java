package app.ui.bindings;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.BrowseFrameLayout;

import br.umtelecom.playtv.R;

import eu.obvano.tv.fragments.TvChannelsFragment;
import logging.Logger;
import runtime.Equality;

/**
 * Opens or closes the channels menu depending on which container takes focus.
 */
public final class TvChannelsFocusListener implements BrowseFrameLayout.OnChildFocusListener {
    public final TvChannelsFragment fragment;

    public TvChannelsFocusListener(TvChannelsFragment tvChannelsFragment) {
        this.fragment = tvChannelsFragment;
    }

    @Override
    public void onRequestChildFocus(View child, View focused) {
        // Repeated focus requests from the current container are ignored. fragment.view tracks the
        // last handled child.
        if (!Equality.areEqual(child, this.fragment.view)) {
            FrameLayout frameLayoutMenu = (FrameLayout) this.fragment._$_findCachedViewById(R.id.frameLayoutMenu);
            if (Equality.areEqual(child, frameLayoutMenu)) {
                this.fragment.view = child;
                // Focus entering the menu opens it; the third argument selects the defaults.
                TvChannelsFragment.setMenuOpen$default(this.fragment, true, false, 2);
                return;
            }
            FrameLayout frameLayoutRoot = (FrameLayout) this.fragment._$_findCachedViewById(R.id.frameLayoutRoot);
            if (Equality.areEqual(child, frameLayoutRoot)) {
                this.fragment.view = child;
                TvChannelsFragment.setMenuOpen$default(this.fragment, false, false, 2);
                return;
            }
            // Any other child is only logged and leaves the menu state unchanged.
            Logger.warn("Unexpected focus requested: child: " + child + ", focused: " + focused);
        }
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Never takes over descendant focus search.
        return false;
    }
}

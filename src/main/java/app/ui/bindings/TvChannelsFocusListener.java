/*
 * Keeps the TV channels menu in step with focus. Focus entering frameLayoutMenu opens the menu and
 * focus entering frameLayoutRoot closes it. The fragment's focusedView remembers which of the two
 * last took focus. Repeat requests for that same child are ignored, and any other child is only
 * logged as a warning.
 */
package app.ui.bindings;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.BrowseFrameLayout;

import br.umtelecom.playtv.R;

import eu.obvano.tv.fragments.TvChannelsFragment;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class TvChannelsFocusListener implements BrowseFrameLayout.OnChildFocusListener {
    public final TvChannelsFragment fragment;

    public TvChannelsFocusListener(TvChannelsFragment tvChannelsFragment) {
        this.fragment = tvChannelsFragment;
    }

    @Override
    public void onRequestChildFocus(View child, View focused) {
        // Comparing with focusedView skips repeated calls while focus moves inside the same
        // container, so setMenuOpen runs once per switch between the two.
        if (!Intrinsics.areEqual(child, this.fragment.focusedView)) {
            FrameLayout frameLayoutMenu = (FrameLayout) FragmentJoinsKt.findCachedViewById(this.fragment, R.id.frameLayoutMenu);
            if (Intrinsics.areEqual(child, frameLayoutMenu)) {
                this.fragment.focusedView = child;
                this.fragment.setMenuOpen(true, true);
                return;
            }
            FrameLayout frameLayoutRoot = (FrameLayout) FragmentJoinsKt.findCachedViewById(this.fragment, R.id.frameLayoutRoot);
            if (Intrinsics.areEqual(child, frameLayoutRoot)) {
                this.fragment.focusedView = child;
                this.fragment.setMenuOpen(false, true);
                return;
            }
            // focusedView is left unchanged here, so the next request for either container is
            // still handled.
            Timber.w("Unexpected focus requested: child: " + child + ", focused: " + focused);
        }
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Returning false lets the layout fall back to its normal descendant focus search.
        return false;
    }
}

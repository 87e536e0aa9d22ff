/*
 * Lets the TV guide restore its scroll position when focus re-enters its browse frame.
 */
package app.ui.bindings;

import android.graphics.Rect;
import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;

import eu.obvano.tv.fragments.TvGuideFragment;

public final class TvGuideFocusListener implements BrowseFrameLayout.OnChildFocusListener {



    public final TvGuideFragment fragment;

    public TvGuideFocusListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // With a previous focus rect, restores the guide's scroll position, clears animateScroll
        // and returns true so the frame treats focus as handled; a null rect returns false for
        // default handling.
        if (previouslyFocusedRect != null) {
            TvGuideFragment.restoreScrollPosition(fragment);
            fragment.animateScroll = false;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestChildFocus(View child, View focused) {
    }

}

/*
 * Redirects left and right focus searches in the TV channels screen according to whether the
 * fragment reports its menu as open.
 */
package app.ui.bindings;

import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;

import br.umtelecom.playtv.R;

import eu.obvano.tv.fragments.TvChannelsFragment;

public final class TvChannelsFocusFinder implements BrowseFrameLayout.OnFocusSearchListener {
    public final TvChannelsFragment fragment;

    public TvChannelsFocusFinder(TvChannelsFragment fragment) {
        this.fragment = fragment;
    }

    // 66 is View.FOCUS_RIGHT, 17 is View.FOCUS_LEFT.
    @Override
    public final View onFocusSearch(View focused, int direction) {
        boolean menuOpen = this.fragment.getMenuOpen();
        // With the menu open, moving right goes to frameLayoutRoot; with it closed, moving left
        // goes to frameLayoutMenu; any other combination returns the currently focused view.
        return menuOpen && direction == 66
                ? (View) FragmentJoinsKt.findCachedViewById(this.fragment, R.id.frameLayoutRoot)
                : (!menuOpen && direction == 17
                    ? (View) FragmentJoinsKt.findCachedViewById(this.fragment, R.id.frameLayoutMenu)
                    : focused);
    }
}

/*
 * Extends the unicast surface host to a BasePlayerFragment with two more views, so a router can
 * show one of the primary, secondary and unicast views and register a callback for the multicast
 * surface. Each show method hides the other two views first, and the alias methods below only
 * forward to these. This class and its parent hold the same fragment, so the parent's unicast
 * calls act on this fragment too.
 */
package app.player;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.ui.bindings.BasePlayerFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerControls extends ExoPlayerBridge {
    public final BasePlayerFragment fragment2;

    public PlayerControls(BasePlayerFragment basePlayerFragment) {
        super(basePlayerFragment);
        Intrinsics.checkNotNullParameter(basePlayerFragment, "fragment");
        this.fragment2 = basePlayerFragment;
    }

    /**
     * Same rule as attachSurfaceCallback but for the multicast view: stores the callback in
     * surfaceCallback2 and, when surfaceState2 is 1, calls surfaceCreated at once with that view's
     * holder.
     */
    public final void setSurfaceCallback(SurfaceHolder.Callback callback) {
        this.fragment2.surfaceCallback2 = callback;
        if (this.fragment2.surfaceState2 == 1 && callback != null) {
            SurfaceView surfaceView = this.fragment2.multicastSurfaceView;
            if (surfaceView != null) {
                callback.surfaceCreated(surfaceView.getHolder());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("multicastSurfaceView");
                throw null;
            }
        }
    }

    @Override
    public final void showUnicastView() {
        // 8 is View.GONE; the other two views are gone before the parent makes the unicast view
        // visible.
        this.fragment2.getPrimaryView().setVisibility(8);
        this.fragment2.getSecondaryView().setVisibility(8);
        super.showUnicastView();
    }

    public final void showPrimaryView() {
        this.fragment2.getSecondaryView().setVisibility(8);
        this.fragment2.getUnicastSurfaceView$app_release().setVisibility(8);
        this.fragment2.getPrimaryView().setVisibility(0);
    }

    public final void showSecondaryView() {
        this.fragment2.getPrimaryView().setVisibility(8);
        this.fragment2.getUnicastSurfaceView$app_release().setVisibility(8);
        this.fragment2.getSecondaryView().setVisibility(0);
    }

    public final void hideAllViews() {
        this.fragment2.getSecondaryView().setVisibility(8);
        this.fragment2.getUnicastSurfaceView$app_release().setVisibility(8);
        this.fragment2.getPrimaryView().setVisibility(8);
    }

    // The view switches and surface callbacks under the names the stream routers call.

    public final void showBroadcast() {
        showPrimaryView();
    }

    public final void showMulticast() {
        showSecondaryView();
    }

    public final void showUnicast() {
        showUnicastView();
    }

    public final void hideAll() {
        hideAllViews();
    }

    public final void onBroadcastStreamSet() {
        showPrimaryView();
    }

    public final void onMulticastStreamSet() {
        showSecondaryView();
    }

    public final void onStreamCleared() {
        hideAllViews();
    }

    /**
     * Both of these setters reach the multicast surface; only setUnicastCallback reaches the
     * unicast one.
     */
    public final void setMulticastCallback(SurfaceHolder.Callback callback) {
        setSurfaceCallback(callback);
    }

    public final void setSurfaceHolderCallback(SurfaceHolder.Callback callback) {
        setSurfaceCallback(callback);
    }

    public final void setUnicastCallback(SurfaceHolder.Callback callback) {
        attachSurfaceCallback(callback);
    }
}

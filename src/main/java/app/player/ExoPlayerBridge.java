/*
 * Leanback glue host for a PlaybackBaseFragment that also lets a player register as the callback
 * of the fragment's unicast surface and make that surface visible.
 */
package app.player;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.ui.bindings.PlaybackBaseFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.app.PlaybackSupportFragmentGlueHost;

public class ExoPlayerBridge extends PlaybackSupportFragmentGlueHost {
    public final PlaybackBaseFragment fragment;

    public ExoPlayerBridge(PlaybackBaseFragment playbackBaseFragment) {
        super(playbackBaseFragment);
        Intrinsics.checkNotNullParameter(playbackBaseFragment, "fragment");
        this.fragment = playbackBaseFragment;
    }

    /**
     * Stores the callback on the fragment; when surfaceState is already 1 it also calls
     * surfaceCreated at once with the unicast view's holder. A null callback clears the stored one
     * and fires nothing, and a null unicastSurfaceView at that point throws.
     */
    public final void attachSurfaceCallback(SurfaceHolder.Callback callback) {
        this.fragment.surfaceCallback = callback;
        if (this.fragment.surfaceState == 1 && callback != null) {
            SurfaceView surfaceView = this.fragment.unicastSurfaceView;
            if (surfaceView != null) {
                callback.surfaceCreated(surfaceView.getHolder());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("unicastSurfaceView");
                throw null;
            }
        }
    }

    public void showUnicastView() {
        // 0 is View.VISIBLE.
        this.fragment.getUnicastSurfaceView().setVisibility(0);
    }
}

/*
 * Extends the playback fragment's view with three more layers: a hints overlay, a SurfaceView for
 * the multicast stream and a TvView for the broadcast stream. The two players start hidden at the
 * bottom of the child order. The hints overlay and the playback controls exclude each other:
 * showHints hides and disables the controls, hideHints re-enables them, and onControlsShown is
 * ignored while the hints are visible. Visible hints hide themselves after 15 seconds through
 * hideHintsRunnable, which is posted on the fragment view; onStop cancels that post and onStart
 * posts it again if the hints are still showing.
 */
package app.ui.bindings;

import android.media.tv.TvView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import br.umtelecom.playtv.R;

public abstract class BasePlayerFragment extends PlaybackBaseFragment {

    public TvView broadcastTvView;
    public SurfaceView multicastSurfaceView;
    public View hintsView;
    /**
     * Optional listener that gets every surface event of the multicast SurfaceView. It is read
     * afresh at each event, so a listener set later only sees events from that point on.
     */
    public SurfaceHolder.Callback surfaceCallback2;

    /**
     * showHints, onStart, hideHints and onStop all use this one instance, and removeCallbacks only
     * removes this same object, so the field must not be replaced while a post is pending.
     */
    public Runnable hideHintsRunnable = new Runnable() {
        @Override
        public final void run() {
            BasePlayerFragment.this.hideHints();
        }
    };

    /**
     * surfaceCreated sets this to 1 and surfaceDestroyed sets it back to 2. It starts at 2 because
     * no multicast surface exists before the first surfaceCreated.
     */
    public int surfaceState2 = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        if (fragmentView instanceof ViewGroup) {
            ViewGroup fragmentViewGroup = (ViewGroup) fragmentView;
            View hintsView = inflater.inflate(R.layout.view_tv_player_hints, fragmentViewGroup, false);
            hintsView.setVisibility(View.GONE);

            // The index is taken before the two players are added at index 0, so the hints stay
            // just below the last two children. With five children the hints go to index 3, and
            // after the two inserts they sit at 5 of 8.
            fragmentViewGroup.addView(hintsView, fragmentViewGroup.getChildCount() - 2);
            this.hintsView = hintsView;

            final SurfaceView multicastSurfaceView = new SurfaceView(fragmentViewGroup.getContext());
            multicastSurfaceView.setVisibility(View.GONE);
            this.multicastSurfaceView = multicastSurfaceView;

            multicastSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    SurfaceHolder.Callback callback = BasePlayerFragment.this.surfaceCallback2;
                    if (callback != null) {
                        callback.surfaceChanged(holder, format, width, height);
                    }

                }

                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // The state is recorded before the call is forwarded, so the delegate can
                    // already read the new value inside its own callback.
                    BasePlayerFragment.this.surfaceState2 = 1;
                    SurfaceHolder.Callback callback = BasePlayerFragment.this.surfaceCallback2;
                    if (callback != null) {
                        callback.surfaceCreated(holder);
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    BasePlayerFragment.this.surfaceState2 = 2;
                    SurfaceHolder.Callback callback = BasePlayerFragment.this.surfaceCallback2;
                    if (callback != null) {
                        callback.surfaceDestroyed(holder);
                    }
                }
            });


            // Both players go to index 0 and the TvView is added last, so the final order starts
            // with the TvView, then the SurfaceView, and every later child draws over both.
            fragmentViewGroup.addView(multicastSurfaceView, 0);

            final TvView tvView = new TvView(fragmentViewGroup.getContext());
            tvView.setVisibility(View.GONE);
            this.broadcastTvView = tvView;
            fragmentViewGroup.addView(tvView, 0);
        }

        return fragmentView;
    }

    @Override
    public void onControlsShown(boolean fromUser) {
        View view = hintsView;

        // While the hints are visible the call is dropped, so the controls stay hidden beneath the
        // overlay.
        if (!(view.getVisibility() == View.VISIBLE)) {
            super.onControlsShown(fromUser);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = hintsView;

        // onStop removed any pending hide, so an overlay that is still visible needs a fresh 15
        // second timer here.
        if (view.getVisibility() == View.VISIBLE) {
            view = getView();
            if (view != null) {
                view.postDelayed(hideHintsRunnable, 15000L);
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        View view = getView();

        if (view != null) {
            view.removeCallbacks(hideHintsRunnable);
        }
    }

    @Override
    public void onPlayerStopped() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the stop hook on every view teardown. It is empty here, so subclasses can override
        // it to react when the view goes away.
        this.onPlayerStopped();
    }

    public final TvView getBroadcastTvView() {
        return broadcastTvView;
    }

    public final SurfaceView getMulticastSurfaceView() {
        return multicastSurfaceView;
    }

    /** The view the broadcast (TV input) stream plays in. */
    public final View getPrimaryView() {
        return broadcastTvView;
    }

    /** The view the multicast stream plays in. */
    public final View getSecondaryView() {
        return multicastSurfaceView;
    }

    /** The unicast (ExoPlayer) surface, under the name the player controls call. */
    public final SurfaceView getUnicastSurfaceView$app_release() {
        return getUnicastSurfaceView();
    }

    /**
     * Returns true only when the hints were visible and have now been hidden. The pending timer is
     * removed first so that it cannot fire again later.
     */
    public final boolean hideHints() {
        View view = hintsView;

        if (view.getVisibility() == View.VISIBLE) {
            view = getView();
            if (view != null) {
                view.removeCallbacks(hideHintsRunnable);
            }

            view = hintsView;

            view.setVisibility(View.GONE);
            setControlsEnabled(true);
            return true;
        } else {
            return false;
        }
    }

    public final void showHints() {
        View view = hintsView;

        if (view.getVisibility() != View.VISIBLE) {
            // The controls are hidden and disabled before the overlay appears, so they stay out of
            // view and unusable until hideHints enables them again.
            onControlsHidden(false);
            setControlsEnabled(false);
            view = hintsView;

            view.setVisibility(View.VISIBLE);
            View fragmentView = getView();
            if (fragmentView != null) {
                // When the fragment has no view yet, no timer is posted. The hints then stay until
                // hideHints is called or onStart posts a timer.
                fragmentView.postDelayed(hideHintsRunnable, 15000L);
            }

        }
    }
}

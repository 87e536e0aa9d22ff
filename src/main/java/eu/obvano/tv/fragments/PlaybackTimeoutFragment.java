/*
 * Shows a one-minute warning that playback will stop, with buttons to continue or go back to the
 * menu. A CountDownTimer is started in onStart and cancelled in onStop. It rewrites the countdown
 * text about once a second and pops the activity's navigation back stack when time runs out. View
 * lookups go through a per-id cache that is emptied on view destruction and on the stop hook.
 */
package eu.obvano.tv.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.device.Screen;

import app.ui.bindings.BaseAnalyticsFragment;

import br.umtelecom.playtv.R;

import eu.obvano.tv.views.DetailsActionButton;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import support.NavigationUtils;

public final class PlaybackTimeoutFragment extends BaseAnalyticsFragment {
    public HashMap viewCache;
    /**
     * 60000 ms in total with a 1000 ms interval, so onTick fires about every second and onFinish
     * fires after one minute.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onFinish() {
            // Finds the controller through the activity and the navHostFragment id, not through
            // this fragment.
            NavigationUtils.findNavControllerForActivity(PlaybackTimeoutFragment.this.requireActivity(), R.id.navHostFragment).popBackStack();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TextView textView = (TextView) PlaybackTimeoutFragment.this.findViewByIdCached(R.id.textViewCountDown);
            Intrinsics.checkNotNullExpressionValue(textView, "textViewCountDown");
            // toSeconds truncates, so 59500 ms left shows as 59. If the view is missing, the null
            // check throws.
            textView.setText(PlaybackTimeoutFragment.this.getString(R.string.message_playback_will_stop_in,
                    Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))));
        }
    };

    public final Screen screen = Screen.PlaybackTimeoutScreen.INSTANCE;

    @Override
    public Screen getScreenInfo() {
        return this.screen;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_playback_timeout, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((DetailsActionButton) findViewByIdCached(R.id.buttonContinue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // inclusive is false, so fragment_empty stays and every destination above it, this
                // screen included, is removed.
                NavigationUtils.findNavControllerForFragment(PlaybackTimeoutFragment.this).popBackStack(R.id.fragment_empty, false);
            }
        });
        ((DetailsActionButton) findViewByIdCached(R.id.buttonBackToMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // Calls navigateUp on the activity-level controller instead of popping this
                // fragment's stack.
                NavigationUtils.findNavControllerForActivity(PlaybackTimeoutFragment.this.requireActivity(), R.id.navHostFragment).navigateUp();
            }
        });
    }

    /**
     * Caches each view by id after one lookup. It returns null without caching when there is no
     * root view. A stored null counts as a miss and is looked up again.
     */
    public View findViewByIdCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onResume() {
        // Focus goes to Continue on every resume, so it is the default button.
        super.onResume();
        ((DetailsActionButton) findViewByIdCached(R.id.buttonContinue)).requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The timer starts each time the screen starts and is cancelled in onStop. Without the cancel,
        // onFinish could navigate after the screen is gone.
        this.countDownTimer.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.countDownTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStopHook() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}

package app.ui.bindings;

import android.widget.TextView;

import br.umtelecom.playtv.R;

import eu.obvano.tv.fragments.NextPlaybackItemsFragment;
import rows.ItemSelectedListener;
import rows.RecordingRowDescriptor;

/**
 * Selection handler on the next-playback screen that stops the autoplay countdown once the user
 * moves focus.
 */
public final class NextPlaybackSelectedListener implements ItemSelectedListener {
    public final NextPlaybackItemsFragment fragment;

    @Override
    public void onItemSelected(androidx.leanback.widget.d0_2.a_2 itemViewHolder, Object obj, androidx.leanback.widget.g0_2.b_2 rowViewHolder, Object obj2) {
        RecordingRowDescriptor recordingRowDescriptor = (RecordingRowDescriptor) obj2;
        Object obj3 = this.fragment.currentRecommendation;
        // The first selection is the initial focus; any later one stops the countdown.
        if (obj3 == null) {
            this.fragment.currentRecommendation = obj;
            return;
        }
        // After the countdown is cancelled the label switches to a prompt, so the user can choose
        // what to watch next.
        this.fragment.countdownTimer.cancel();
        ((TextView) this.fragment.findCachedView(R.id.textViewCountDown)).setText(R.string.label_what_would_you_like_to_watch_next);
    }

    public NextPlaybackSelectedListener(NextPlaybackItemsFragment nextPlaybackItemsFragment) {
        this.fragment = nextPlaybackItemsFragment;
    }
}

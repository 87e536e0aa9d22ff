/*
 * Reacts to selection in the next-playback list, using two pieces of state held on the fragment:
 * the current recommendation and the countdown timer. setCurrentRecommendation is only called
 * while the current recommendation is still null, so later selections never change it here.
 */
package app.ui.bindings;

import android.widget.TextView;

import br.umtelecom.playtv.R;

import eu.obvano.tv.fragments.NextPlaybackItemsFragment;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.Row;

public final class NextPlaybackSelectedListener implements BaseOnItemViewSelectedListener<Object> {
    public final NextPlaybackItemsFragment fragment;

    @Override
    public void onItemSelected(androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object obj, androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, Object obj2) {
        Row recordingRowDescriptor = (Row) obj2;
        Object obj3 = this.fragment.getCurrentRecommendation();
        // The first selection is the initial focus; any later one stops the countdown.
        if (obj3 == null) {
            this.fragment.setCurrentRecommendation(obj);
            return;
        }
        // Nothing in this listener restarts the timer once it is cancelled. The countdown text
        // view keeps the prompt label from then on.
        this.fragment.getCountdownTimer().cancel();
        ((TextView) this.fragment.findCachedViewById(R.id.textViewCountDown)).setText(R.string.label_what_would_you_like_to_watch_next);
    }

    public NextPlaybackSelectedListener(NextPlaybackItemsFragment nextPlaybackItemsFragment) {
        this.fragment = nextPlaybackItemsFragment;
    }
}

/*
 * Keeps the events screen's date label in step with the selected card: when focus lands on an
 * EventCardModel, its start time is formatted with the fragment's date format and shown in the
 * textViewDate view.
 */
package app.ui.bindings;

import android.widget.TextView;

import br.umtelecom.playtv.R;

import app.model.EventCardModel;
import app.player2.DateLabelFormatter;
import eu.obvano.tv.fragments.TvEventsFragment;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Row;

import java.text.DateFormat;

public final class EventDateBinder implements OnItemViewSelectedListener {

    public final TvEventsFragment eventsFragment;

    public EventDateBinder(TvEventsFragment fragment) {
        this.eventsFragment = fragment;
    }

    @Override
    public void onItemSelected(
            androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object item,
            androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, Row row
    ) {
        // Selecting an item of any other type leaves the label showing the last event's date.
        if (item instanceof EventCardModel) {
            TextView view = (TextView) FragmentJoinsKt.findCachedViewById(eventsFragment, R.id.textViewDate);
            // requireContext throws if the fragment is not attached, so this must only run while
            // it is.
            view.setText(DateLabelFormatter.formatDateLabel(eventsFragment.requireContext(), eventsFragment.getDateFormat(), ((EventCardModel) item).eventStart));
        }
    }
}

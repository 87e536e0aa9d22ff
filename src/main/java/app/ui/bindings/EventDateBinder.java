package app.ui.bindings;

import android.widget.TextView;

import br.umtelecom.playtv.R;

import app.model.EventCardModel;
import app.player2.DateLabelFormatter;
import eu.obvano.tv.fragments.TvEventsFragment;
import rows.ItemSelectedListener;

import java.text.DateFormat;

/**
 * Updates the date label whenever an event card gets selected.
 */
public final class EventDateBinder implements ItemSelectedListener {

    public final TvEventsFragment eventsFragment;

    public EventDateBinder(TvEventsFragment fragment) {
        this.eventsFragment = fragment;
    }

    @Override
    public void onItemSelected(
            androidx.leanback.widget.d0_2.a_2 itemViewHolder, Object item,
            androidx.leanback.widget.g0_2.b_2 rowViewHolder, Object row
    ) {
        if (item instanceof EventCardModel) {
            TextView view = (TextView) eventsFragment.findCachedViewById(R.id.textViewDate);
            // Formats the selected event's start time with the fragment's lazily created date
            // format.
            view.setText(DateLabelFormatter.formatDateLabel(eventsFragment.y0(), (DateFormat) eventsFragment.dateFormat$delegate.getValue(), ((EventCardModel) item).eventStart));
        }
    }
}

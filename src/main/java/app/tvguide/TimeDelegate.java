/*
 * Builds time-label cards and writes a Date into their time text view. The locale time format is
 * resolved lazily from the parent context on the first createViewHolder call, unless it was
 * assigned earlier. bind needs that format, so it only works after a holder has been created. bind
 * ignores holders of other types.
 */
package app.tvguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.umtelecom.playtv.R;

import org.jetbrains.annotations.NotNull;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

public final class TimeDelegate implements CardDelegate<Date> {

    // region Fields

    public DateFormat timeFormat;

    // endregion

    // region CardDelegate implementation

    @NotNull
    @Override
    public TvGuideViewHolder createViewHolder(@NotNull ViewGroup parent) {
        Context context = parent.getContext();

        // Kept once set, so a format assigned before the first holder is created is not replaced.
        if (timeFormat == null) {
            timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        }

        View resource = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_tvguide_time, parent, false);
        return new TimeViewHolder(resource);
    }

    @Override
    public Class<? extends TvGuideViewHolder> getViewHolderClass() {
        return TimeViewHolder.class;
    }

    @Override
    public void bind(TvGuideViewHolder viewHolder, @NotNull Date item) {
        // Holders of other types are skipped rather than failing.
        if (viewHolder instanceof TimeViewHolder) {
            View itemView = viewHolder.itemView;

            // Throws if the layout has no textViewTime view.
            Objects.requireNonNull((TextView)itemView.findViewById(R.id.textViewTime))
                    .setText(timeFormat.format(item));
        }
    }

    // endregion

    // region TimeViewHolder class

    public static final class TimeViewHolder extends TvGuideViewHolder {
        public TimeViewHolder(View itemView) {
            super(itemView);
        }
    }

    // endregion
}

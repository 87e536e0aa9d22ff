/*
 * Creates and fills event cards in the guide grid. createViewHolder resolves a locale time format
 * and two background colours from the parent's context, but only while those fields are still
 * unset. bind then tints the card and dims its texts depending on whether the event can be
 * recorded. Because bind reads those fields, a holder must be created (or the fields assigned)
 * before any bind, and getViewHolderClass is what the adapter uses to route binding here.
 */
package app.tvguide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.model.EventCardModel;

import br.umtelecom.playtv.R;

import org.jetbrains.annotations.NotNull;

import java.text.DateFormat;
import java.util.Objects;

public final class EventCardDelegate implements CardDelegate<EventCardModel> {

    // region Fields

    public DateFormat timeFormat;
    /**
     * Colour ints where 0 counts as unset and is replaced from resources in createViewHolder.
     */
    public int availableColor;
    public int unavailableColor;

    // endregion

    // region CardDelegate implementation

    @Override
    @NotNull
    public TvGuideViewHolder createViewHolder(@NotNull ViewGroup parent) {
        Context context = parent.getContext();

        // Resolved from the context's locale and 12/24-hour setting; a format already assigned is
        // kept.
        if (timeFormat == null) {
            timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        }

        if (availableColor == 0) {
            availableColor = ContextCompat.getColor(context, R.color.tv_guide_event_available_background);
        }

        if (unavailableColor == 0) {
            unavailableColor = ContextCompat.getColor(context, R.color.tv_guide_event_unavailable_background);
        }

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_tvguide_event, parent, false);
        return new EventViewHolder(itemView);
    }

    @Override
    public void bind(TvGuideViewHolder viewHolder, @NotNull EventCardModel item) {
        // Holders of any other type are ignored without error.
        if (viewHolder instanceof EventViewHolder) {
            View itemView = viewHolder.itemView;

            // Recordable events get the available tint at full opacity; others get the unavailable
            // tint and text at 60% opacity.
            itemView.setBackgroundTintList(ColorStateList.valueOf(item.isRecordable ? availableColor : unavailableColor));
            Objects.requireNonNull((TextView)itemView.findViewById(R.id.textViewTime)).setAlpha((item.isRecordable ? 1.0f : 0.6f));
            // Needs timeFormat set by createViewHolder and a non-null eventStart.
            Objects.requireNonNull((TextView)itemView.findViewById(R.id.textViewTime)).setText(timeFormat.format(item.eventStart));
            Objects.requireNonNull((TextView)itemView.findViewById(R.id.textViewTitle)).setAlpha(item.isRecordable ? 1.0f : 0.6f);
            Objects.requireNonNull((TextView)itemView.findViewById(R.id.textViewTitle)).setText(item.eventTitle);
        }
    }

    @Override
    public Class<? extends TvGuideViewHolder> getViewHolderClass() {
        // The adapter checks holders against this class to pick this delegate in bindProgram.
        return EventViewHolder.class;
    }

    // endregion

    // region EventViewHolder class

    public static final class EventViewHolder extends TvGuideViewHolder {
        public EventViewHolder(View itemView) {
            super(itemView);
        }
    }

    // endregion
}

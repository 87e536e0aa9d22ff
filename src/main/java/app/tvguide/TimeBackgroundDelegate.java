/*
 * Supplies the background strip behind the time labels. It only inflates a layout; bind does
 * nothing because the card carries no item data. Its holder class lets the adapter tell these
 * holders apart.
 */
package app.tvguide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.umtelecom.playtv.R;

import org.jetbrains.annotations.NotNull;

public final class TimeBackgroundDelegate implements CardDelegate<Object> {

    // region CardDelegate implementation

    @NotNull
    @Override
    public TvGuideViewHolder createViewHolder(@NotNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView can add the view itself.
        View resource = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_tvguide_time_background, parent, false);
        return new TimeBackgroundViewHolder(resource);
    }

    @Override
    public Class<? extends TvGuideViewHolder> getViewHolderClass() {
        return TimeBackgroundViewHolder.class;
    }

    @Override
    public void bind(TvGuideViewHolder viewHolder, @NotNull Object item) {
        // The card has no content to bind
    }

    // endregion

    // region TimeBackgroundViewHolder class

    public static final class TimeBackgroundViewHolder extends TvGuideViewHolder {
        public TimeBackgroundViewHolder(View itemView) {
            super(itemView);
        }
    }

    // endregion
}

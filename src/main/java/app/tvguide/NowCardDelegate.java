/*
 * Supplies the marker card for the current time. It only inflates its layout, and bind does
 * nothing because the card shows no item data. The holder class lets the adapter recognise these
 * holders.
 */
package app.tvguide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.umtelecom.playtv.R;

import org.jetbrains.annotations.NotNull;

public final class NowCardDelegate implements CardDelegate<Object> {

    // region CardDelegate implementation

    @NotNull
    @Override
    public TvGuideViewHolder createViewHolder(@NotNull ViewGroup parent) {
        // Inflated without attaching, since the RecyclerView attaches item views itself.
        View resource = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_tvguide_now, parent, false);
        return new NowViewHolder(resource);
    }

    @Override
    public Class<? extends TvGuideViewHolder> getViewHolderClass() {
        return NowViewHolder.class;
    }

    @Override
    public void bind(TvGuideViewHolder viewHolder, @NotNull Object item) {
        // The card has no content to bind
    }

    // endregion

    // region NowViewHolder class

    public static final class NowViewHolder extends TvGuideViewHolder {
        public NowViewHolder(View itemView) {
            super(itemView);
        }
    }

    // endregion
}

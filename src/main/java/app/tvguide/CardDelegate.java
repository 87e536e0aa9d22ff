/*
 * Contract for one card type: creates its holder, names the holder class that identifies it, and
 * binds an item of type O.
 */
package app.tvguide;

import android.view.ViewGroup;

public interface CardDelegate<O> {

    TvGuideViewHolder createViewHolder(ViewGroup parent);

    Class<? extends TvGuideViewHolder> getViewHolderClass();

    void bind(TvGuideViewHolder viewHolder, O item);

}

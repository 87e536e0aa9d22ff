/*
 * Leanback ListRow, built from the given header and adapter, that also keeps the passed
 * RecommendationOwner in its public item field.
 */
package app.model;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import app.model2.RecommendationOwner;

public final class ActionViewHolder extends ListRow {
   public final RecommendationOwner item;

   public ActionViewHolder(RecommendationOwner item, HeaderItem view, ObjectAdapter presenter) {
      super(view, presenter);
      this.item = item;
   }
}

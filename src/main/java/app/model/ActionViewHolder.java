package app.model;

import androidx.leanback.widget.v_2;
import app.model2.RecommendationOwner;
import widget.HeaderRow;
import widget.RecordingRowHeader;

/**
 * Row holder that keeps the item it was bound for next to its view and presenter.
 */
public final class ActionViewHolder extends HeaderRow {
   public final RecommendationOwner item;

   public ActionViewHolder(RecommendationOwner item, RecordingRowHeader view, v_2 presenter) {
      super(view, presenter);
      this.item = item;
   }
}

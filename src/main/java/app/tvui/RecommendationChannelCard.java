/*
 * Leanback card for a recommended channel: transparent, focusable, holding the inflated channel
 * layout as a child and caching id lookups.
 */
package app.tvui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.leanback.widget.BaseCardView;

import br.umtelecom.playtv.R;

import java.util.HashMap;

public final class RecommendationChannelCard extends BaseCardView {
   public HashMap _$_findViewCache;
   public final View containerView;

   public RecommendationChannelCard(Context context) {
      super(context);
      this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
      // Focusable so that D-pad navigation can land on the card.
      this.setFocusable(true);
      this.containerView = LayoutInflater.from(context).inflate(R.layout.card_recommendation_channel, this, false);
      this.addView(this.getContainerView());
   }

   public View getContainerView() {
      return this.containerView;
   }

   public View getCachedView(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }
      // A stored null reads the same as a missing entry, so an id absent from the layout is
      // searched again on every call.
      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = findViewById(id);
         this._$_findViewCache.put(id, view);
      }
      return view;
   }

}

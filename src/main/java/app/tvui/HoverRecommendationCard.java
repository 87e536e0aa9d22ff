/*
 * Hover card for recommendations: its layout is inflated unattached and then added as the single
 * child, and child lookups are cached by id.
 */
package app.tvui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import br.umtelecom.playtv.R;

import java.util.HashMap;

public final class HoverRecommendationCard extends FrameLayout {
   public HashMap _$_findViewCache;
   public final View containerView;

   public HoverRecommendationCard(Context context) {
      super(context);
      // Passing this as parent with attachToRoot false gives the layout's root proper layout
      // params, while returning that root rather than the card.
      this.containerView = LayoutInflater.from(context).inflate(R.layout.hover_card_recommendation, this, false);
      this.addView(this.getContainerView());
   }

   public View getContainerView() {
      return this.containerView;
   }

   public View getCachedView(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }
      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = findViewById(id);
         this._$_findViewCache.put(id, view);
      }
      return view;
   }

}

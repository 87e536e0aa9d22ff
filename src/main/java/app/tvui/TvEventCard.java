/*
 * Focusable leanback card for a TV event; it inflates its layout into itself and caches id
 * lookups, the same way as TvChannelCard.
 */
package app.tvui;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.BaseCardView;

import br.umtelecom.playtv.R;

import java.util.HashMap;

public final class TvEventCard extends BaseCardView {
   public HashMap _$_findViewCache;
   public final View containerView;

   public TvEventCard(Context context) {
      super(context);
      this.containerView = View.inflate(context, R.layout.card_tv_event, this);
      this.setFocusable(true);
   }

   public View getContainerView() {
      return this.containerView;
   }

   /**
    * Lookups for ids missing from the layout are repeated on each call, since their stored null
    * looks like no entry.
    */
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

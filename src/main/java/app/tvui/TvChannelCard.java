/*
 * Focusable leanback card for a TV channel; its layout is inflated straight into the card, and
 * child views are found through an id cache.
 */
package app.tvui;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.BaseCardView;

import br.umtelecom.playtv.R;

import java.util.HashMap;

public final class TvChannelCard extends BaseCardView {
   public HashMap _$_findViewCache;
   public final View containerView;

   public TvChannelCard(Context context) {
      super(context);
      // Inflating with this as root attaches the layout and returns the card, so containerView
      // refers to this card.
      this.containerView = View.inflate(context, R.layout.card_tv_channel, this);
      this.setFocusable(true);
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

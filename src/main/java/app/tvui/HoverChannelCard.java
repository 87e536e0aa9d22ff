/*
 * Hover card that inflates the channel hover layout directly into itself and finds its child views
 * by id through a lazily built cache.
 */
package app.tvui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import br.umtelecom.playtv.R;

import java.util.HashMap;

public final class HoverChannelCard extends FrameLayout {
   public HashMap _$_findViewCache;
   public final View containerView;

   public HoverChannelCard(Context context) {
      super(context);
      // With a root given, View.inflate attaches the layout and returns the root, so containerView
      // is this card itself.
      this.containerView = View.inflate(context, R.layout.hover_card_recommendation_channel, this);
   }

   public View getContainerView() {
      return this.containerView;
   }

   public View _$_findCachedViewById(int id) {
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

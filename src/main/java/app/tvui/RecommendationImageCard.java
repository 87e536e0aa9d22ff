/*
 * Transparent, focusable card that inflates the recommendation image layout into itself.
 */
package app.tvui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import br.umtelecom.playtv.R;

import java.util.HashMap;

public final class RecommendationImageCard extends FrameLayout {
   public HashMap viewCache;
   public final View containerView;

   public RecommendationImageCard(Context context) {
      super(context);
      // View.inflate with this as root attaches the layout and returns this, so containerView is
      // the card itself.
      this.containerView = View.inflate(context, R.layout.card_recommendation_image, this);
      this.setBackgroundResource(android.R.color.transparent);
      this.setFocusable(true);
   }

   public View getContainerView() {
      return this.containerView;
   }

}

/*
 * Wraps the recordings report layout: it is inflated unattached, added as the only child, and its
 * views are looked up by id through a lazily created cache.
 */
package app.tvui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import br.umtelecom.playtv.R;

import java.util.HashMap;

public final class RecordingsReportView extends FrameLayout {
   public HashMap _$_findViewCache;
   public final View containerView;

   public RecordingsReportView(Context context) {
      super(context);
      this.containerView = LayoutInflater.from(context).inflate(R.layout.view_recordings_report, this, false);
      this.addView(this.getContainerView());
   }

   public View getContainerView() {
      return this.containerView;
   }

   /**
    * Built on first use; an id hits findViewById once, then comes from the map while the found
    * view is non-null.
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

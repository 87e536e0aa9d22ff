/*
 * Moves the event grid's selection to the card whose eventId equals the fragment's
 * selectedEventId, and only on the fragment's first load. run() posts the scan to the fragment's
 * view, so it runs after work already queued there. The scan clears firstLoad and then calls
 * applySelectedPosition with the index of the matching card.
 */
package eu.obvano.tv.fragments;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import app.model.EventCardModel;

public final class EventSelectionRunnable implements Runnable {
   public final TvEventsFragment.GridFragment fragment;

   @Override
   public final void run() {
      View view = this.fragment.getView();
      if (view != null) {
         view.post((Runnable)(new Runnable() {
            @Override
            public final void run() {
               TvEventsFragment.GridFragment gridFragment = fragment;
               List<EventCardModel> rowCards = gridFragment.getRowAdapter().getCurrentList();
               // With an empty list nothing happens and firstLoad stays set, so a later run can
               // still apply the selection.
               if (gridFragment.firstLoad && !rowCards.isEmpty()) {
                  gridFragment.firstLoad = false;
                  Iterator iterator = rowCards.iterator();
                  int i = 0;
                  while(true) {
                     if (iterator.hasNext()) {
                        long eventId = ((EventCardModel)iterator.next()).eventId;
                        // Read on every step; a null id never matches, so the loop ends with -1.
                        Long selectedEventId = gridFragment.selectedEventId;
                        if (selectedEventId != null && eventId == (long)selectedEventId) {
                           break;
                        }
                        ++i;
                        continue;
                     }
                     // Reached only when no card matched.
                     i = -1;
                     break;
                  }

                  // Index 0 is not applied either, so a match on the first card leaves the grid's
                  // default selection untouched.
                  if (i > 0) {
                     gridFragment.applySelectedPosition(i);
                  }

               }
            }
         }));
      }

   }

   public EventSelectionRunnable(TvEventsFragment.GridFragment fragment) {
      this.fragment = fragment;
   }
}

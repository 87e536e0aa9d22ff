/*
 * Restores focus in the channel grid to the card of the selected channel, at most once per time
 * the fragment enables it. run() posts a second runnable to the fragment's view. That runnable
 * scans the adapter's current list for the id returned by getSelectedChannelId and passes the
 * index it finds to applySelectedPosition. It clears the fragment's focusEnabled flag, so later
 * runs do nothing until the flag is set again.
 */
package eu.obvano.tv.fragments;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import app.model.ChannelCardModel;

public final class ChannelSelectionRunnable implements Runnable {
   public final TvChannelsFragment.GridFragment fragment;

   @Override
   public final void run() {
      // A null view means the fragment has no view hierarchy at this moment, so nothing is posted.
      View view = this.fragment.getView();
      if (view != null) {
         // Posting defers the scan until the view's message queue reaches it, after any work
         // queued earlier.
         view.post((Runnable)(new Runnable() {
            @Override
            public final void run() {
               TvChannelsFragment.GridFragment gridFragment = fragment;
               List<ChannelCardModel> rowCards = gridFragment.getRowsAdapter().getCurrentList();
               if (gridFragment.focusEnabled && !rowCards.isEmpty()) {
                  int defaultPosition = 0;
                  // Cleared before the scan, so the selection is applied only once even when no
                  // card matches.
                  gridFragment.focusEnabled = false;
                  Iterator<ChannelCardModel> iterator = rowCards.iterator();
                  int position = 0;

                  while(true) {
                     if (iterator.hasNext()) {
                        long channelId = iterator.next().channelId;
                        Long selectedChannelId = gridFragment.getSelectedChannelId();
                        if (selectedChannelId != null && channelId == (long)selectedChannelId) {
                           break;
                        }

                        ++position;
                        continue;
                     }

                     // Reached only when the iterator is exhausted without a match, marking the id
                     // as not found.
                     position = -1;
                     break;
                  }

                  // Both not found (-1) and a match at index 0 fall back to defaultPosition 0; a
                  // match at index 3 selects position 3.
                  gridFragment.applySelectedPosition(position > 0 ? position : defaultPosition);
               }
            }
         }));
      }

   }

   public ChannelSelectionRunnable(TvChannelsFragment.GridFragment fragment) {
      this.fragment = fragment;
   }
}

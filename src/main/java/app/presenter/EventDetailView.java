package app.presenter;

import db.ActionSelection;
import db.CategorySelection;
import db.ChannelSelection;
import db.EventSelection;
import db.TvView2;

/**
 * Detail screen contract; every call names the TvView2 it applies to, so one presenter can drive
 * several views.
 */
public interface EventDetailView {
  void setTitle(TvView2 view, String title);
  void setProgress(TvView2 view, float progress);
  void hideLoading(TvView2 view);
  void showLoading(TvView2 view);

  void showEvent(TvView2 view, EventSelection event);
  void showChannel(TvView2 view, ChannelSelection channel);
  void showCategory(TvView2 view, CategorySelection category);
  void showAction(TvView2 view, ActionSelection action);

  /**
   * Separate from setProgress, which is the loading progress shown with showLoading and
   * hideLoading.
   */
  void setPlaybackProgress(TvView2 view, float progress);
  void setRating(TvView2 view, float rating);
}

/*
 * Callback contract a presenter uses to push a title, loading state, progress, rating and YouTube
 * player constants to a view.
 */
package app.presenter;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * Detail screen contract; every call names the YouTubePlayer it applies to, so one presenter can drive
 * several views.
 */
public interface EventDetailView {
  void setTitle(YouTubePlayer view, String title);
  void setProgress(YouTubePlayer view, float progress);
  void hideLoading(YouTubePlayer view);
  void showLoading(YouTubePlayer view);

  /**
   * The show methods take player constants rather than app models: a state, an error, a quality
   * and a rate, in parameters named event, channel, category and action.
   */
  void showEvent(YouTubePlayer view, PlayerState event);
  void showChannel(YouTubePlayer view, PlayerError channel);
  void showCategory(YouTubePlayer view, PlaybackQuality category);
  void showAction(YouTubePlayer view, PlaybackRate action);

  void setPlaybackProgress(YouTubePlayer view, float progress);
  void setRating(YouTubePlayer view, float rating);
}

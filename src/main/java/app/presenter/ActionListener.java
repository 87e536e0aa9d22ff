package app.presenter;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * Receives item clicks raised from a YouTubePlayer.
 */
public interface ActionListener {
  void onItemClick(YouTubePlayer view);
}

/*
 * Each callback checks its arguments for null and then overwrites only its own field, so a reader
 * sees whatever was reported last. Nothing here resets the fields between videos.
 */
package youtube;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks the latest video id, current second, play state and selected error reported by the player.
 */
public final class YouTubePlayerState extends AbstractYouTubePlayerListener {

  public String videoId;

  public boolean isPlaying;

  public float currentSecond;

  public boolean isReady;

  /**
   * Holds only the HTML5 player error. Other error kinds leave the previous value, and once set it
   * is not cleared here.
   */
  public PlayerError error;

  @Override
  public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
    Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    Intrinsics.checkNotNullParameter(videoId, "videoId");
    this.videoId = videoId;
  }

  @Override
  public void onError(YouTubePlayer youTubePlayer, PlayerError error) {
    Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    Intrinsics.checkNotNullParameter(error, "error");
    if (error == PlayerError.HTML_5_PLAYER) this.error = error;
  }

  @Override
  public void onCurrentSecond(
    YouTubePlayer youTubePlayer,
    float second
  ) {
    Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    // Stored exactly as reported, with no check of the play state.
    this.currentSecond = second;
  }

  @Override
  public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
    Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    Intrinsics.checkNotNullParameter(state, "state");

    // States with ordinals 2 and 4 stop playback, ordinal 3 means playing.
    switch (state.ordinal()) {
      // Any ordinal other than 2, 3 or 4 leaves isPlaying unchanged.
      case 2:
      case 4:
        isPlaying = false;
        break;

      case 3:
        isPlaying = true;
        break;
    }
  }
}

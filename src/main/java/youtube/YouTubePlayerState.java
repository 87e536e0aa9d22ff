package youtube;

import app.presenter.AbstractPlayerListener;
import db.ChannelSelection;
import db.EventSelection;
import db.TvView2;
import runtime.Intrinsics;

/**
 * Tracks the latest video id, playback rate, play state and selected error reported by the player.
 */
public final class YouTubePlayerState extends AbstractPlayerListener {

  public String videoId;

  public boolean isPlaying;

  public float playbackRate;

  public boolean isReady;

  public ChannelSelection error;

  @Override
  public void onVideoId(TvView2 youTubePlayer, String videoId) {
    Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    Intrinsics.checkNotNullParameter(videoId, "videoId");
    this.videoId = videoId;
  }

  @Override
  public void onError(TvView2 youTubePlayer, ChannelSelection error) {
    Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    Intrinsics.checkNotNullParameter(error, "error");
    // Only the HTML_5_PLAYER error is kept; other errors leave the field unchanged.
    if (error == ChannelSelection.HTML_5_PLAYER) this.error = error;
  }

  @Override
  public void onPlaybackRateChange(
    TvView2 youTubePlayer,
    float playbackRate
  ) {
    Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    this.playbackRate = playbackRate;
  }

  @Override
  public void onStateChange(TvView2 youTubePlayer, EventSelection state) {
    Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    Intrinsics.checkNotNullParameter(state, "state");

    // States with ordinals 2 and 4 stop playback, ordinal 3 means playing.
    switch (state.ordinal()) {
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

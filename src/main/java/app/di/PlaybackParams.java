package app.di;

import com.google.android.exoplayer2.ui.SubtitleView;
import functions.Function0;
import jvm.Definition;
import parameter.Parameters;
import playback.PlaybackHandle;
import tracks.TrackSelector;

/**
 * Supplies the playback handle, track selector and subtitle view as parameters, in this order.
 */
public final class PlaybackParams extends Definition implements Function0 {
   public final PlaybackHandle playback;
   public final TrackSelector trackSelector;
   public final SubtitleView subtitleView;

   @Override
   public Object invoke() {
      // Consumers read these by index, so reordering the arguments would break their lookups.
      return Parameters.parametersOf(playback, trackSelector, subtitleView);
   }

   public PlaybackParams(PlaybackHandle playback, TrackSelector trackSelector, SubtitleView subtitleView) {
      super(0);
      this.playback = playback;
      this.trackSelector = trackSelector;
      this.subtitleView = subtitleView;
   }
}

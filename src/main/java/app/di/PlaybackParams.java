/*
 * Packs a load control, a track selector and a subtitle view into Koin definition parameters so
 * that a definition can receive them. Each invoke builds a fresh parameter set from the same three
 * captured references, at positions 0, 1 and 2 in that order. The receiving definition must read
 * them at those indices.
 */
package app.di;

import com.google.android.exoplayer2.ui.SubtitleView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParametersKt;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class PlaybackParams extends Lambda implements Function0 {
   public final LoadControl playback;
   public final DefaultTrackSelector trackSelector;
   public final SubtitleView subtitleView;

   @Override
   public Object invoke() {
      return DefinitionParametersKt.parametersOf(playback, trackSelector, subtitleView);
   }

   public PlaybackParams(LoadControl playback, DefaultTrackSelector trackSelector, SubtitleView subtitleView) {
      super(0);
      this.playback = playback;
      this.trackSelector = trackSelector;
      this.subtitleView = subtitleView;
   }
}

package app.di;

import android.media.tv.TvView;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.ui.SubtitleView;
import functions.Function2;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import app.player.DateCallback;
import app.player.DateListener;
import app.player.PlayerAdapter;
import app.player.StreamPlayer;
import app.player.StreamRouter2;
import app.player.TvBroadcastStream;
import scope.Scope;

/**
 * Builds a router over two players: a TvView-based broadcast player and an ExoPlayer-based stream
 * player.
 */
public final class SubtitlesDefinition extends Definition implements Function2 {
   public static final SubtitlesDefinition INSTANCE = new SubtitlesDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      // Parameter order is fixed: 0 ad view provider, 1 subtitle view, 2 date listener, 3 date
      // callback, 4 TvView.
      AdsLoader.AdViewProvider ima = (AdsLoader.AdViewProvider)ParameterChecks.component(
         $receiver, "$receiver", it, "<name for destructuring parameter 0>", AdsLoader.AdViewProvider.class, 0
      );
      SubtitleView subtitlesView = (SubtitleView)it.get(1, JvmClassMapping.toKClass(SubtitleView.class));
      DateListener dateListener = (DateListener)it.get(2, JvmClassMapping.toKClass(DateListener.class));
      DateCallback dateCallback = (DateCallback)it.get(3, JvmClassMapping.toKClass(DateCallback.class));
      TvView tvView = (TvView)it.get(4, JvmClassMapping.toKClass(TvView.class));
      // Both players receive the same date listener and callback, so date updates arrive from
      // whichever one is active.
      PlayerParams tvPlayerParams = new PlayerParams(dateListener, dateCallback, tvView);
      PlayerAdapter tvPlayer = (PlayerAdapter)$receiver.get(
         JvmClassMapping.toKClass(TvBroadcastStream.class),
         null,
         tvPlayerParams
      );
      PlayerOverlayParams exoPlayerParams = new PlayerOverlayParams(ima, subtitlesView, dateListener, dateCallback);
      PlayerAdapter exoPlayer = (PlayerAdapter)$receiver.get(
         JvmClassMapping.toKClass(StreamPlayer.class),
         null,
         exoPlayerParams
      );
      // The TV player comes first and the stream player second; keep this order to match the
      // router's constructor.
      return new StreamRouter2(tvPlayer, exoPlayer);
   }

   public SubtitlesDefinition() {
      super(2);
   }
}

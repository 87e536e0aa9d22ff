/*
 * Koin definition that builds a StreamRouter2 over two players: a TV-input player resolved as
 * TvBroadcastStream and a stream player resolved as StreamPlayer. It reads five positional
 * parameters: ad view provider, subtitle view, date listener, date callback and TV view. It
 * forwards a subset of them to each player's own definition through a parameter holder.
 */
package app.di;

import android.media.tv.TvView;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.ui.SubtitleView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import app.player.DateCallback;
import app.player.DateListener;
import app.player.PlayerAdapter;
import app.player.StreamPlayer;
import app.player.StreamRouter2;
import app.player.TvBroadcastStream;
import org.koin.core.scope.Scope;

public final class SubtitlesDefinition extends Lambda implements Function2 {
   public static final SubtitlesDefinition INSTANCE = new SubtitlesDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      DefinitionParameters it = (DefinitionParameters)parameters;
      AdViewProvider ima = (AdViewProvider)ScopeLookup.getParameter(
         $receiver, "$receiver", it, "<name for destructuring parameter 0>", AdViewProvider.class, 0
      );
      SubtitleView subtitlesView = (SubtitleView)it.elementAt(1, JvmClassMappingKt.getKotlinClass(SubtitleView.class));
      DateListener dateListener = (DateListener)it.elementAt(2, JvmClassMappingKt.getKotlinClass(DateListener.class));
      DateCallback dateCallback = (DateCallback)it.elementAt(3, JvmClassMappingKt.getKotlinClass(DateCallback.class));
      TvView tvView = (TvView)it.elementAt(4, JvmClassMappingKt.getKotlinClass(TvView.class));
      // The TV player gets the listener, the callback and the TvView, but no ad view or subtitle
      // view.
      PlayerParams tvPlayerParams = new PlayerParams(dateListener, dateCallback, tvView);
      PlayerAdapter tvPlayer = (PlayerAdapter)$receiver.get(
         JvmClassMappingKt.getKotlinClass(TvBroadcastStream.class),
         null,
         tvPlayerParams
      );
      // Both players receive the same DateListener and DateCallback objects, so each reports to
      // the same listener and callback.
      PlayerOverlayParams exoPlayerParams = new PlayerOverlayParams(ima, subtitlesView, dateListener, dateCallback);
      PlayerAdapter exoPlayer = (PlayerAdapter)$receiver.get(
         JvmClassMappingKt.getKotlinClass(StreamPlayer.class),
         null,
         exoPlayerParams
      );
      // The TV player is the first constructor argument and the stream player the second; swapping
      // them would give each role the wrong adapter.
      return new StreamRouter2(tvPlayer, exoPlayer);
   }

   public SubtitlesDefinition() {
      super(2);
   }
}

package app.di;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DataSource;
import app.device.ProviderHolder;
import eu.obvano.data.model.Provider;
import eu.obvano.tv.player.WidevineProxyCallback;
import functions.Function2;
import image.RequestManager;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import app.ui.presenters.CategoryDetailsPresenterWithPreview;
import app.ui.presenters.RecommendationPresenter;
import app.data.repository.RecommendationRepository;
import scope.Scope;
import tracks.TrackSelector;

/**
 * Selects either a recommendation presenter or a previewing one, depending on the parameters
 * supplied.
 */
public final class PlayerDefinition3 extends Definition implements Function2 {
   public static final PlayerDefinition3 INSTANCE = new PlayerDefinition3();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      // Parameters: 0 request manager; 1 player and 2 track selector, either of which may be null.
      RequestManager glide = (RequestManager)ParameterChecks.component(
         $receiver, "$receiver", it, "<name for destructuring parameter 0>", RequestManager.class, 0
      );
      ExoPlayer player = (ExoPlayer)it.get(1, JvmClassMapping.toKClass(ExoPlayer.class));
      TrackSelector trackSelector = (TrackSelector)it.get(2, JvmClassMapping.toKClass(TrackSelector.class));
      // A null provider leaves the colour null rather than failing, so the presenter must handle a
      // missing colour.
      Provider provider = ((ProviderHolder)$receiver.get(JvmClassMapping.toKClass(ProviderHolder.class), null, null)).provider;
      Integer color;
      if (provider != null) {
         color = provider.getColor();
      } else {
         color = null;
      }

      // The previewing presenter is only used when both a player and a track selector were passed
      return player != null && trackSelector != null
            ? new CategoryDetailsPresenterWithPreview(
               glide,
               color,
               (DataSource.Factory)$receiver.get(JvmClassMapping.toKClass(DataSource.Factory.class), null, null),
               player,
               (RecommendationRepository)$receiver.get(JvmClassMapping.toKClass(RecommendationRepository.class), null, null),
               trackSelector,
               (WidevineProxyCallback)$receiver.get(JvmClassMapping.toKClass(WidevineProxyCallback.class), null, null)
            )
            : new RecommendationPresenter(glide, color);
   }

   public PlayerDefinition3() {
      super(2);
   }
}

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
import presenters.CardPresenter;
import presenters.CardPresenterWithPreview;
import app.data.repository.RecommendationRepository;
import scope.Scope;
import tracks.TrackSelector;

/**
 * Like the recommendation factory, but with a forTV flag at index 1, which moves the player to
 * index 2 and the track selector to index 3.
 */
public final class CardPresenterDefinition extends Definition implements Function2 {
   public static final CardPresenterDefinition INSTANCE = new CardPresenterDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      RequestManager glide = (RequestManager)ParameterChecks.component(
         $receiver, "$receiver", it, "<name for destructuring parameter 0>", RequestManager.class, 0
      );
      // Unboxing fails if the forTV parameter is null.
      boolean forTV = (Boolean)it.get(1, JvmClassMapping.toKClass(Boolean.class));
      ExoPlayer player = (ExoPlayer)it.get(2, JvmClassMapping.toKClass(ExoPlayer.class));
      TrackSelector trackSelector = (TrackSelector)it.get(3, JvmClassMapping.toKClass(TrackSelector.class));
      // Provider colour is optional; null passes through to the presenter.
      Provider provider = ((ProviderHolder)$receiver.get(JvmClassMapping.toKClass(ProviderHolder.class), null, null)).provider;
      Integer color;
      if (provider != null) {
         color = provider.getColor();
      } else {
         color = null;
      }

      // The previewing presenter is only used when both a player and a track selector were passed
      return player != null && trackSelector != null
            ? new CardPresenterWithPreview(
               glide,
               forTV,
               color,
               (DataSource.Factory)$receiver.get(JvmClassMapping.toKClass(DataSource.Factory.class), null, null),
               player,
               (RecommendationRepository)$receiver.get(JvmClassMapping.toKClass(RecommendationRepository.class), null, null),
               trackSelector,
               (WidevineProxyCallback)$receiver.get(JvmClassMapping.toKClass(WidevineProxyCallback.class), null, null)
            )
            : new CardPresenter(glide, forTV, color);
   }

   public CardPresenterDefinition() {
      super(2);
   }
}

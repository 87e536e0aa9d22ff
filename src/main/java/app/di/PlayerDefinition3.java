/*
 * Koin definition that builds the presenter for category and recommendation cards from positional
 * parameters: a Glide RequestManager, an optional player and an optional track selector. Both
 * presenter kinds get the provider colour from the ProviderHolder singleton. Only the previewing
 * presenter also gets the player, the track selector and the data source factory, recommendation
 * repository and WidevineProxyCallback resolved from the scope.
 */
package app.di;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DataSource;
import app.device.ProviderHolder;
import eu.obvano.data.model.Provider;
import eu.obvano.tv.player.WidevineProxyCallback;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import app.ui.presenters.CategoryDetailsPresenterWithPreview;
import app.ui.presenters.RecommendationPresenter;
import app.data.repository.RecommendationRepository;
import org.koin.core.scope.Scope;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class PlayerDefinition3 extends Lambda implements Function2 {
   public static final PlayerDefinition3 INSTANCE = new PlayerDefinition3();

   /**
    * Unlike the event card definition, there is no TV flag here, so the positions are (glide,
    * player, trackSelector). For example, (glide, player, null) falls back to a
    * RecommendationPresenter because the track selector is missing.
    */
   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      DefinitionParameters it = (DefinitionParameters)parameters;
      RequestManager glide = (RequestManager)ScopeLookup.getParameter(
         $receiver, "$receiver", it, "<name for destructuring parameter 0>", RequestManager.class, 0
      );
      com.google.android.exoplayer2.SimpleExoPlayer player = (com.google.android.exoplayer2.SimpleExoPlayer)it.elementAt(1, JvmClassMappingKt.getKotlinClass(ExoPlayer.class));
      DefaultTrackSelector trackSelector = (DefaultTrackSelector)it.elementAt(2, JvmClassMappingKt.getKotlinClass(DefaultTrackSelector.class));
      Provider provider = ((ProviderHolder)$receiver.get(JvmClassMappingKt.getKotlinClass(ProviderHolder.class), null, null)).provider;
      // This is null when the holder has no provider, and both presenter kinds are then built
      // without a colour.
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
               (DataSource.Factory)$receiver.get(JvmClassMappingKt.getKotlinClass(DataSource.Factory.class), null, null),
               player,
               (RecommendationRepository)$receiver.get(JvmClassMappingKt.getKotlinClass(RecommendationRepository.class), null, null),
               trackSelector,
               (WidevineProxyCallback)$receiver.get(JvmClassMappingKt.getKotlinClass(WidevineProxyCallback.class), null, null)
            )
            : new RecommendationPresenter(glide, color);
   }

   public PlayerDefinition3() {
      super(2);
   }
}

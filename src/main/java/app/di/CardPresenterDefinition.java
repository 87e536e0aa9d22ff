/*
 * Koin definition that builds the presenter for event detail cards from positional parameters: a
 * Glide RequestManager, a TV flag, an optional player and an optional track selector. The provider
 * colour from the ProviderHolder singleton goes to both presenter kinds. Only the previewing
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
import app.ui.presenters.DetailPresenter2;
import app.ui.presenters.EventDetailsPresenterWithPreview;
import app.data.repository.RecommendationRepository;
import org.koin.core.scope.Scope;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class CardPresenterDefinition extends Lambda implements Function2 {
   public static final CardPresenterDefinition INSTANCE = new CardPresenterDefinition();

   /**
    * Parameters are read by position, so callers must pass them as (glide, forTV, player,
    * trackSelector). For example, (glide, true, null, null) yields a DetailPresenter2 with forTV
    * true.
    */
   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      DefinitionParameters it = (DefinitionParameters)parameters;
      RequestManager glide = (RequestManager)ScopeLookup.getParameter(
         $receiver, "$receiver", it, "<name for destructuring parameter 0>", RequestManager.class, 0
      );
      // The value is unboxed into a primitive, so index 1 must hold a non-null Boolean.
      boolean forTV = (Boolean)it.elementAt(1, JvmClassMappingKt.getKotlinClass(Boolean.class));
      com.google.android.exoplayer2.SimpleExoPlayer player = (com.google.android.exoplayer2.SimpleExoPlayer)it.elementAt(2, JvmClassMappingKt.getKotlinClass(ExoPlayer.class));
      DefaultTrackSelector trackSelector = (DefaultTrackSelector)it.elementAt(3, JvmClassMappingKt.getKotlinClass(DefaultTrackSelector.class));
      Provider provider = ((ProviderHolder)$receiver.get(JvmClassMappingKt.getKotlinClass(ProviderHolder.class), null, null)).provider;
      // This is null when the holder has no provider, and the presenter is then built without a
      // colour.
      Integer color;
      if (provider != null) {
         color = provider.getColor();
      } else {
         color = null;
      }

      // The previewing presenter is only used when both a player and a track selector were passed
      return player != null && trackSelector != null
            ? new EventDetailsPresenterWithPreview(
               glide,
               forTV,
               color,
               (DataSource.Factory)$receiver.get(JvmClassMappingKt.getKotlinClass(DataSource.Factory.class), null, null),
               player,
               (RecommendationRepository)$receiver.get(JvmClassMappingKt.getKotlinClass(RecommendationRepository.class), null, null),
               trackSelector,
               (WidevineProxyCallback)$receiver.get(JvmClassMappingKt.getKotlinClass(WidevineProxyCallback.class), null, null)
            )
            : new DetailPresenter2(glide, forTV, color);
   }

   public CardPresenterDefinition() {
      super(2);
   }
}

/*
 * Koin definition that builds the shared Moshi instance. It registers enum adapters with
 * fallbacks, an RFC 3339 Date adapter and several custom adapters and factories. Adapters added to
 * the builder are consulted before Moshi's built-in ones and in the order they were added, so the
 * first one that claims a type wins.
 */
package app.di;

import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;
import com.squareup.moshi.Moshi;
import eu.obvano.data.model.ChannelType;
import eu.obvano.data.model.ClickAction;
import eu.obvano.data.model.PlayerType;
import eu.obvano.data.model.RecommendationType;
import eu.obvano.data.network.utils.ColorHexAdapter;
import eu.obvano.data.network.utils.ForceBooleanAdapter;
import eu.obvano.data.network.utils.RecommendationRowTypeAdapter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import java.util.Date;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import wb.ForceMapAdapter;

public final class MoshiDefinition extends Lambda implements Function2 {
   public static final MoshiDefinition INSTANCE = new MoshiDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      DefinitionParameters it = (DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      Moshi.Builder builder = new Moshi.Builder();
      // Only this enum adapter is wrapped with nullSafe, so a JSON null for ClickAction reads as
      // null, while an unknown string reads as ClickAction.Unknown.
      builder.add(ClickAction.class,
         EnumJsonAdapter.create(ClickAction.class).withUnknownFallback(ClickAction.Unknown).nullSafe());
      builder.add(ChannelType.class, EnumJsonAdapter.create(ChannelType.class).withUnknownFallback(ChannelType.Unknown));
      builder.add(Date.class, new Rfc3339DateJsonAdapter());
      builder.add(new ColorHexAdapter());
      builder.add(new ForceMapAdapter.ForceMapFactory());
      builder.add(new ForceBooleanAdapter());
      // Unlike the other enums, an unrecognised player type does not map to an Unknown constant;
      // it maps to PlayerType.ExoPlayer.
      builder.add(PlayerType.class, EnumJsonAdapter.create(PlayerType.class).withUnknownFallback(PlayerType.ExoPlayer));
      builder.add(new RecommendationRowTypeAdapter());
      builder.add(RecommendationType.class,
         EnumJsonAdapter.create(RecommendationType.class).withUnknownFallback(RecommendationType.Unknown));
      return builder.build();
   }

   public MoshiDefinition() {
      super(2);
   }
}

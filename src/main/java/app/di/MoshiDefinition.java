package app.di;

import adapters.DateAdapter;
import adapters.EnumJsonAdapters;
import com.squareup.moshi.Moshi;
import eu.obvano.data.model.ChannelType;
import eu.obvano.data.model.ClickAction;
import eu.obvano.data.model.PlayerType;
import eu.obvano.data.model.RecommendationType;
import eu.obvano.data.network.utils.ColorHexAdapter;
import eu.obvano.data.network.utils.ForceBooleanAdapter;
import eu.obvano.data.network.utils.RecommendationRowTypeAdapter;
import functions.Function2;
import intrinsics.Intrinsics;
import java.util.Date;
import json.TypeAdapters;
import jvm.Definition;
import parameter.ParametersHolder;
import scope.Scope;

/**
 * Builds the single Moshi instance used for JSON, registering adapters for dates, colours,
 * booleans and enums.
 */
public final class MoshiDefinition extends Definition implements Function2 {
   public static final MoshiDefinition INSTANCE = new MoshiDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      Moshi.Builder builder = new Moshi.Builder();
      // Only ClickAction is wrapped with nullSafe, so a JSON null for the other enum adapters is
      // not passed through as null.
      builder.add(ClickAction.class,
         EnumJsonAdapters.forEnum(ClickAction.class).withUnknownFallback(ClickAction.Unknown).nullSafe());
      // Unrecognised enum strings map to the Unknown fallback instead of failing the whole parse.
      builder.add(ChannelType.class, EnumJsonAdapters.forEnum(ChannelType.class).withUnknownFallback(ChannelType.Unknown));
      builder.add(Date.class, new DateAdapter());
      builder.add(new ColorHexAdapter());
      builder.add(new TypeAdapters.TypeFactory());
      builder.add(new ForceBooleanAdapter());
      // PlayerType has no Unknown value; an unrecognised player type falls back to ExoPlayer.
      builder.add(PlayerType.class, EnumJsonAdapters.forEnum(PlayerType.class).withUnknownFallback(PlayerType.ExoPlayer));
      builder.add(new RecommendationRowTypeAdapter());
      builder.add(RecommendationType.class,
         EnumJsonAdapters.forEnum(RecommendationType.class).withUnknownFallback(RecommendationType.Unknown));
      return new Moshi(builder);
   }

   public MoshiDefinition() {
      super(2);
   }
}

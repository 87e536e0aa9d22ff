/*
 * Koin definition that builds the main menu view model from the channel and event repositories
 * resolved in the calling scope, with its work given the default coroutine dispatcher. Its
 * parameters are not used beyond a null check.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.ChannelRepository;
import app.data.repository.EventRepository;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.scope.Scope;
import app.viewmodels.MainMenuViewModel;

public final class ChannelPresenterDefinition extends Lambda implements Function2 {
   public static final ChannelPresenterDefinition INSTANCE = new ChannelPresenterDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      DefinitionParameters it = (DefinitionParameters)parameters;
      // Kotlin's null checks throw at once if Koin passes a null scope or parameter set, before
      // any repository lookup runs.
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new MainMenuViewModel(
         (ChannelRepository)$receiver.get(JvmClassMappingKt.getKotlinClass(ChannelRepository.class), null, null),
         (EventRepository)$receiver.get(JvmClassMappingKt.getKotlinClass(EventRepository.class), null, null),
         Dispatchers.getDefault()
      );
   }

   public ChannelPresenterDefinition() {
      super(2);
   }
}

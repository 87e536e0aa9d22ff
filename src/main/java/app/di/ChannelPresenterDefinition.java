package app.di;

import functions.Function2;
import intrinsics.Intrinsics;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import app.data.repository.ChannelRepository;
import app.data.repository.EventRepository;
import runtime.CoroutineDispatchers;
import scope.Scope;
import app.viewmodels.MainMenuViewModel;

/**
 * Builds the main menu view model from the channel and event repositories.
 */
public final class ChannelPresenterDefinition extends Definition implements Function2 {
   public static final ChannelPresenterDefinition INSTANCE = new ChannelPresenterDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // Runs on the main dispatcher; repository calls are expected to switch threads themselves.
      return new MainMenuViewModel(
         (ChannelRepository)$receiver.get(JvmClassMapping.toKClass(ChannelRepository.class), null, null),
         (EventRepository)$receiver.get(JvmClassMapping.toKClass(EventRepository.class), null, null),
         CoroutineDispatchers.main
      );
   }

   public ChannelPresenterDefinition() {
      super(2);
   }
}

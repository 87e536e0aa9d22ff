package app.di;

import functions.Function2;
import intrinsics.Intrinsics;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import app.data.repository.ChannelCategoryRepository;
import runtime.CoroutineDispatchers;
import scope.Scope;
import app.viewmodels.ChannelCategoryViewModel;

/**
 * Builds the channel category view model from the scoped repository.
 */
public final class ProviderPresenterDefinition extends Definition implements Function2 {
   public static final ProviderPresenterDefinition INSTANCE = new ProviderPresenterDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      ChannelCategoryRepository repository = (ChannelCategoryRepository)$receiver.get(
         JvmClassMapping.toKClass(ChannelCategoryRepository.class), null, null
      );
      // The view model runs on the main dispatcher, unlike the repositories, which use IO.
      return new ChannelCategoryViewModel(repository, CoroutineDispatchers.main);
   }

   public ProviderPresenterDefinition() {
      super(2);
   }
}

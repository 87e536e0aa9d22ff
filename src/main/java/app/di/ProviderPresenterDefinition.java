/*
 * Koin definition that builds the channel category view model from the ChannelCategoryRepository
 * resolved in the calling scope. Its parameters are only checked for null.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.ChannelCategoryRepository;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.scope.Scope;
import app.viewmodels.ChannelCategoryViewModel;

public final class ProviderPresenterDefinition extends Lambda implements Function2 {
   public static final ProviderPresenterDefinition INSTANCE = new ProviderPresenterDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      DefinitionParameters it = (DefinitionParameters)parameters;
      // Kotlin's null checks throw at once on a null scope or parameter set.
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // The repository is resolved through the scope, so its own definition decides whether this
      // is a shared instance or a new one.
      ChannelCategoryRepository repository = (ChannelCategoryRepository)$receiver.get(
         JvmClassMappingKt.getKotlinClass(ChannelCategoryRepository.class), null, null
      );
      // The view model reduces on the default dispatcher, unlike the repositories, which use IO.
      return new ChannelCategoryViewModel(repository, Dispatchers.getDefault());
   }

   public ProviderPresenterDefinition() {
      super(2);
   }
}

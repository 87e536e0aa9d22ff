/*
 * A Koin definition that builds a CustomerRepository from three inputs: the vendor ID taken from
 * the owning RepositoryModule's provider, the unqualified CustomerService resolved from the scope,
 * and the IO dispatcher. Unlike the stateless definitions, it has no shared instance and must be
 * built with its module.
 */
package app.di;

import app.data.repository.CustomerRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import vb.CustomerService;

/**
 * Builds the customer repository using the vendor ID from the module's provider.
 */
public final class CustomerRepositoryFactory extends Lambda implements Function2 {
   /**
    * The module is held rather than its vendor ID, so the ID is fetched only when invoke runs.
    */
   public final RepositoryModule portal;

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      DefinitionParameters it = (DefinitionParameters)parameters;
      // Both arguments are checked even though the parameters go unused.
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // The vendor ID is read once, when the singleton is created.
      return new CustomerRepository(
         this.portal.provider.getVendorId(),
         (CustomerService)$receiver.get(JvmClassMappingKt.getKotlinClass(CustomerService.class), null, null),
         Dispatchers.getIO()
      );
   }

   public CustomerRepositoryFactory(RepositoryModule portal) {
      super(2);
      this.portal = portal;
   }
}

/*
 * Koin definition that builds the VendorRepository from the vendor id of the provider held by the
 * enclosing RepositoryModule, the VendorService resolved from the scope and the IO dispatcher.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.VendorRepository;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.scope.Scope;
import service.VendorService;

public final class VendorRepositoryDefinition extends Lambda implements Function2 {
   /**
    * Only the vendor id is taken from this module's provider, and it is read when the definition
    * runs. The portal id that SmsRepository also receives is not used here.
    */
   public final RepositoryModule portal;

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      DefinitionParameters it = (DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new VendorRepository(
         this.portal.provider.getVendorId(),
         (VendorService)$receiver.get(JvmClassMappingKt.getKotlinClass(VendorService.class), null, null),
         Dispatchers.getIO()
      );
   }

   public VendorRepositoryDefinition(RepositoryModule portal) {
      super(2);
      this.portal = portal;
   }
}

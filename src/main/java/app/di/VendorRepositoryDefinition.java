package app.di;

import functions.Function2;
import intrinsics.Intrinsics;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import app.data.repository.VendorRepository;
import runtime.CoroutineDispatchers;
import scope.Scope;
import service.VendorService;

/**
 * Builds the vendor repository using the vendor ID from the module config.
 */
public final class VendorRepositoryDefinition extends Definition implements Function2 {
   public final RepositoryModule portal;

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // The vendor ID is read once, when the singleton is created.
      return new VendorRepository(
         this.portal.config.getVendorId(),
         (VendorService)$receiver.get(JvmClassMapping.toKClass(VendorService.class), null, null),
         CoroutineDispatchers.io
      );
   }

   public VendorRepositoryDefinition(RepositoryModule portal) {
      super(2);
      this.portal = portal;
   }
}

package app.di;

import functions.Function2;
import intrinsics.Intrinsics;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import app.data.repository.SmsRepository;
import runtime.CoroutineDispatchers;
import scope.Scope;
import service.SmsService;

/**
 * Builds the SMS repository using the portal and vendor IDs taken from the module's config.
 */
public final class PortalRepositoryDefinition extends Definition implements Function2 {
   public final RepositoryModule portal;

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // IDs are read when the bean is created, so later config changes do not reach an existing
      // instance.
      return new SmsRepository(
         this.portal.config.getPortalId(),
         this.portal.config.getVendorId(),
         (SmsService)$receiver.get(JvmClassMapping.toKClass(SmsService.class), null, null),
         CoroutineDispatchers.io
      );
   }

   public PortalRepositoryDefinition(RepositoryModule portal) {
      super(2);
      this.portal = portal;
   }
}

/*
 * Koin definition that builds the SmsRepository from the portal and vendor ids of the provider
 * held by the enclosing RepositoryModule, the SmsService resolved from the scope and the IO
 * dispatcher.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.SmsRepository;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.scope.Scope;
import api.SmsService;

public final class PortalRepositoryDefinition extends Lambda implements Function2 {
   /**
    * The module whose provider supplies the ids. The ids are read each time this definition runs,
    * not when the definition is constructed.
    */
   public final RepositoryModule portal;

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      DefinitionParameters it = (DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new SmsRepository(
         this.portal.provider.getPortalId(),
         this.portal.provider.getVendorId(),
         (SmsService)$receiver.get(JvmClassMappingKt.getKotlinClass(SmsService.class), null, null),
         Dispatchers.getIO()
      );
   }

   public PortalRepositoryDefinition(RepositoryModule portal) {
      super(2);
      this.portal = portal;
   }
}

/*
 * Koin definition that creates the VendorService implementation from a Retrofit instance
 * registered under a string qualifier. A helper builds the qualifier from the scope and
 * parameters, and the Retrofit bound to that qualifier is then looked up. Retrofit's create
 * generates a proxy whose methods become the HTTP calls the interface describes.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import retrofit2.Retrofit;
import org.koin.core.scope.Scope;
import service.VendorService;

public final class RetrofitServiceDefinition extends Lambda implements Function2 {
   public static final RetrofitServiceDefinition INSTANCE = new RetrofitServiceDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      StringQualifier qualifier = QualifierFactory.createQualifier($receiver, "$receiver", (DefinitionParameters)parameters, "it", "Mw");
      return (VendorService)((Retrofit)$receiver.get(JvmClassMappingKt.getKotlinClass(Retrofit.class), qualifier, null))
         .create(VendorService.class);
   }

   public RetrofitServiceDefinition() {
      super(2);
   }
}

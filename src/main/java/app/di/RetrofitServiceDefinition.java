package app.di;

import functions.Function2;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import qualifier.StringQualifier;
import retrofit2.Retrofit;
import scope.Scope;
import service.VendorService;

/**
 * Creates the vendor Retrofit service from the Retrofit instance qualified as "Mw".
 */
public final class RetrofitServiceDefinition extends Definition implements Function2 {
   public static final RetrofitServiceDefinition INSTANCE = new RetrofitServiceDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      // The qualifier must match the name under which that Retrofit instance is registered, or
      // lookup fails.
      StringQualifier qualifier = QualifierChecks.named($receiver, "$receiver", (ParametersHolder)parameters, "it", "Mw");
      return (VendorService)((Retrofit)$receiver.get(JvmClassMapping.toKClass(Retrofit.class), qualifier, null))
         .create(VendorService.class);
   }

   public RetrofitServiceDefinition() {
      super(2);
   }
}

package app.di;

import functions.Function2;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import qualifier.StringQualifier;
import retrofit2.Retrofit;
import scope.Scope;
import service.ApiService;

/**
 * Creates the API Retrofit service, using the same "Mw"-qualified Retrofit instance as the vendor
 * service.
 */
public final class ApiServiceDefinition extends Definition implements Function2 {
   public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      StringQualifier qualifier = QualifierChecks.named($receiver, "$receiver", (ParametersHolder)parameters, "it", "Mw");
      return (ApiService)((Retrofit)$receiver.get(JvmClassMapping.toKClass(Retrofit.class), qualifier, null))
         .create(ApiService.class);
   }

   public ApiServiceDefinition() {
      super(2);
   }
}

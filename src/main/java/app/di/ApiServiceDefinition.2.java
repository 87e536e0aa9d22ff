package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import retrofit2.Retrofit;
import org.koin.core.scope.Scope;
import service.ApiService;

/**
 * Creates the API Retrofit service, using the same "Mw"-qualified Retrofit instance as the vendor
 * service.
 */
public final class ApiServiceDefinition extends Lambda implements Function2 {
   public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      StringQualifier qualifier = QualifierFactory.createQualifier($receiver, "$receiver", (DefinitionParameters)parameters, "it", "Mw");
      return (ApiService)((Retrofit)$receiver.get(JvmClassMappingKt.getKotlinClass(Retrofit.class), qualifier, null))
         .create(ApiService.class);
   }

   public ApiServiceDefinition() {
      super(2);
   }
}

/*
 * Creates the SmsService Retrofit interface from the Retrofit instance registered under the "Sms"
 * qualifier. Its calls therefore use that Retrofit's base URL and configuration rather than those
 * of an unqualified Retrofit.
 */
package app.di;

import api.SmsService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import retrofit2.Retrofit;
import org.koin.core.scope.Scope;

public final class SmsServiceFactory extends Lambda implements Function2 {
    public static final SmsServiceFactory INSTANCE = new SmsServiceFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope createQualifier = (Scope) receiver;
        // Checks the receiver and parameters and builds the "Sms" qualifier
        Qualifier qualifier = QualifierFactory.createQualifier(createQualifier, "$receiver", (DefinitionParameters) args, "it", "Sms");
        // Retrofit.create builds a new proxy implementation on every invocation of this
        // definition.
        return (SmsService) ((Retrofit) createQualifier.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(SmsService.class);
    }

    public SmsServiceFactory() {
        super(2);
    }
}

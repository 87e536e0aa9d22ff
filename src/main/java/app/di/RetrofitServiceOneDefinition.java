package app.di;

import app.data.api.ServiceOne;
import functions.Function0;
import functions.Function2;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import qualifier.Qualifier;
import retrofit2.Retrofit;
import scope.Scope;

/**
 * Builds ServiceOne from the Retrofit instance bound under the qualifier "Mw".
 */
public final class RetrofitServiceOneDefinition extends Definition implements Function2 {
    public static final RetrofitServiceOneDefinition INSTANCE = new RetrofitServiceOneDefinition();

    public RetrofitServiceOneDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Null-checks both arguments and returns the named qualifier. A Retrofit bound without
        // this name will not be found.
        Qualifier named = QualifierChecks.checkedNamed((Scope) receiver, "$receiver", (ParametersHolder) parameters,
                "it", "Mw");
        // Retrofit.create generates a proxy implementing the ServiceOne interface.
        return ((Retrofit) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(Retrofit.class), named,
                (Function0) null)).create(ServiceOne.class);
    }
}

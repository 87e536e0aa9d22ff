package app.di;

import app.data.api.ServiceTwo;
import functions.Function0;
import functions.Function2;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import qualifier.Qualifier;
import retrofit2.Retrofit;
import scope.Scope;

/**
 * Builds ServiceTwo from the Retrofit instance bound under the qualifier "Mw".
 */
public final class RetrofitServiceTwoDefinition extends Definition implements Function2 {
    public static final RetrofitServiceTwoDefinition INSTANCE = new RetrofitServiceTwoDefinition();

    public RetrofitServiceTwoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Without a Retrofit registered under this name, resolution fails here.
        Qualifier named = QualifierChecks.checkedNamed((Scope) receiver, "$receiver", (ParametersHolder) parameters,
                "it", "Mw");
        // Creates a proxy implementing the ServiceTwo interface.
        return ((Retrofit) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(Retrofit.class), named,
                (Function0) null)).create(ServiceTwo.class);
    }
}

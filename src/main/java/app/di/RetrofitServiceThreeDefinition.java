package app.di;

import app.data.api.ServiceThree;
import functions.Function0;
import functions.Function2;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import qualifier.Qualifier;
import retrofit2.Retrofit;
import scope.Scope;

/**
 * Builds ServiceThree from the Retrofit instance bound under the qualifier "Mw".
 */
public final class RetrofitServiceThreeDefinition extends Definition implements Function2 {
    public static final RetrofitServiceThreeDefinition INSTANCE = new RetrofitServiceThreeDefinition();

    public RetrofitServiceThreeDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Both arguments are null-checked and the named qualifier returned. Other Retrofit
        // bindings are ignored.
        Qualifier named = QualifierChecks.checkedNamed((Scope) receiver, "$receiver", (ParametersHolder) parameters,
                "it", "Mw");
        // Creates a proxy implementing the ServiceThree interface.
        return ((Retrofit) ((Scope) receiver).get(JvmClassMapping.getKotlinClass(Retrofit.class), named,
                (Function0) null)).create(ServiceThree.class);
    }
}

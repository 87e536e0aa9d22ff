package app.di;

import com.squareup.moshi.Moshi;
import interceptor.JsonResponseInterceptor;
import parameter.ParametersHolder;
import scope.Scope;

public final class ModelAdapterFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {
    public static final ModelAdapterFactory INSTANCE = new ModelAdapterFactory();

    public ModelAdapterFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, ParametersHolder it) {
        intrinsics.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(it, "it");
        return new JsonResponseInterceptor((Moshi) appFlavorarmv7Android.get(runtime.JvmClassMapping.getKotlinClass(Moshi.class), null, null), 0);
    }
}

package app.di;

import retrofit2.Retrofit;

/**
 * Creates the DeviceService from the Retrofit instance qualified as "Mw".
 */
public final class DeviceServiceFactory extends runtime.Definition implements functions.Function2 {
    public static final DeviceServiceFactory instance;

    static {
        instance = new DeviceServiceFactory();
    }

    public DeviceServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        scopes.Scope scope = (scopes.Scope) obj;
        // The helper also null-checks the scope and the parameters.
        qualifiers.StringQualifier qualifier = QualifierFactory.createQualifier(scope, "$receiver", (params.ParametersHolder) obj2, "it", "Mw");
        return (api.DeviceService) ((Retrofit) scope.get(runtime.JvmClassMapping.kotlinClass(Retrofit.class), qualifier, null)).create(api.DeviceService.class);
    }
}

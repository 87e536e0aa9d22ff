package app.di;

import retrofit2.Retrofit;

/**
 * Creates the EpgService from the "Mw" Retrofit instance. The helper null-checks the scope and the
 * parameters.
 */
public final class EpgServiceFactory extends runtime.Definition implements functions.Function2 {
    public static final EpgServiceFactory instance;

    static {
        instance = new EpgServiceFactory();
    }

    public EpgServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        scopes.Scope scope = (scopes.Scope) obj;
        qualifiers.StringQualifier qualifier = QualifierFactory.createQualifier(scope, "$receiver", (params.ParametersHolder) obj2, "it", "Mw");
        return (app.data.service.EpgService) ((Retrofit) scope.get(runtime.JvmClassMapping.kotlinClass(Retrofit.class), qualifier, null)).create(app.data.service.EpgService.class);
    }
}

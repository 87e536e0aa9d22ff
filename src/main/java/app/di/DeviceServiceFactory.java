/*
 * Koin definition for the DeviceService API. The qualifier QualifierFactory gives for "Mw" chooses
 * which registered Retrofit generates the interface, and the scope lookup and create call are
 * repeated on every invoke.
 */
package app.di;

import retrofit2.Retrofit;

public final class DeviceServiceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final DeviceServiceFactory instance;

    static {
        instance = new DeviceServiceFactory();
    }

    public DeviceServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.qualifier.StringQualifier qualifier = QualifierFactory.createQualifier(scope, "$receiver", (org.koin.core.parameter.DefinitionParameters) obj2, "it", "Mw");
        // The cast is unchecked at compile time; create returns a proxy typed by the class
        // argument, so the two must name the same interface.
        return (api.DeviceService) ((Retrofit) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Retrofit.class), qualifier, null)).create(api.DeviceService.class);
    }
}

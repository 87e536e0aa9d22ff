/*
 * Creates the WidevineProxyCallback from a Retrofit builder registered under the "WidevineProxy"
 * name and the DeviceService, DeviceIdentity and SessionManager from the Koin scope. Only the
 * builder lookup uses a qualifier; the other three must be registered unqualified.
 */
package app.di;

import eu.obvano.tv.player.WidevineProxyCallback;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;
import app.device.DeviceIdentity;
import app.device.SessionManager;

public final class PlayerFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    public static final PlayerFactory INSTANCE = new PlayerFactory();

    public PlayerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorx86Android, DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appFlavorx86Android, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        StringQualifier qualifier = org.koin.core.qualifier.QualifierKt.named("WidevineProxy");
        // A qualified lookup matches only a definition made with the same name, so renaming either
        // side makes this resolution fail rather than fall back to an unqualified builder.
        retrofit2.Retrofit.Builder retrofitBuilder = (retrofit2.Retrofit.Builder) appFlavorx86Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(retrofit2.Retrofit.Builder.class), qualifier, null);
        // The builder is handed over as a builder, not as a built Retrofit instance, and all four
        // collaborators are resolved afresh on each invocation.
        return new WidevineProxyCallback(retrofitBuilder,
                (api.DeviceService) appFlavorx86Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(api.DeviceService.class), null, null),
                (DeviceIdentity) appFlavorx86Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(DeviceIdentity.class), null, null),
                (SessionManager) appFlavorx86Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SessionManager.class), null, null));
    }
}

/*
 * Creates a ScheduleRepository from the DeviceIdentity and api.DeviceService found in the Koin
 * scope, plus the IO dispatcher; the scope and parameter holder are null-checked and the
 * parameters go unused.
 */
package app.di;

import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.ScheduleRepository;
import org.koin.core.scope.Scope;
import app.device.DeviceIdentity;

public final class ApiRepositoryFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    public static final ApiRepositoryFactory INSTANCE = new ApiRepositoryFactory();

    public ApiRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // Both collaborators are resolved without a qualifier on every invocation, so each needs
        // an unqualified definition; Dispatchers.getIO() gives the repository the shared pool
        // meant for blocking work.
        return new ScheduleRepository((DeviceIdentity) appFlavorarmv7Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(DeviceIdentity.class), null, null),
                (api.DeviceService) appFlavorarmv7Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(api.DeviceService.class), null, null),
                Dispatchers.getIO());
    }
}

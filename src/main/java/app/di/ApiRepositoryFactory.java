package app.di;

import coroutines.CoroutineDispatchers;
import parameter.ParametersHolder;
import app.data.repository.ScheduleRepository;
import scope.Scope;
import app.device.DeviceIdentity;

public final class ApiRepositoryFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {
    public static final ApiRepositoryFactory INSTANCE = new ApiRepositoryFactory();

    public ApiRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, ParametersHolder it) {
        intrinsics.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(it, "it");
        return new ScheduleRepository((DeviceIdentity) appFlavorarmv7Android.get(runtime.JvmClassMapping.getKotlinClass(DeviceIdentity.class), null, null),
                (api.DeviceService) appFlavorarmv7Android.get(runtime.JvmClassMapping.getKotlinClass(api.DeviceService.class), null, null),
                CoroutineDispatchers.IO);
    }
}

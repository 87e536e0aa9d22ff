package app.di;

import eu.obvano.tv.player.WidevineProxyCallback;
import parameter.ParametersHolder;
import qualifier.StringQualifier;
import scope.Scope;
import app.device.DeviceIdentity;
import app.device.SessionManager;

public final class PlayerFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {
    public static final PlayerFactory INSTANCE = new PlayerFactory();

    public PlayerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorx86Android, ParametersHolder it) {
        intrinsics.Intrinsics.checkNotNullParameter(appFlavorx86Android, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(it, "it");
        StringQualifier qualifier = dsl.AndroidExt.named("WidevineProxy");
        retrofit2.p_2.b_2 retrofitBuilder = (retrofit2.p_2.b_2) appFlavorx86Android.get(runtime.JvmClassMapping.getKotlinClass(retrofit2.p_2.b_2.class), qualifier, null);
        return new WidevineProxyCallback(retrofitBuilder,
                (api.DeviceService) appFlavorx86Android.get(runtime.JvmClassMapping.getKotlinClass(api.DeviceService.class), null, null),
                (DeviceIdentity) appFlavorx86Android.get(runtime.JvmClassMapping.getKotlinClass(DeviceIdentity.class), null, null),
                (SessionManager) appFlavorx86Android.get(runtime.JvmClassMapping.getKotlinClass(SessionManager.class), null, null));
    }
}

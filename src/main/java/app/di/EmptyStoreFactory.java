package app.di;

import parameter.ParametersHolder;
import scope.Scope;
import app.device.SignalHolder;

public final class EmptyStoreFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {
    public static final EmptyStoreFactory INSTANCE = new EmptyStoreFactory();

    public EmptyStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, ParametersHolder it) {
        intrinsics.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(it, "it");
        return new SignalHolder();
    }
}

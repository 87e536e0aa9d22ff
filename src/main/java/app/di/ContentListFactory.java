package app.di;

import coroutines.CoroutineDispatchers;
import parameter.ParametersHolder;
import app.data.repository.NetworkSourceRepository;
import scope.Scope;
import viewmodel.ProviderViewModel;

public final class ContentListFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {
    public static final ContentListFactory INSTANCE = new ContentListFactory();

    public ContentListFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, ParametersHolder it) {
        intrinsics.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        intrinsics.Intrinsics.checkNotNullParameter(it, "it");
        return new ProviderViewModel((NetworkSourceRepository) appFlavorarmv7Android.get(runtime.JvmClassMapping.getKotlinClass(NetworkSourceRepository.class), null, null),
                CoroutineDispatchers.Default);
    }
}

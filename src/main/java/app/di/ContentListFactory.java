/*
 * Produces an app.viewmodels.ProviderViewModel from the NetworkSourceRepository in the Koin scope
 * and the default coroutine dispatcher. It null-checks its two arguments and ignores the
 * definition parameters, so every call yields a new view model wired to whatever repository
 * instance the scope returns.
 */
package app.di;

import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.NetworkSourceRepository;
import org.koin.core.scope.Scope;
import app.viewmodels.ProviderViewModel;

public final class ContentListFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    public static final ContentListFactory INSTANCE = new ContentListFactory();

    public ContentListFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, DefinitionParameters it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appFlavorarmv7Android, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return new ProviderViewModel((NetworkSourceRepository) appFlavorarmv7Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(NetworkSourceRepository.class), null, null),
                Dispatchers.getDefault());
    }
}

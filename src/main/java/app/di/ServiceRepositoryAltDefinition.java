/*
 * Koin definition lambda that creates a ProfileRepository from the ProfileService found in the
 * receiver scope, passing the IO dispatcher for its work.
 */
package app.di;

import vb.ProfileService;
import app.data.repository.ProfileRepository;

public final class ServiceRepositoryAltDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ServiceRepositoryAltDefinition INSTANCE = new ServiceRepositoryAltDefinition();

    public ServiceRepositoryAltDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope factory = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        ProfileRepository profileRepository;
        // The lookup has no qualifier or parameters, so it resolves the unnamed ProfileService
        // definition, and each invocation builds a new repository around it.
        profileRepository = new ProfileRepository((ProfileService) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileService.class), null, null), kotlinx.coroutines.Dispatchers.getIO());
        return profileRepository;
    }
}

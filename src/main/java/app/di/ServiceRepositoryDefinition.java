/*
 * Koin definition lambda that wraps the MessagingService from the receiver scope in a
 * MessagingRepository tied to the IO dispatcher.
 */
package app.di;

import api.MessagingService;
import app.data.repository.MessagingRepository;

public final class ServiceRepositoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ServiceRepositoryDefinition INSTANCE = new ServiceRepositoryDefinition();

    public ServiceRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope factory = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) obj2;
        // The parameters object is null-checked but never read afterwards, so its contents do not
        // affect the repository that is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        MessagingRepository serviceRepository;
        serviceRepository = new MessagingRepository((MessagingService) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MessagingService.class), null, null), kotlinx.coroutines.Dispatchers.getIO());
        return serviceRepository;
    }
}

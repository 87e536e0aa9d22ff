/*
 * Koin definition function that builds a ChannelListViewModel. When invoked with the resolving
 * scope and the call's parameters, it pulls the channel and event repositories from that scope and
 * pairs them with the default coroutine dispatcher.
 */
package app.di;

import app.data.repository.ChannelRepository;
import app.data.repository.EventRepository;
import app.viewmodels.ChannelListViewModel;

public final class ChannelListViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * One stateless instance; the lambda holds no fields, so a single object can back any number
     * of registrations.
     */
    public static final ChannelListViewModelFactory instance;

    static {
        instance = new ChannelListViewModelFactory();
    }

    public ChannelListViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // A new view model is created on each invoke. The call parameters are not read, and each
        // repository keeps whatever lifetime its own Koin definition gives it.
        return new ChannelListViewModel((ChannelRepository) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(ChannelRepository.class), null, null),
                (EventRepository) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(EventRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
    }
}

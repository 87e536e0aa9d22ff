/*
 * Koin definition lambda that assembles a ChannelViewModel from the channel and event repositories
 * bound in the scope, and passes it the default dispatcher.
 */
package app.di;

import app.data.repository.ChannelRepository;
import app.data.repository.EventRepository;
import app.viewmodels.ChannelViewModel;

public final class RemoteServiceDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final RemoteServiceDefinition INSTANCE = new RemoteServiceDefinition();

    public RemoteServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        // Both repositories are required, because scope.get throws if either has no binding,
        // unlike the getOrNull lookup for notifications. Default is the CPU-bound pool, not IO.
        return new ChannelViewModel((ChannelRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (EventRepository) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
    }
}

package app.di;

import app.data.repository.ChannelRepository;
import app.data.repository.EventRepository;
import app.viewmodels.ChannelListViewModel;

/**
 * Builds a new ChannelListViewModel each time from the channel and event repositories, running on
 * the background dispatcher.
 */
public final class ChannelListViewModelFactory extends runtime.Definition implements functions.Function2 {
    public static final ChannelListViewModelFactory instance;

    static {
        instance = new ChannelListViewModelFactory();
    }

    public ChannelListViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        scopes.Scope scope = (scopes.Scope) obj;
        params.ParametersHolder parametersHolder = (params.ParametersHolder) obj2;
        checks.Intrinsics.checkNotNullParameter(scope, "$receiver");
        checks.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Both repositories are resolved without a qualifier.
        return new ChannelListViewModel((ChannelRepository) scope.get(runtime.JvmClassMapping.kotlinClass(ChannelRepository.class), null, null),
                (EventRepository) scope.get(runtime.JvmClassMapping.kotlinClass(EventRepository.class), null, null), shared.CoroutineDispatchers.background);
    }
}

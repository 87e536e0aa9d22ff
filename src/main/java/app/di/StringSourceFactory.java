package app.di;

import coroutines.CoroutineDispatchers;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import params.ParametersHolder;
import app.data.repository.ChannelRepository;
import app.data.repository.ScheduleRepository;
import scopes.Scope;
import app.viewmodels.PlayerStore;

/**
 * Creates a PlayerStore keyed by the String passed as parameter 0; a missing or wrongly typed
 * parameter fails in resolve.
 */
public final class StringSourceFactory extends Lambda implements Function2 {
    public static final StringSourceFactory INSTANCE = new StringSourceFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope $receiver = (Scope) receiver;
        return new PlayerStore((String) ScopeLookup.resolve($receiver, "$receiver", (ParametersHolder) args, "<name for destructuring parameter 0>", String.class, 0), (ChannelRepository) $receiver.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (ScheduleRepository) $receiver.get(Reflection.getOrCreateKotlinClass(ScheduleRepository.class), null, null), CoroutineDispatchers.defaultDispatcher);
    }

    public StringSourceFactory() {
        super(2);
    }
}

/*
 * Builds a DvbRegionSelectionViewModel from a String passed at parameter index 0, the channel and
 * schedule repositories from the Koin scope, and the Default coroutine dispatcher.
 */
package app.di;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.ChannelRepository;
import app.data.repository.ScheduleRepository;
import org.koin.core.scope.Scope;
import app.viewmodels.DvbRegionSelectionViewModel;

public final class StringSourceFactory extends Lambda implements Function2 {
    public static final StringSourceFactory INSTANCE = new StringSourceFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope $receiver = (Scope) receiver;
        // A new view model is created on every call; only the two repositories come from the
        // scope, and the String is passed on as it stands.
        return new DvbRegionSelectionViewModel((String) ScopeLookup.getParameter($receiver, "$receiver", (DefinitionParameters) args, "<name for destructuring parameter 0>", String.class, 0), (ChannelRepository) $receiver.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (ScheduleRepository) $receiver.get(Reflection.getOrCreateKotlinClass(ScheduleRepository.class), null, null), Dispatchers.getDefault());
    }

    public StringSourceFactory() {
        super(2);
    }
}

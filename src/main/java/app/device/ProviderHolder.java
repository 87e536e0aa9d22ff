/*
 * Keeps the current Provider, restores it from JSON in the preferences when constructed and saves
 * each change back. Subclasses react through onProviderChanged, and every new value is offered to
 * a one-slot channel that is exposed as providerFlow.
 */
package app.device;

import eu.obvano.data.model.Provider;
import eu.obvano.tv.player.PlayerFlows;
import kotlinx.coroutines.flow.Flow;

public abstract class ProviderHolder {
    public final Provider initialProvider;
    public Provider provider;
    public final ProviderStorage storage;

    /**
     * Capacity 1 with DROP_OLDEST keeps only the newest unconsumed provider, so slow collectors
     * see the latest value.
     */
    public final kotlinx.coroutines.channels.Channel<Provider> providerChannel = kotlinx.coroutines.channels.ChannelKt.Channel(1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST, null);
    public final Flow<Provider> providerFlow = PlayerFlows.asFlow(providerChannel);

    public ProviderHolder(Provider provider, boolean ignoreDefault, ProviderStorage storage) {
        initialProvider = provider;
        this.storage = storage;

        Provider parsedProvider = null;
        try {
            String rawProvider = storage.sharedPreferences.getString("Provider", null);
            if (rawProvider != null) {
                parsedProvider = storage.adapter.fromJson(rawProvider);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

        // At startup, a stored provider wins. With none stored, ignoreDefault leaves no provider
        // and skips onProviderChanged; otherwise the default that was passed in is used and
        // announced. Here provider is the parameter, not the field.
        if (parsedProvider != null) {
            provider = parsedProvider;
        } else if (ignoreDefault) {
            provider = null;
        }

        if (provider != null) {
            this.onProviderChanged(provider);
            parsedProvider = provider;
        }

        this.provider = parsedProvider;
    }

    public abstract void onProviderChanged(Provider provider);

    public final void setProvider(Provider newProvider) {
        // Null falls back to the provider given at construction.
        newProvider = newProvider != null ? newProvider : initialProvider;
        provider = newProvider;
        this.onProviderChanged(newProvider);
        storage.sharedPreferences.edit().putString("Provider", storage.adapter.toJson(newProvider)).apply();
        providerChannel.offer(newProvider);
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * A zero-argument function that, each time it is invoked, asks the Koin container reached through
 * the stored ComponentCallbacks for a ProviderHolder instance, with null qualifier and parameters.
 */
package app.ui.bindings;

import android.content.ComponentCallbacks;

import app.device.ProviderHolder;

import eu.obvano.tv.player.PlayerFlows;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class PlayerServiceProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public PlayerServiceProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        // super(0) sets the function's arity to zero.
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return PlayerFlows.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(ProviderHolder.class), null, null);
    }
}

/*
 * Lazily looks up a ProviderHolder in the Koin container reached through the captured
 * ComponentCallbacks, and does so each time invoke runs.
 */
package app.ui.bindings;

import android.content.ComponentCallbacks;

import app.device.ProviderHolder;
import eu.obvano.tv.player.PlayerFlows;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

public final class ComponentCallbacksInjector extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;

    public ComponentCallbacksInjector(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        // The lookup uses the Kotlin class of ProviderHolder with null in both later positions,
        // and nothing is cached in this object.
        return PlayerFlows.getKoin(this.$this_inject).get(Reflection.getOrCreateKotlinClass(ProviderHolder.class), null, null);
    }
}

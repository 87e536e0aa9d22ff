/*
 * Deferred lookup of a ProviderHolder: each invoke resolves it again by class from the scope that
 * PlayerFlows.resolveScope gives for the stored owner, with no qualifier and no parameters.
 */
package app.ui.bindings;

import android.content.ComponentCallbacks;

import app.device.ProviderHolder;
import eu.obvano.tv.player.PlayerFlows;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;

@SuppressWarnings("all")
public final class PlayerLazyInjector extends Lambda implements Function0 {
    public final ComponentCallbacks ownerProducer;

    public PlayerLazyInjector(ComponentCallbacks ownerProducer, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        return PlayerFlows.resolveScope(ownerProducer).get(JvmClassMappingKt.getKotlinClass(ProviderHolder.class), null, null);
    }
}

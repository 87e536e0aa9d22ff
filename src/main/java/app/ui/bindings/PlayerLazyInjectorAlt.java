package app.ui.bindings;

import android.content.ComponentCallbacks;

import app.device.ProviderHolder;
import eu.obvano.tv.player.PlayerFlows;
import qualifiers.Qualifier;
import functions.Function0;
import lambdas.Definition;
import lambdas.JvmClassMapping;

@SuppressWarnings("all")
public final class PlayerLazyInjectorAlt extends Definition implements Function0 {
    public final ComponentCallbacks ownerProducer;

    public PlayerLazyInjectorAlt(ComponentCallbacks ownerProducer, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        return PlayerFlows.resolveScope(ownerProducer).get(JvmClassMapping.getKotlinClass(ProviderHolder.class), null, null);
    }
}

package app.ui.bindings;

import android.content.ComponentCallbacks;

import app.device.ProviderHolder;
import eu.obvano.tv.player.PlayerFlows;
import functions.NoArgFunction;
import jvmsupport.BaseLambda;
import jvmsupport.ClassReferences;
import qualifiers.DefinitionQualifier;

/**
 * Lazily resolves ProviderHolder from the Koin container of the given component.
 */
public final class ComponentCallbacksInjector extends BaseLambda implements NoArgFunction {
    public final ComponentCallbacks $this_inject;

    /**
     * The qualifier and parameters are accepted but not kept, so the lookup is always unqualified.
     */
    public ComponentCallbacksInjector(ComponentCallbacks componentCallbacks, DefinitionQualifier qualifier, NoArgFunction parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return PlayerFlows.getKoin(this.$this_inject).get(ClassReferences.of(ProviderHolder.class), null, null);
    }
}

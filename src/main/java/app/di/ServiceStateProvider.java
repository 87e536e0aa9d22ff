/*
 * Parameter supplier that wraps the RequestManager given at construction as a one-element Koin
 * parameter list. The manager sits at index 0, where receiving definitions read their first
 * parameter.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParametersKt;

public final class ServiceStateProvider extends Lambda implements Function0 {
    public final RequestManager player;

    public ServiceStateProvider(RequestManager player) {
        super(0);
        this.player = player;
    }

    @Override
    public Object invoke() {
        return DefinitionParametersKt.parametersOf(this.player);
    }
}

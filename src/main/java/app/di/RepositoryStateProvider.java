package app.di;

import kotlin.jvm.functions.Function0;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParametersKt;

/**
 * Lazy parameter holder carrying one RequestManager.
 */
public final class RepositoryStateProvider extends Lambda implements Function0 {
    public final RequestManager player;

    public RepositoryStateProvider(RequestManager player) {
        super(0);
        this.player = player;
    }

    @Override
    public Object invoke() {
        // The RequestManager sits at index 0, where receiving definitions read it; no player and
        // no track selector (indexes 1 and 2), so they build the presenter that does not preview.
        return DefinitionParametersKt.parametersOf(this.player, null, null);
    }
}

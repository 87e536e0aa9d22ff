package app.di;

import functions.Function0;
import images.RequestManager;
import jvm.Definition;
import parameter.ParametersHelper;

/**
 * Lazy parameter holder carrying one RequestManager.
 */
public final class RepositoryStateProvider extends Definition implements Function0 {
    public final RequestManager player;

    public RepositoryStateProvider(RequestManager player) {
        super(0);
        this.player = player;
    }

    @Override
    public Object invoke() {
        // The RequestManager sits at index 0, where receiving definitions read it.
        return ParametersHelper.parametersOf(this.player);
    }
}

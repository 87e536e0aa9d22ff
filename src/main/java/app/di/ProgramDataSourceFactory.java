package app.di;

import checks.Intrinsics;
import app.device.SessionManager;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import network.SessionBinding;
import params.ParametersHolder;
import scopes.Scope;

/**
 * Wraps the scope's SessionManager in a SessionBinding; a new binding is made on each resolution,
 * while the manager comes from the scope.
 */
public final class ProgramDataSourceFactory extends Lambda implements Function2 {
    public static final ProgramDataSourceFactory INSTANCE = new ProgramDataSourceFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) args;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SessionBinding((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
    }

    public ProgramDataSourceFactory() {
        super(2);
    }
}

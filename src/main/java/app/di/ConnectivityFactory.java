package app.di;

import checks.Intrinsics;
import extensions.AndroidExt;
import functions.Function2;
import jvm.Lambda;
import params.ParametersHolder;
import app.player.ErrorMessageMapper;
import scopes.Scope;

/**
 * Creates an ErrorMessageMapper for the Android context; parameters are validated but unused.
 */
public final class ConnectivityFactory extends Lambda implements Function2 {
    public static final ConnectivityFactory INSTANCE = new ConnectivityFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) args;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ErrorMessageMapper(AndroidExt.androidContext(scope), 0);
    }

    public ConnectivityFactory() {
        super(2);
    }
}

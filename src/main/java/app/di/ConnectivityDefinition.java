/*
 * Koin definition lambda that builds an ErrorMessageMapper from the Android context held by the
 * resolving scope.
 */
package app.di;

import app.player.ErrorMessageMapper;

public final class ConnectivityDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ConnectivityDefinition INSTANCE = new ConnectivityDefinition();

    public ConnectivityDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        // The definition parameters are never read, and the second constructor argument is always
        // 1.
        return new ErrorMessageMapper(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), 1);
    }
}

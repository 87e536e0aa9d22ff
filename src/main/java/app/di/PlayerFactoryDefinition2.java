/*
 * Koin definition lambda that builds a MarlinRuntime from the Android Application held by the
 * resolving scope.
 */
package app.di;

import eu.obvano.tv.player.MarlinRuntime;

public final class PlayerFactoryDefinition2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PlayerFactoryDefinition2 INSTANCE = new PlayerFactoryDefinition2();

    public PlayerFactoryDefinition2() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        // The runtime gets the Application rather than a plain Context, and the definition
        // parameters are never read.
        return new MarlinRuntime(org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope));
    }
}

/*
 * Creates a new ErrorMessageMapper on each invocation, bound to the application Context from
 * Koin's androidContext and given a fixed second argument of 0. The definition parameters are only
 * checked for null.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import app.player.ErrorMessageMapper;
import org.koin.core.scope.Scope;

public final class ConnectivityFactory extends Lambda implements Function2 {
    public static final ConnectivityFactory INSTANCE = new ConnectivityFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ErrorMessageMapper(ModuleExtKt.androidContext(scope), 0);
    }

    public ConnectivityFactory() {
        super(2);
    }
}

/*
 * Creates a new AuthInterceptor on each invocation around the SessionManager resolved from the
 * Koin scope. The definition parameters are only checked for null and otherwise ignored.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.device.SessionManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import interceptor.AuthInterceptor;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ProgramDataSourceFactory extends Lambda implements Function2 {
    public static final ProgramDataSourceFactory INSTANCE = new ProgramDataSourceFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AuthInterceptor((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
    }

    public ProgramDataSourceFactory() {
        super(2);
    }
}

/*
 * Creates an ExoPlayer DefaultDataSourceFactory for the application Context, passing the fixed
 * string as its user agent. The returned object implements DataSource.Factory, which is the type
 * that PlayerDependenciesFactory and the preview presenter factories request from the scope.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PlayerDataSourceFactory extends Lambda implements Function2 {
    public static final PlayerDataSourceFactory INSTANCE = new PlayerDataSourceFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope createQualifier = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        Intrinsics.checkNotNullParameter(createQualifier, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(ModuleExtKt.androidContext(createQualifier), "com.example.mediaapp");
    }

    public PlayerDataSourceFactory() {
        super(2);
    }
}

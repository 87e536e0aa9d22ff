package app.di;

import checks.Intrinsics;
import extensions.AndroidExt;
import functions.Function2;
import jvm.Lambda;
import params.ParametersHolder;
import scopes.Scope;

/**
 * Creates the player data source factory for the Android context, passing a fixed identifying
 * string; parameters are unused.
 */
public final class PlayerDataSourceFactory extends Lambda implements Function2 {
    public static final PlayerDataSourceFactory INSTANCE = new PlayerDataSourceFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope createQualifier = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) args;
        Intrinsics.checkNotNullParameter(createQualifier, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new com.google.android.exoplayer2.upstream.e_2(AndroidExt.androidContext(createQualifier), "com.example.mediaapp");
    }

    public PlayerDataSourceFactory() {
        super(2);
    }
}

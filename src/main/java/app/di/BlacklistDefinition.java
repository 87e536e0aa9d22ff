/*
 * Koin definition that builds a BroadcastSession from two integer resources: a duration read in
 * seconds and converted to milliseconds, and a retry count that is passed through unchanged.
 */
package app.di;

import android.content.res.Resources;
import java.util.concurrent.TimeUnit;
import app.device.BroadcastSession;
import br.umtelecom.playtv.R;

public final class BlacklistDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final BlacklistDefinition INSTANCE = new BlacklistDefinition();

    public BlacklistDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Resources resources = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope).getResources();
        // Example: a blacklist_duration_s value of 30 becomes TimeUnit.SECONDS.toMillis(30) =
        // 30000 ms, while a broadcast_retry_count of 3 stays 3.
        return new BroadcastSession(TimeUnit.SECONDS.toMillis(resources.getInteger(R.integer.blacklist_duration_s)), resources.getInteger(R.integer.broadcast_retry_count));
    }
}

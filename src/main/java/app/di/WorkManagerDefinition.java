/*
 * Koin definition that wraps the application's WorkManager in a new EdgeSession built from the
 * Android context held by the scope.
 */
package app.di;

import app.device.EdgeSession;

public final class WorkManagerDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final WorkManagerDefinition INSTANCE = new WorkManagerDefinition();

    public WorkManagerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((org.koin.core.parameter.DefinitionParameters) obj2, "it");
        // WorkManager.getInstance returns the single application-wide instance, so every
        // EdgeSession built here shares it; it throws IllegalStateException when WorkManager has
        // not been initialised.
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(workManager, "WorkManager.getInstance(androidContext())");
        return new EdgeSession(workManager);
    }
}

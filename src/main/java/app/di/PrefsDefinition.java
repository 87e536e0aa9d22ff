/*
 * Koin definition that returns the SharedPreferences file named "sprefs", opened through the
 * Android context held by the scope.
 */
package app.di;

import android.content.SharedPreferences;

public final class PrefsDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PrefsDefinition INSTANCE = new PrefsDefinition();

    public PrefsDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Mode 0 is Context.MODE_PRIVATE. Android keeps one SharedPreferences object per file name
        // in a process, so every caller that asks for "sprefs" works on the same store.
        SharedPreferences sharedPreferences = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope).getSharedPreferences("sprefs", 0);
        // The check turns an unexpected null from the platform into an immediate exception instead
        // of a later failure.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "androidContext().getShar\u2026s\", Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}

/*
 * Koin definition that opens the app's "app_preferences" SharedPreferences file through the
 * Android context held by the scope. Both inputs are checked for null, and the parameters are not
 * otherwise used.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AppPreferencesDefinition extends Lambda implements Function2 {
    public static final AppPreferencesDefinition INSTANCE = new AppPreferencesDefinition();

    public AppPreferencesDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Intrinsics.checkNotNullParameter((Scope) receiver, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters) parameters, "it");
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app. Repeated calls with
        // the same name return the platform's shared instance for that file.
        return ModuleExtKt.androidContext((Scope) receiver).getSharedPreferences("app_preferences", 0);
    }
}

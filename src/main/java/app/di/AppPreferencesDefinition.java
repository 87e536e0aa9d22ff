package app.di;

import checks.Intrinsics;
import extensions.AndroidExt;
import functions.Function2;
import jvm.Definition;
import parameter.ParametersHolder;
import scope.Scope;

/**
 * Supplies the plain SharedPreferences file "app_preferences".
 */
public final class AppPreferencesDefinition extends Definition implements Function2 {
    public static final AppPreferencesDefinition INSTANCE = new AppPreferencesDefinition();

    public AppPreferencesDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Intrinsics.checkNotNullParameter((Scope) receiver, "$receiver");
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        // Mode 0 is Context.MODE_PRIVATE. The same name always returns the same preferences file.
        return AndroidExt.androidContext((Scope) receiver).getSharedPreferences("app_preferences", 0);
    }
}

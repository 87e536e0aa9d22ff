package app.di;

import checks.Intrinsics;
import extensions.AndroidExt;
import functions.Function2;
import jvm.Definition;
import parameter.ParametersHolder;
import prefs.PreferencesStore;
import scope.Scope;

/**
 * Factory for PreferencesStore backed by "user_prefs.xml".
 */
public final class UserPrefsDefinition extends Definition implements Function2 {
    public static final UserPrefsDefinition INSTANCE = new UserPrefsDefinition();

    public UserPrefsDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Intrinsics.checkNotNullParameter((Scope) receiver, "$receiver");
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        // The second argument is passed as an empty string.
        return new PreferencesStore(AndroidExt.androidContext((Scope) receiver), "", "user_prefs.xml");
    }
}

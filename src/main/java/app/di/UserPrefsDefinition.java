package app.di;

import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import android.content.SharedPreferences;
import org.koin.core.scope.Scope;

/**
 * Factory for PreferencesStore backed by "user_prefs.xml".
 */
public final class UserPrefsDefinition extends Lambda implements Function2 {
    public static final UserPrefsDefinition INSTANCE = new UserPrefsDefinition();

    public UserPrefsDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Intrinsics.checkNotNullParameter((Scope) receiver, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters) parameters, "it");
        // The second argument is passed as an empty string.
        // The legacy encrypting store (com.securepreferences) is not served here: the legacy file is
        // opened as plain preferences, so a token only the old library wrote is not found and a new
        // login is asked for.
        return (SharedPreferences) ModuleExtKt.androidContext((Scope) receiver).getSharedPreferences("user_prefs.xml", 0);
    }
}

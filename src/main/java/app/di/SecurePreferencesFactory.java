package app.di;

import android.content.SharedPreferences;

import app.device.EdgeSession;
import app.device.SessionManager;

/**
 * Builds a SessionManager from the edge session and two preference stores, looked up by name.
 */
public final class SecurePreferencesFactory extends runtime.Definition implements functions.Function2 {
    public static final SecurePreferencesFactory instance;

    static {
        instance = new SecurePreferencesFactory();
    }

    public SecurePreferencesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        scopes.Scope scope = (scopes.Scope) obj;
        params.ParametersHolder parametersHolder = (params.ParametersHolder) obj2;
        checks.Intrinsics.checkNotNullParameter(scope, "$receiver");
        checks.Intrinsics.checkNotNullParameter(parametersHolder, "it");
        EdgeSession edgeSession = (EdgeSession) scope.get(runtime.JvmClassMapping.kotlinClass(EdgeSession.class), null, null);
        // This name differs from the "LegacySharedPreferences" that LegacyPreferencesFactory uses,
        // so the two can resolve to different stores.
        qualifiers.StringQualifier legacyQualifier = koinext.AndroidExt.named("LegacySecurePreferences");
        SharedPreferences sharedPreferences = (SharedPreferences) scope.get(runtime.JvmClassMapping.kotlinClass(SharedPreferences.class), legacyQualifier, null);
        qualifiers.StringQualifier secureQualifier = koinext.AndroidExt.named("SecurePreferences");
        SharedPreferences securePreferences = (SharedPreferences) scope.get(runtime.JvmClassMapping.kotlinClass(SharedPreferences.class), secureQualifier, null);
        // The argument order is session, legacy store, then secure store.
        return new SessionManager(edgeSession, sharedPreferences, securePreferences);
    }
}
